/*
 * Draws a floating copy of the header for the section at the top of a RecyclerView whose adapter
 * is a TwitchSectionAdapter. On each frame, onDrawOver first calls maybeUpdateStickyHeader, which
 * inflates, binds and lays out a detached header view whenever the top section changes, and clears
 * it when that section has no header. It then looks for the next section's real header entering
 * the sticky area. If it finds one, the copy is pushed up by that header; otherwise the copy is
 * drawn pinned at the top. currentHeader and currentSection carry the built header between frames.
 */
package tv.twitch.android.shared.ui.elements.list

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.ContentAdapterSection
import tv.twitch.android.core.adapters.RecyclerAdapterSection
import tv.twitch.android.core.adapters.TwitchSectionAdapter

/**
 * Only the adapter child at index 0 decides which section is sticky; the drawn header is never
 * attached to the RecyclerView.
 */
class StickyHeaderDecoration : RecyclerView.ItemDecoration() {
    private var currentHeader: View? = null
    private var currentSection: RecyclerAdapterSection? = null
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter as? TwitchSectionAdapter ?: return
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return

        Unit.apply {
            maybeUpdateStickyHeader(
                    parent,
                    topChildPosition,
                    topChild.top,
                    adapter
            )
        }

        currentHeader?.let {
            // The incoming header is searched for in a band the height of the current sticky copy,
            // so the push-up starts when the two would overlap.
            val nextHeader = getNextVisibleHeader(parent, it.height, adapter)
            if (nextHeader != null) {
                moveStickyHeader(c, it, nextHeader, parent.paddingLeft)
            } else {
                drawStickyHeader(
                        c,
                        it,
                        getVisibleHeaderOffset(topChild.top, topChildPosition, adapter),
                        parent.paddingLeft
                )
            }
        }
    }

    /**
     * Translates the canvas so the detached header, laid out at 0,0, draws at the parent's left
     * padding and the given top.
     */
    private fun drawStickyHeader(canvas: Canvas, header: View, top: Int, left: Int) {
        canvas.save();
        canvas.translate(left.toFloat(), top.toFloat());
        header.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns the first child that is a header row of a section other than currentSection and
     * whose top is in 1..topStickyHeaderHeight. A header whose top is at or above 0 is already
     * covered by the sticky copy, so it is ignored.
     */
    private fun getNextVisibleHeader(parent: RecyclerView, topStickyHeaderHeight: Int, adapter: TwitchSectionAdapter): View? {
        (0 until parent.childCount).map {
            parent.getChildAt(it)
        }.firstOrNull {
            val child = it as View
            val childPosition = parent.getChildAdapterPosition(child)
            val section = adapter.sectionForPosition(childPosition) as? ContentAdapterSection

            // Sections without a header map to null, so their rows compare as differing from
            // currentSection whenever a section is current.
            val nextSection = if (section?.hasHeader() == true) {
                section
            } else {
                null
            }
            if (adapter.isHeaderPosition(childPosition) && nextSection != currentSection) {
                child.top in (1..topStickyHeaderHeight)
            } else {
                false
            }
        }?.let {
            return it
        }
        return null
    }

    /**
     * If the top child is itself a header row sitting below the top edge, the sticky copy is drawn
     * at that row's top so it overlays it exactly, for example at 12 when the row starts at 12.
     * Otherwise it is pinned at 0.
     */
    private fun getVisibleHeaderOffset(top: Int, topChildPosition: Int, adapter: TwitchSectionAdapter) = when {
        adapter.isHeaderPosition(topChildPosition) && top > 0 -> top
        else -> 0
    }

    /**
     * Measures the header at the parent's width minus horizontal padding, with unbounded height,
     * and lays it out at the origin. Drawing later positions it by translating the canvas.
     */
    private fun layoutHeader(parent: ViewGroup, header: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.paddingLeft + parent.paddingRight, header.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom,
                header.layoutParams.height)

        header.measure(childWidthSpec, childHeightSpec)

        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }

    /**
     * Keeps currentHeader in step with the section of the top child. A switch to a new section
     * only happens once its first child has reached or passed the top edge (top <= 0), so the
     * previous header stays until then.
     */
    private fun maybeUpdateStickyHeader(parent: RecyclerView, topChildPosition: Int, top: Int, adapter: TwitchSectionAdapter) {

        val section = adapter.sectionForPosition(topChildPosition)?.takeIf {
            it.hasHeader()
        }

        if (section != null) {
            // Rebuild when a new section reaches the top, or when the parent width changed
            if (
                    (currentSection != section && top <= 0) ||
                    currentHeader?.let { parent.width != it.width } == true
            ) {
                currentSection = section
                val layoutId = section.getViewHolderResId()
                // Built the same way the adapter builds the section's header row, from the
                // section's own layout and view holder generator, then bound to the section.
                val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
                val generator = section.newViewHolderGenerator()
                val viewHolder = generator.generateViewHolder(view)
                viewHolder.onBindData(section)
                currentHeader = viewHolder.itemView
                layoutHeader(parent, viewHolder.itemView)
            }
        } else {
            // A top section without a header drops the cached view, so nothing is drawn until a
            // headed section reaches the top again.
            currentSection = null
            currentHeader = null
        }
    }


    /**
     * Draws the current header so its bottom meets the next header's top. With a 48px header and
     * the next header at top 30, the copy is drawn at -18 and partly scrolled off.
     */
    private fun moveStickyHeader(canvas: Canvas, currentView: View, nextHeader: View, left: Int) {
        canvas.save();
        canvas.translate(left.toFloat(), (nextHeader.top - currentView.height).toFloat());
        currentView.draw(canvas);
        canvas.restore()
    }
}
