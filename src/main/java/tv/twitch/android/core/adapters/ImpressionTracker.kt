/*
 * Records which rows of a LinearLayoutManager list were fully visible and reports them once
 * scrolling stops. Each scroll callback, whether from direct registration or forwarded by a holder
 * such as HorizontalListViewHolder, adds the completely visible positions to a shared set. When
 * the list is idle and either vertical or wholly on screen, that set is flushed. The flush makes
 * nested items with their own trackers flush too, passes the set to the listener, then empties it.
 */
package tv.twitch.android.core.adapters

import android.graphics.Point
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import tv.twitch.android.app.core.Utility

class ImpressionTracker @Inject constructor() : RecyclerView.OnScrollListener() {
    interface Listener {
        fun onScrollFinished(itemsViewed: Set<Item>)
    }

    private var listener: Listener? = null

    private val itemsViewed = mutableSetOf<Item>()

    interface HasImpressionTracker {
        val impressionTracker: ImpressionTracker?
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private fun addViewedItems(view: RecyclerView?) {
        // Skips positions passed during a fling while it coasts; a null view falls through to the
        // layout manager cast, which returns.
        if (view?.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            return
        }
        val layoutManager = view?.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
        // Both ends are NO_POSITION when no row is completely visible; with first 2 and last 4,
        // positions 2, 3 and 4 are recorded.
        if (firstVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem != RecyclerView.NO_POSITION && firstVisibleItem <= lastVisibleItem) {
            for (i in firstVisibleItem..lastVisibleItem) {
                // Only adapters implementing RecyclerAdapterItemLocator contribute items.
                val recyclerAdapterItem = (view.adapter as? RecyclerAdapterItemLocator)?.getContentItemAtPosition(i)
                if (recyclerAdapterItem != null) {
                    itemsViewed.add(Item(i, recyclerAdapterItem))
                }
            }
        }
    }

    /**
     * True only when the whole view lies inside the display; a view whose left edge is at x = -10
     * counts as off screen.
     */
    private fun isConsideredOnScreen(view: View): Boolean {
        val xy = IntArray(2) // xy[0] is the x and xy[1] the y screen coordinate
        view.getLocationOnScreen(xy)
        val top = xy[1]
        val bottom = top + view.height
        val left = xy[0]
        val right = left + view.width
        val size: Point = Utility.getDisplaySize(view.context)
        val screenHeight = size.y
        val screenWidth = size.x
        return top >= 0 && bottom <= screenHeight && left >= 0 && right <= screenWidth
    }

    private fun isVerticalRecyclerView(view: RecyclerView): Boolean {
        val linearLayoutManager = view.layoutManager as? LinearLayoutManager
        // Any other layout manager counts as non-vertical, so it must pass the on-screen check.
        return linearLayoutManager?.canScrollVertically() ?: false
    }

    private fun onScrollFinished(view: RecyclerView) {
        // Non-vertical lists are only tracked while fully on screen
        if ((isVerticalRecyclerView(view) || isConsideredOnScreen(view)) && view.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            trackViewedItems()
        }
    }

    private fun trackViewedItems() {
        itemsViewed.forEach {
            val recyclerAdapterItem = it.recyclerAdapterItem
            if (recyclerAdapterItem is HasImpressionTracker) {
                // A nested tracker flushes here without its own on-screen or idle check, so inner
                // lists report when the outer list settles.
                recyclerAdapterItem.impressionTracker?.trackViewedItems()
            }
        }

        // The listener gets the same mutable set that is cleared next, so it must copy anything it
        // keeps.
        listener?.onScrollFinished(itemsViewed)

        clearViewedItems()
    }

    fun clearViewedItems() {
        itemsViewed.clear()
    }

    /**
     * Equality covers both position and item, so repeated callbacks over the same visible rows add
     * no duplicates.
     */
    data class Item(val position: Int, val recyclerAdapterItem: RecyclerAdapterItem)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        addViewedItems(recyclerView)
        onScrollFinished(recyclerView)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        addViewedItems(recyclerView)
        onScrollFinished(recyclerView)
    }
}
