/*
 * Bundles a paid pinned message's sender, content, optional amount text and level, with a flag for
 * whether to show the message.
 */
package tv.twitch.android.shared.chat.model

import tv.twitch.android.shared.chat.messages.ChatMessageUser
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatLevel

data class PaidPinnedChatMessageModel(
    val sender: ChatMessageUser,
    val message: ChatMessageModel,
    val amount: String?,
    val level: PaidPinnedChatLevel,
    val showMessage: Boolean
)
