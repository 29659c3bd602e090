/*
 * Sealed set of column-count choices for a grid: per section, a fixed item count, or a maximum
 * item width with an optional item cap.
 */
package tv.twitch.android.core.adapters

import tv.twitch.android.core.resources.R

sealed class SpanCountStrategy {
    object PerSection : SpanCountStrategy()
    data class ConstantItemCount(val itemCount: Int) : SpanCountStrategy()
    data class MaxItemWidth(
        val maxWidthDimenResId: Int,
        val maxItemCount: Int? = null
    ) : SpanCountStrategy()

    companion object {
        val default = MaxItemWidth(R.dimen.max_grid_view_element_width)
        val singleColumn = ConstantItemCount(1)
    }
}
