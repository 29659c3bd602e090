package tv.twitch.android.feature.discovery.feed

/**
 * Wraps a content label id in double quotes.
 */
internal object QuotedStringFormatter : Function1<String, CharSequence> {
    /**
     * The text is not escaped, so a quote inside it stays as is; an empty id gives two quotes.
     */
    override fun invoke(text: String): CharSequence = "\"" + text + "\""
}
