package tv.twitch.android.core.adapters.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves an empty gap of [dividerWidthPx] between neighbouring items of a horizontal list; none
 * before the first item or after the last.
 */
class HorizontalListEmptyDividerDecoration(private val dividerWidthPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.right = dividerWidthPx
        }
    }
}
