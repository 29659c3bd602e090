/*
 * Holds a scrolled-back flag and tells one listener which way it changed: onScrolledBack when set
 * true, onScrolledToBottom when set false. Setting the same value again sends nothing, and a later
 * listener replaces the earlier one.
 */
package tv.twitch.android.core.adapters

import javax.inject.Inject

class ScrolledBackHelper @Inject constructor() : IScrolledBackAdapter {
    private var scrolledBack = false
    private var scrolledBackListener: ScrolledBackListener? = null

    private fun notifyScrolledBackListener() {
        if (scrolledBack) {
            scrolledBackListener?.onScrolledBack()
        } else {
            scrolledBackListener?.onScrolledToBottom()
        }
    }

    override fun isScrolledBack(): Boolean = scrolledBack

    override fun setScrolledBack(scrolledBack: Boolean) {
        if (this.scrolledBack == scrolledBack) {
            // No point in sending notifications if state hasn't changed.
            return
        }
        this.scrolledBack = scrolledBack
        notifyScrolledBackListener()
    }

    override fun setScrolledBackListener(listener: ScrolledBackListener) {
        scrolledBackListener = listener
    }
}
