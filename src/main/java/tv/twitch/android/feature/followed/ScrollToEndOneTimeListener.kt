package tv.twitch.android.feature.followed

import tv.twitch.android.core.adapters.HorizontalListRecyclerView

/**
 * Scroll listener that executes the given callback only the first time the list is scrolled to the end.
 */
internal class ScrollToEndOneTimeListener(private val callback: () -> Unit) : HorizontalListRecyclerView.HorizontalListScrollListener {
    private var hasScrolledToEnd = false
    /**
     * The flag is never reset, so the callback fires at most once for the lifetime of this
     * listener, even if the user scrolls away and back.
     */
    override fun onScrolledToEnd() {
        if (hasScrolledToEnd) {
            return
        }
        hasScrolledToEnd = true
        callback()
    }
}
