package tv.twitch.android.shared.chat.adapter.item

import android.view.View
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.shared.chat.R

/**
 * A chat list row whose content is one message text view.
 */
open class ChatMessageViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
    private val messageTextView: TextView = itemView.findViewById(R.id.chat_message_item)

    fun getMessageTextView(): TextView = messageTextView
}
