/*
 * Collects adapter positions of fully visible items as a RecyclerView scrolls and reports the
 * gathered set to a listener once scrolling is idle. Each scroll callback first adds the current
 * completely visible range. It then checks that the list is idle and either scrolls vertically or
 * lies wholly within the display bounds; if so, it reports the set and clears it. Positions
 * accumulate across callbacks until a report happens or clearViewedItems is called.
 */
package tv.twitch.android.core.adapters

import android.graphics.Point
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import tv.twitch.android.app.core.Utility

/**
 * A scroll listener to append into an instance of RecyclerView in order to track items
 * viewed during a scroll event. The listener only gets triggered once scrolling has stopped
 * and the list either scrolls vertically or is considered fully onscreen.
 * Otherwise it will hold and keep adding recently viewed items.
 */
class RecyclerViewImpressionTracker @Inject constructor() : RecyclerView.OnScrollListener() {

    /**
     * A set, so a position seen in several callbacks is reported once.
     */
    private var itemsViewed = mutableSetOf<Int>()
    private var listener: Listener? = null

    private fun addViewedItems(view: RecyclerView?) {
        // Frames during a fling are skipped; only settled or dragged frames are recorded.
        if (view?.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            return
        }

        // Layout managers that are not linear record nothing.
        val layoutManager = view?.layoutManager as? LinearLayoutManager ?: return

        val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastItem = layoutManager.findLastCompletelyVisibleItemPosition()
        // NO_POSITION means no item is completely visible, for example an item taller than the
        // viewport.
        if (firstItem != RecyclerView.NO_POSITION && lastItem != RecyclerView.NO_POSITION && firstItem <= lastItem) {
            for (position in firstItem..lastItem) {
                itemsViewed.add(position)
            }
        }
    }

    private fun isConsideredOnScreen(view: View): Boolean {
        val intArray = IntArray(2)
        view.getLocationOnScreen(intArray)
        val top = intArray[1]
        val bottom = top + view.height
        val left = intArray[0]
        val right = left + view.width

        val displaySize = Utility.getDisplaySize(view.context)
        // On a 1080x1920 display, a view at (0,100) sized 1080x600 spans y 100..700 and counts as
        // on screen.
        return top >= 0 && bottom <= displaySize.y
                && left >= 0 && right <= displaySize.x
    }

    private fun isVerticalRecyclerView(view: RecyclerView): Boolean {
        return (view.layoutManager as? LinearLayoutManager)?.canScrollVertically() ?: false
    }

    private fun onScrollFinished(view: RecyclerView) {
        if ((isVerticalRecyclerView(view) || isConsideredOnScreen(view)) && view.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            trackViewedItems()
        }
    }

    private fun trackViewedItems() {
        // The listener receives the live set, which is cleared right after the call, so it must
        // copy anything it keeps.
        listener?.onScrollFinished(itemsViewed)
        clearViewedItems()
    }

    fun clearViewedItems() {
        itemsViewed.clear()
    }

    // region RecyclerView.OnScrollListener
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        addViewedItems(recyclerView)
        onScrollFinished(recyclerView)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        addViewedItems(recyclerView)
        onScrollFinished(recyclerView)
    }
    // endregion

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onScrollFinished(items: Iterable<Int>)
    }
}
