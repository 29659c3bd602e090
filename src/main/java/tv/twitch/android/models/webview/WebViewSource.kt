package tv.twitch.android.models.webview

/**
 * Where a link opened in the in-app browser came from. The string form is the tt_medium value
 * carried on the link and read back by deeplinks.
 */
enum class WebViewSource(private val medium: String) {
    Chat("chat"),
    Whisper("whisper"),
    NewsFeed("news_feed"),
    Other("other");

    override fun toString(): String = medium

    companion object {
        /**
         * The source whose medium equals the given tt_medium value; Other when it is absent or
         * unknown.
         */
        @JvmStatic
        fun toSource(medium: String?): WebViewSource = entries.firstOrNull { it.medium == medium } ?: Other
    }
}
