/*
 * Sets spacing around RecyclerView items in linear and grid layouts, counting positions per
 * section when the adapter is a TwitchSectionAdapter. getItemOffsets skips views without a
 * position, ignored view types and headers. For other items it divides the span count by the
 * item's span size to get items per row. It then passes the section-local position and a
 * no-top-margin flag to the single-item-row or multi-item-row OffsetProvider. Top margins go only
 * to first-row items whose section has no header.
 */
package tv.twitch.android.shared.ui.elements.list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.RecyclerAdapterSection
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.ui.elements.OffsetProviderConfiguration
import tv.twitch.android.util.Logger
import tv.twitch.android.core.adapters.R as AdaptersR

/**
 * This [RecyclerView.ItemDecoration] is to be used with [tv.twitch.android.core.adapters.TwitchSectionAdapter]
 * and it will calculate appropriate margins for any item in the list based on its row position.
 *
 * @param context android context
 * @param marginRes dimen resource id. Space between items will be calculated based on the provided resource id.
 * @param singleItemRowOffsetConfig config for offset provider to use when full span row has one item.
 * @param multipleItemRowOffsetConfig config for offset provider to use when full span row has multiple items.
 * @param layoutsToIgnore a set of layout resource ids [Int] to ignore when
 * applying margin to item view.
 */
class ListOrGridSpacingItemDecoration private constructor(
        context: Context,
        @DimenRes private val marginRes: Int,
        private val singleItemRowOffsetProvider: OffsetProvider,
        private val multipleItemRowOffsetProvider: OffsetProvider,
        private val layoutsToIgnore: Set<Int>
): RecyclerView.ItemDecoration() {

    /**
     * Default configs pick the built-in list or grid provider, and Custom uses the supplied one.
     * The caller's ignore set is added to the two built-in layouts, so those two are always
     * skipped.
     */
    constructor(
        context: Context,
        @DimenRes marginRes: Int = R.dimen.default_margin_double,
        singleItemRowOffsetConfig: OffsetProviderConfiguration = OffsetProviderConfiguration.Default,
        multipleItemRowOffsetConfig: OffsetProviderConfiguration = OffsetProviderConfiguration.Default,
        layoutsToIgnore: Set<Int> = setOf()
    ) : this(
        context,
        marginRes,
        when (singleItemRowOffsetConfig) {
            is OffsetProviderConfiguration.Default -> DefaultSingleItemListOffsetProvider()
            is OffsetProviderConfiguration.Custom -> singleItemRowOffsetConfig.offsetProvider
        },
        when (multipleItemRowOffsetConfig) {
            is OffsetProviderConfiguration.Default -> DefaultMultipleItemGridOffsetProvider()
            is OffsetProviderConfiguration.Custom -> multipleItemRowOffsetConfig.offsetProvider
        },
        layoutsToIgnore = setOf(
            AdaptersR.layout.filter_by_header, // filter chips layout
            AdaptersR.layout.horizontal_list_recycler_item // recycler view
        ) + layoutsToIgnore
    )

    /**
     * Resolved once at construction. The default providers split it in half for the top and bottom
     * of each item.
     */
    val marginPx: Int = context.resources.getDimensionPixelSize(marginRes)

    /**
     * @return a local position of an item within its section.
     */
    private fun calculateLocalPosition(adapter: RecyclerView.Adapter<*>?, position: Int): Int {
        // Positions restart within each section, so first-row checks and column indexes apply per
        // section. Other adapters keep the raw adapter position.
        return when (adapter) {
            is TwitchSectionAdapter -> {
                adapter.getPositionWithinSection(position)
            }
            else -> {
                position
            }
        }
    }

    private fun getSpanSize(parent: RecyclerView, position: Int): Int {
        // Grid must be checked first, since GridLayoutManager extends LinearLayoutManager. Any
        // other manager yields -1, which getItemOffsets treats as unsupported.
        return when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                lm.spanSizeLookup.getSpanSize(position)
            }
            is LinearLayoutManager -> {
                1
            }
            else -> {
                -1
            }
        }
    }

    private fun getTotalSpanCount(parent: RecyclerView): Int {
        return when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                lm.spanCount
            }
            is LinearLayoutManager -> {
                1
            }
            else -> {
                -1
            }
        }
    }

    private fun isFirstItemInTheSection(adapter: RecyclerView.Adapter<*>?, position: Int): Boolean {
        // Despite its name, this reports whether the position's section has a header. It is false
        // for other adapters or when no section is found.
        val section: RecyclerAdapterSection? = (adapter as? TwitchSectionAdapter)?.sectionForPosition(position)
        return section?.hasHeader() ?: false
    }

    private fun isInHeaderPosition(adapter: RecyclerView.Adapter<*>?, position: Int): Boolean {
        return (adapter as? TwitchSectionAdapter)?.isHeaderPosition(position) ?: false
    }

    private fun shouldNotAddTopMarginGrid(position: Int, spanCount: Int, adapter: RecyclerView.Adapter<*>?): Boolean {
        // Items past the first row never get a top margin. For example, with 3 per row, local
        // positions 0-2 get one only when their section has no header.
        return (position < spanCount && isFirstItemInTheSection(adapter, position)) || position >= spanCount
    }

    private fun shouldNotAddTopMarginList(position: Int, adapter: RecyclerView.Adapter<*>?): Boolean {
        // Only local position 0 in a header-less section, or in a plain adapter, gets a top
        // margin.
        return (position == 0 && isFirstItemInTheSection(adapter, position)) || position > 0
    }

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val itemViewAdapterPosition = parent.getChildAdapterPosition(view)

        // A negative position, such as NO_POSITION for a view being removed, leaves the offsets
        // untouched.
        if (itemViewAdapterPosition < 0) {
            return
        }

        val adapter = parent.adapter

        val viewType: Int? = adapter?.getItemViewType(itemViewAdapterPosition)
        // The set is compared with the item's view type, so an entry matches only when a view type
        // equals that id.
        if (viewType?.let { layoutsToIgnore.contains(it) } == true) {
            return
        }

        // Headers get no side or bottom offset. A top margin separates a header from the section
        // above it, except at the very first position.
        if (isInHeaderPosition(adapter, itemViewAdapterPosition)) {
            // If it is a header position and not the first one, then add top margin
            if (itemViewAdapterPosition != 0) {
                outRect.top = marginPx
            }
            return
        }

        val spanSize = getSpanSize(parent, itemViewAdapterPosition)
        if (spanSize < 1) {
            // unsupported layout manager
            return
        }

        val spanCount = getTotalSpanCount(parent)
        if (spanCount < 1) {
            return
        }

        // This uses integer division. With spanCount 4, span size 1 gives 4 per row and the grid
        // provider; span size 4 or 3 gives 1 and the list provider.
        val itemsPerRow = spanCount / spanSize
        val localPosition = calculateLocalPosition(adapter, itemViewAdapterPosition)
        if (itemsPerRow == 1) {
            singleItemRowOffsetProvider.getItemOffsets(
                outRect,
                view,
                parent,
                localPosition,
                itemsPerRow,
                marginPx,
                shouldNotAddTopMarginList(localPosition, adapter)
            )
        } else if (itemsPerRow > 1) {
            multipleItemRowOffsetProvider.getItemOffsets(
                outRect,
                view,
                parent,
                localPosition,
                itemsPerRow,
                marginPx,
                shouldNotAddTopMarginGrid(localPosition, itemsPerRow, adapter)
            )
        } else {
            // Reached when the span size exceeds the span count, giving 0 per row. In that case no
            // offsets are set.
            Logger.e("Invalid elements in a row: $itemsPerRow")
        }
    }

    private class DefaultSingleItemListOffsetProvider: OffsetProvider {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            itemPosition: Int,
            spanCount: Int,
            marginPx: Int,
            noTopMargin: Boolean
        ) {
            // With marginPx 16, each item gets 8 below and 8 above, so rows sit 16 apart.
            val halfMargin = marginPx / 2
            outRect.left = 0
            outRect.top = if (noTopMargin) 0 else halfMargin
            outRect.right = 0
            outRect.bottom = halfMargin
            // Horizontal padding is removed so full-width rows reach the edges. setPadding also
            // clears the RecyclerView's top and bottom padding.
            if (parent.paddingLeft != 0 || parent.paddingRight != 0) {
                parent.setPadding(0, 0, 0, 0)
            }
        }
    }

    private class DefaultMultipleItemGridOffsetProvider: OffsetProvider {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            itemPosition: Int,
            spanCount: Int,
            marginPx: Int,
            noTopMargin: Boolean
        ) {
            val halfMargin = marginPx / 2
            // For example, with marginPx 16 and spanCount 4, columnOffset is 4. Column 0 gets left
            // 16 and right 4, and column 3 gets left 4 and right 16. Each adjacent pair, such as 4
            // + 12, totals 16.
            val spanIndex = itemPosition % spanCount
            val columnOffset = marginPx.toFloat() / spanCount
            outRect.left = ((spanCount - spanIndex) * columnOffset).toInt()
            outRect.top = if (noTopMargin) 0 else halfMargin
            outRect.right = ((spanIndex + 1) * columnOffset).toInt()
            outRect.bottom = halfMargin
        }
    }
}
