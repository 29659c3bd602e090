/*
 * Live streams related to the search, with a score and no cursor.
 */
package tv.twitch.android.shared.search.pub.model

data class RelatedStreamsSearchPayload(
    val streams: List<SectionResponse.Live>,
    val score: Int
)
