package tv.twitch.android.shared.ui.elements.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets the offsets around one list item.
 */
interface OffsetProvider {
    /**
     * @param itemPosition the item's position within its section
     * @param spanCount items per row
     * @param marginPx the spacing between items
     * @param noTopMargin true when the item gets no top offset
     */
    fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        itemPosition: Int,
        spanCount: Int,
        marginPx: Int,
        noTopMargin: Boolean
    )
}
