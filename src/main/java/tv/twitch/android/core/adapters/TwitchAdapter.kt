/*
 * Keeps a mutable list of items behind a RecyclerView adapter and pairs each list edit with the
 * matching notify call, so the inserts, moves, removals and changes it reports line up with the
 * list. Edits made by index throw on bad positions. Lookups by position return null and pass the
 * bad index to ThrowableUtil.throwInDebug. setAdapterItems swaps in a new list, so callers should
 * not hold on to the old reference.
 */
package tv.twitch.android.core.adapters

import javax.inject.Inject
import tv.twitch.android.util.ThrowableUtil

open class TwitchAdapter
    @Inject constructor(scrolledBackHelper: ScrolledBackHelper) :
    AbstractTwitchRecyclerViewAdapter(scrolledBackHelper) {
    // Lets the adapter be built outside injection, with its own ScrolledBackHelper.
    constructor() : this(ScrolledBackHelper())

    // Subclasses can read and change the list, but only this class can replace it.
    protected var items: MutableList<RecyclerAdapterItem> = mutableListOf()
        private set

    open fun addItem(item: RecyclerAdapterItem) {
        items.add(item)
        // The new item sits at the last index: after an add gives size 4, the notified position is
        // 3.
        notifyItemInserted(items.size - 1)
    }

    fun addItem(item: RecyclerAdapterItem, position: Int) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun addItemToTop(item: RecyclerAdapterItem) {
        items.add(0, item)
        notifyItemInserted(0)
    }

    open fun addItems(items: List<RecyclerAdapterItem>) {
        // Take the old size before appending so the range starts at the first new item: 5 existing
        // plus 3 new notifies positions 5 to 7.
        val start = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    open fun addItemsToTop(items: List<RecyclerAdapterItem>) {
        this.items.addAll(0, items)
        notifyItemRangeInserted(0, items.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getContentItemAtPosition(position: Int): RecyclerAdapterItem? = getItemAtPosition(position)

    override fun getItemAtPosition(position: Int): RecyclerAdapterItem? {
        // Any position on an empty list fails this check and falls through to null.
        if (position in items.indices) {
            return items[position]
        } else {
            ThrowableUtil.throwInDebug(IndexOutOfBoundsException(), "invalid index passed to TwitchAdapter")
        }
        return null
    }

    override fun getItemCount(): Int = items.size

    // A snapshot, so later adapter edits do not show up in it.
    fun getItemsCopy(): List<RecyclerAdapterItem> = items.toList()

    fun isEmpty(): Boolean = items.isEmpty()

    /**
     * Move an item from one index to another.
     * IndexOutOfBounds may be thrown if the items are out of range.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        val item = items.removeAt(fromPosition)
        items.add(toPosition, item)
        // The target index applies to the list after removal: moving 0 to 2 in [a, b, c] gives [b,
        // c, a].
        notifyItemMoved(fromPosition, toPosition)
    }

    fun removeItem(shouldRemoveItem: (RecyclerAdapterItem) -> Boolean): Pair<RecyclerAdapterItem, Int>? {
        // Only the first match is removed. The result holds the item and its former index, or null
        // when nothing matches.
        val indexToRemove = items.indexOfFirst(shouldRemoveItem)
        if (indexToRemove >= 0) {
            val itemToRemove = items[indexToRemove]
            items.removeAt(indexToRemove)
            notifyItemRemoved(indexToRemove)
            return Pair(itemToRemove, indexToRemove)
        }
        return null
    }

    fun removeItemAtIndex(index: Int) {
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    fun setAdapterItems(items: List<RecyclerAdapterItem>) {
        // Copies the input so later changes to the caller's list cannot reach the adapter without
        // a notify call.
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

    fun updateItem(updatedItem: RecyclerAdapterItem, position: Int) {
        items[position] = updatedItem
        notifyItemChanged(position)
    }

    fun updateItems(newItems: List<RecyclerAdapterItem>, shouldNotifyListenersOfChanges: Boolean = true) {
        items.clear()
        items.addAll(newItems)
        // The payload's text is never read. Only whether it is null changes what onBindViewHolder
        // receives.
        notifyItemRangeChanged(
            0,
            items.size,
            if (shouldNotifyListenersOfChanges) "non-null payload" else null
        )
    }
}
