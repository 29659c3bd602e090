/*
 * A section is itself an adapter item: its layout resource is its header view, and it holds a
 * mutable list of child items. Each mutation changes the list first and then notifies the attached
 * TwitchSectionAdapter; while no adapter is set, notifications are skipped. Whether the header
 * takes a slot depends on headerMode and on content, and sizeWithHeader feeds that into the
 * offsets used by appendItems.
 */
package tv.twitch.android.core.adapters

import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.util.Logger

abstract class RecyclerAdapterSection(
    private var items: MutableList<RecyclerAdapterItem> = mutableListOf(),
    var headerMode: SectionHeaderDisplayConfig = SectionHeaderDisplayConfig.ALWAYS_SHOW,
    val spanCountStrategy: SpanCountStrategy = SpanCountStrategy.default
) : RecyclerAdapterItem {
    var adapter: TwitchSectionAdapter? = null

    /**
     * Set when the section's header is drawn by an item decoration; its header slot is then sized
     * like the section's other items instead of taking the whole row.
     */
    var hasHeaderItemDecoration: Boolean = false

    constructor(items: MutableList<RecyclerAdapterItem>) : this(
        items,
        SectionHeaderDisplayConfig.ALWAYS_SHOW,
        SpanCountStrategy.default
    )

    fun add(item: RecyclerAdapterItem) {
        appendItems(listOf(item))
    }

    /**
     * index is within this section's list, while position is the adapter-wide position the caller
     * must compute for the notification.
     */
    fun addItemAt(item: RecyclerAdapterItem, index: Int, position: Int) {
        items.add(index, item)
        adapter?.notifyItemInserted(position)
    }

    fun addItemsToTop(items: List<RecyclerAdapterItem>) {
        this.items.addAll(0, items)
        adapter?.notifyItemRangeInserted(0, items.size)
    }

    fun appendItems(items: List<RecyclerAdapterItem>) {
        // Size is read before adding so the insert offset falls after the header and existing
        // items; a header plus 3 items gives offset 4.
        val initialSize = sizeWithHeader()
        this.items.addAll(items)
        adapter?.didInsertInSection(this, initialSize, items.size)
    }

    override fun bindToViewHolder(holder: RecyclerView.ViewHolder) {
        super.bindToViewHolder(holder)
    }

    open fun hasHeader(): Boolean {
        // A zero layout resource means the section has no header view at all.
        if (getViewHolderResId() == 0) {
            return false
        }

        return when (headerMode) {
            SectionHeaderDisplayConfig.ALWAYS_SHOW -> true
            SectionHeaderDisplayConfig.NEVER_SHOW -> false
            SectionHeaderDisplayConfig.IF_CONTENT -> {
                // A lone horizontal list is judged by its own adapter's item count; if that list
                // has no adapter yet, the header is shown.
                if (isSingleHorizontalSection()) {
                    (items[0] as HorizontalListRecyclerItem).adapter?.let { adapter ->
                        adapter.itemCount > 0
                    } ?: true
                } else {
                    items.size > 0
                }
            }
        }
    }

    private fun isSingleHorizontalSection(): Boolean {
        return items.size == 1 && items[0] is HorizontalListRecyclerItem
    }

    override fun nestedItem(): RecyclerAdapterItem = super.nestedItem()

    fun remove(index: Int, position: Int): RecyclerAdapterItem {
        val removedItem = items.removeAt(index)
        adapter?.notifyItemRemoved(position)

        // Under IF_CONTENT the header goes once the last item is removed, so the slot just before
        // the removed position is reported removed as well.
        if (position > 0 && items.isEmpty() && headerMode == SectionHeaderDisplayConfig.IF_CONTENT) {
            adapter?.notifyItemRemoved(position - 1)
        }

        return removedItem
    }

    fun clear() {
        items.clear()
        adapter?.notifyDataSetChanged()
    }

    val adapterItems: List<RecyclerAdapterItem>
        get() = items.toList()

    fun getItem(index: Int): RecyclerAdapterItem? {
        // Out-of-range indexes are logged and return null instead of throwing.
        if (index < 0 || items.size <= index) {
            Logger.e("IllegalArgumentException: Index out of bounds")
            return null
        }

        return items[index]
    }

    fun getItemsCopy(): List<RecyclerAdapterItem> {
        return items.toList()
    }

    fun setAdapterItems(items: List<RecyclerAdapterItem>) {
        this.items = items.toMutableList()
        adapter?.notifyDataSetChanged()
    }

    fun sizeWithHeader(): Int {
        return items.size + if (hasHeader()) 1 else 0
    }

    fun swapItems(items: List<RecyclerAdapterItem>) {
        // Skips the reset when the new list has equal contents, avoiding a full rebind.
        if (this.items == items) {
            return
        }
        this.items.clear()
        this.items.addAll(items)
        adapter?.notifyDataSetChanged()
    }
}
