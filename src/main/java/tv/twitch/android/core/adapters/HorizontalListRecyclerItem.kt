/*
 * Renders a nested horizontal list as one row of an outer adapter. The item holds the
 * configuration (adapter, padding, width provider, test tag) plus a snap helper, an optional
 * impression tracker and a scroll listener. The view holder pushes that configuration into its
 * HorizontalListRecyclerView on each bind. It also forwards the inner list's scroll events to
 * whichever item is bound at that moment.
 */
package tv.twitch.android.core.adapters

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import java.util.UUID

class HorizontalListRecyclerItem(
    private val padEnds: Boolean = true,
    private val sidePaddingPx: Int? = null,
    itemTrackingId: String = UUID.randomUUID().toString(),
    private val tagForUiTests: String? = null,
    private val itemWidthProvider: HorizontalListRecyclerView.ItemWidthProvider? = null
) : RecyclerAdapterItem, ImpressionTracker.HasImpressionTracker, AdapterItemIdProvider {

    override var impressionTracker: ImpressionTracker? = null

    override fun getViewHolderResId(): Int = R.layout.horizontal_list_recycler_item

    override val itemIdentifier: String = itemTrackingId

    /**
     * Snaps to the start edge, honouring padding; it is attached on bind only when an adapter is
     * set.
     */
    private val snapHelper = GravitySnapHelper(Gravity.START).apply { setSnapToPadding(true) }

    /**
     * When null, bind skips the padding, adapter, snap and decoration steps and only sets the
     * width provider and tag; ItemRemoved.HorizontalShelfItem inserts back through it.
     */
    var adapter : TwitchAdapter? = null
    private var listener: HorizontalListRecyclerView.HorizontalListScrollListener? = null

    override fun newViewHolderGenerator() = ViewHolderGenerator { HorizontalListViewHolder(it) }

    fun setScrollListener(listener: HorizontalListRecyclerView.HorizontalListScrollListener?) {
        this.listener = listener
    }

    companion object

    class HorizontalListViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        private val horizontalList: HorizontalListRecyclerView = itemView.findViewById(R.id.horizontal_list)

        init {
            // Keeps the inner list from taking part in nested scrolling with the outer list.
            horizontalList.isNestedScrollingEnabled = false

            // These listeners are registered once per holder, so each event looks up the currently
            // bound item; with no matching item bound, the safe calls do nothing.
            horizontalList.setHorizontalScrollListener {
                getBindingDataItem(HorizontalListRecyclerItem::class.java)?.listener?.onScrolledToEnd()
            }

            horizontalList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    getBindingDataItem(HorizontalListRecyclerItem::class.java)?.impressionTracker?.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    getBindingDataItem(HorizontalListRecyclerItem::class.java)?.impressionTracker?.onScrolled(recyclerView, dx, dy)
                }
            })
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            to(item, HorizontalListRecyclerItem::class.java)?.run {
                horizontalList.setItemWidthProvider(itemWidthProvider)
                adapter?.run {
                    // Clears positions gathered under the previous contents before the adapter is
                    // swapped, so they are not reported against the new items.
                    impressionTracker?.clearViewedItems()
                    horizontalList.setPadEnds(padEnds)
                    horizontalList.updateAdapter(this)
                    snapHelper.attachToRecyclerView(horizontalList)
                    sidePaddingPx?.let { horizontalList.setItemDecoration(it) }
                }
                // Falls back to the adapter position, e.g. position 3 gives
                // "horizontal_list_position_3".
                horizontalList.tag = tagForUiTests ?: "horizontal_list_position_${bindingAdapterPosition}"
            }
        }
    }
}
