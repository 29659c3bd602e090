package tv.twitch.android.shared.search.pub.model

/** The matched part of a suggestion's text: characters from start (inclusive) to end (exclusive). */
data class SearchHighlightModel(
    val start: Int,
    val end: Int
)
