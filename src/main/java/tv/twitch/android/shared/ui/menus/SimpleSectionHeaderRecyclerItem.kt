/*
 * Binds a fixed header string into a row inflated from the section-header layout: the adapter
 * takes the layout id and the generator to build the holder, which looks up the text view once,
 * and then calls bind.
 */
package tv.twitch.android.shared.ui.menus

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator

/**
 * A header row between the groups of a menu list, showing one line of text.
 */
class SimpleSectionHeaderRecyclerItem(private val headerText: String) : RecyclerAdapterItem {

    class SimpleSectionHeaderViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val header: TextView = itemView.findViewById(R.id.section_header)
    }

    override fun getViewHolderResId(): Int {
        return R.layout.simple_section_header_recycler_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> SimpleSectionHeaderViewHolder(view) }
    }

    /**
     * The safe cast leaves a holder of any other type untouched instead of throwing.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? SimpleSectionHeaderViewHolder)?.header?.text = headerText
    }
}
