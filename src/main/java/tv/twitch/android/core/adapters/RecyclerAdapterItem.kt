package tv.twitch.android.core.adapters

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Row model for the section adapters; getViewHolderResId also acts as the view type.
 */
interface RecyclerAdapterItem {
    @LayoutRes
    fun getViewHolderResId(): Int

    /**
     * By default, it is the item itself
     */
    fun nestedItem(): RecyclerAdapterItem = this

    /**
     * It creates a view holder with a generator
     */
    fun newViewHolderGenerator(): ViewHolderGenerator

    /**
     * Function that binds a view holder. To be implemented in each items
     */
    fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
    }
}
