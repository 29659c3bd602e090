package tv.twitch.android.shared.ui.elements.list

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.SpanCountStrategy

/**
 * Configuration class for creating a list view delegate.
 *
 * The constructor of this class is private, use the provided companion methods to get the configuration
 * for the types of lists that a currently supported.
 *
 * @property decoration: ItemDecoration for the list/grid.
 * @property direction: List direction for LinearLayoutManager.
 * @property spanCountStrategy: SpanCountStrategy for the list/grid.
 */
class ListViewDelegateConfig private constructor(
    val decoration: RecyclerView.ItemDecoration?,
    val direction: Int = LinearLayoutManager.VERTICAL,
    val spanCountStrategy: SpanCountStrategy = SpanCountStrategy.default
) {

    /**
     * Every factory returns a new decoration instance, so a config should not be shared between
     * RecyclerViews that must not share state.
     */
    companion object {
        /**
         * The configuration provides the margin around grid items.
         */
        @JvmStatic
        fun cardsInListOrGrid(context: Context): ListViewDelegateConfig {
            // Default span strategy lets the grid choose columns; with one column the decoration
            // falls back to list spacing.
            val decoration = ListOrGridSpacingItemDecoration(context)
            return ListViewDelegateConfig(decoration)
        }

        /**
         * The configuration provides the margin to cards that are in a list.
         */
        @JvmStatic
        fun cardsInListOnly(context: Context): ListViewDelegateConfig {
            val decoration = ListOrGridSpacingItemDecoration(context)
            // Forces a single column, so the decoration always uses the single-item-row spacing.
            return ListViewDelegateConfig(decoration = decoration, spanCountStrategy = SpanCountStrategy.singleColumn)
        }

        /**
         * The configuration provides a margin and divider for each row of data. This will cause the data
         * to be shown in a single column.
         */
        fun rowsWithDefaultDivider(context: Context): ListViewDelegateConfig {
            // Divider orientation is vertical to match the default vertical list direction.
            return rowsWithCustomDivider(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        /**
         * The configuration provides a margin and divider for each row of data. This will cause the data
         * to be shown in a single column.
         */
        fun rowsWithCustomDivider(decoration: RecyclerView.ItemDecoration?): ListViewDelegateConfig {
            // A null decoration is allowed and yields rows with no spacing or divider.
            return ListViewDelegateConfig(decoration = decoration, spanCountStrategy = SpanCountStrategy.singleColumn)
        }

        /**
         * Uses a custom ItemDecoration
         */
        fun custom(
            decoration: RecyclerView.ItemDecoration?,
            spanCountStrategy: SpanCountStrategy = SpanCountStrategy.default,
            direction: Int = LinearLayoutManager.VERTICAL
        ): ListViewDelegateConfig {
            // Direction is passed to LinearLayoutManager and should be its HORIZONTAL or VERTICAL
            // constant.
            return ListViewDelegateConfig(decoration = decoration, direction = direction, spanCountStrategy = spanCountStrategy)
        }
    }
}
