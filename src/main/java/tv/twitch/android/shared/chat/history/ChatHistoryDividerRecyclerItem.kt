/*
 * A chat list entry that only inflates the chat_history_divider_item layout; its view holder binds
 * nothing and adds no behavior beyond the base holder.
 */
package tv.twitch.android.shared.chat.history

import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.pub.messages.ui.ChatAdapterItem

class ChatHistoryDividerRecyclerItem : RecyclerAdapterItem, ChatAdapterItem {
    override fun getViewHolderResId(): Int = R.layout.chat_history_divider_item

    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator { view -> ChatHistoryDividerViewHolder(view) }

    /**
     * Every instance reports a null id, so these items cannot be told apart by id.
     */
    override fun getItemId(): String? = null

    class ChatHistoryDividerViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView)
}
