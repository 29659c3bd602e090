package tv.twitch.android.shared.ui.elements.span

/**
 * Told the url of a link span that was tapped.
 */
fun interface TwitchUrlSpanClickListener {
    fun onTwitchUrlSpanClicked(url: String)
}
