/*
 * Supplies a layout id, a holder factory and a bind step for a recycler row that shows one fixed
 * string.
 */
package tv.twitch.android.shared.ui.elements.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.ui.elements.R

class SimpleTextRecyclerItem(
    private val text: String,
    private val layoutResId: Int = R.layout.simple_text_recycler_item
) : RecyclerAdapterItem {

    class SimpleTextViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        /**
         * Any layout passed as layoutResId needs a TextView with the id android.R.id.text1, or
         * creating the holder fails.
         */
        val textView: TextView = itemView.findViewById(android.R.id.text1)
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> SimpleTextViewHolder(view) }
    }

    /**
     * A holder of any other type is skipped without binding.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? SimpleTextViewHolder)?.textView?.text = text
    }

    override fun getViewHolderResId(): Int {
        return layoutResId
    }
}
