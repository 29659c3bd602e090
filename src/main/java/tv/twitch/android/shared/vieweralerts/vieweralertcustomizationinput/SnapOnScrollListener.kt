package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * A [androidx.recyclerview.widget.RecyclerView.OnScrollListener] that tracks the item currently
 * selected by the given [SnapHelper] and highlights it.
 *
 * The [SnapViewListener] gets notified of snap position changes.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val snapViewListener: SnapViewListener
) : RecyclerView.OnScrollListener() {

    private var lastSnapped: View? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        // No snap view yet, for example with an empty list or no layout manager, leaves the
        // previous selection in place.
        val snapView = snapHelper.findSnapView(recyclerView.layoutManager) ?: return

        // if snap view is same as last one, do nothing
        if (snapView == lastSnapped) return

        // getPosition gives the layout position, which can differ from the adapter position while
        // changes are pending.
        val position = recyclerView.layoutManager?.getPosition(snapView) ?: RecyclerView.NO_POSITION

        // The old view is restored before the new one grows, so only one card looks selected at a
        // time.
        lastSnapped?.let {
            resetSnappedViewLayoutParams(it)
            snapViewListener.run { onViewDeactivated(recyclerView.getChildViewHolder(it)) }
        }

        applySnappedViewLayoutParams(snapView)
        snapViewListener.run { onViewActivated(recyclerView.getChildViewHolder(snapView), position) }

        // Held by reference; a recycled view could match a different item later.
        lastSnapped = snapView
    }
}
