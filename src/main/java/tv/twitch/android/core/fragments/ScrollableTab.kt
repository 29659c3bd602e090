package tv.twitch.android.core.fragments

/**
 * A tab's content that scrolls back to its top when its tab is selected again.
 */
interface ScrollableTab {
    fun scrollToTop()
}
