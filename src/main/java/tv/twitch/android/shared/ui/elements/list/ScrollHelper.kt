/*
 * Watches a RecyclerView's scrolling and reports when the visible items near the end or the start
 * of a list laid out by a LinearLayoutManager. The companion builds a helper and registers its
 * listener in one step, and nothing here removes that listener. Both checks run on every
 * onScrolled call, so an event repeats for each scroll step while its condition holds.
 */
package tv.twitch.android.shared.ui.elements.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate.ListViewEvent

class ScrollHelper private constructor(
    private val userScrollListener: UserScrollListener?,
    private val percentDistanceFromTop: Float,
    private val eventDispatcher: EventDispatcher<ListViewEvent>
) {
    private val mScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            (layoutManager as? LinearLayoutManager)?.run {
                val visibleCount = childCount
                val total = itemCount
                // With an empty list, no position is visible and the top check would fire, so the
                // method returns early.
                if (total <= 0) return@run

                val firstVisible = findFirstVisibleItemPosition()
                // Take 100 items with the default 0.7: the threshold is 70. ScrolledToBottom fires
                // once the first visible position plus the child count reaches 70, for example
                // position 62 with 8 children.
                val seventyPercentDown = (total * percentDistanceFromTop).toInt()
                if (firstVisible + visibleCount >= seventyPercentDown) {
                    userScrollListener?.onScrolledToBottom()
                    eventDispatcher.pushEvent(ListViewEvent.ScrolledToBottom)
                }
                // With 100 items and 0.7, this value is 30, so ScrolledToTop fires while the last
                // visible position is 30 or less.
                val threePercentFromTop = total - seventyPercentDown
                if (findLastVisibleItemPosition() <= threePercentFromTop) {
                    eventDispatcher.pushEvent(ListViewEvent.ScrolledToTop)
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // no-op
        }
    }

    private fun attach(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(mScrollListener)
    }

    companion object {
        fun attachUserScrollListener(
            recyclerView: RecyclerView,
            userScrollListener: UserScrollListener?,
            eventDispatcher: EventDispatcher<ListViewEvent>,
            percentDistanceFromTop: Float = 0.7f
        ) {
            ScrollHelper(userScrollListener, percentDistanceFromTop, eventDispatcher).attach(recyclerView)
        }
    }
}
