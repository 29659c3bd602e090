package tv.twitch.android.core.adapters

/**
 * A list that knows whether the user scrolled back from its newest item, and tells a listener
 * when that changes.
 */
interface IScrolledBackAdapter {
    fun isScrolledBack(): Boolean

    fun setScrolledBack(scrolledBack: Boolean)

    fun setScrolledBackListener(listener: ScrolledBackListener)
}
