/*
 * Displays one channel search result, showing its avatar and display name, and sends that channel
 * back through the item's dispatcher when the row is tapped.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import android.view.View
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar

class CreatorBriefsMentionsSearchResultModelItemViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {

    private val avatar: Avatar = view.findViewById(R.id.avatar)
    private val displayName: TextView = view.findViewById(R.id.display_name)

    init {
        // The listener is set once per holder and looks up the bound item at click time, so a
        // recycled holder reports the channel it currently shows. If no matching item is bound,
        // nothing is pushed.
        view.setOnClickListener {
            getBindingDataItem(CreatorBriefsMentionsSearchResultAdapterItem::class.java)?.let {
                it.itemSelectedEventDispatcher.pushEvent(it.model)
            }
        }
    }

    override fun onBindDataItem(item: RecyclerAdapterItem) {
        val adapterItem = item.to(CreatorBriefsMentionsSearchResultAdapterItem::class.java)
        // If the item is not a search-result item or has no model, the views keep their previous
        // contents.
        adapterItem?.model?.let {
            avatar.setAvatarUrl(it.profileImageUrl)
            displayName.text = it.displayName
        }
    }
}
