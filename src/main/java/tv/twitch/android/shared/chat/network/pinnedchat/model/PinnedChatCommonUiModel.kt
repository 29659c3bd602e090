/*
 * Holds the fields that both creator and paid pinned-message models embed as common: IDs, message
 * content and author.
 */
package tv.twitch.android.shared.chat.network.pinnedchat.model

import tv.twitch.android.shared.chat.pub.messages.data.ChatMessageAuthor
import tv.twitch.android.shared.chat.pub.messages.data.ChatMessageContent

data class PinnedChatCommonUiModel(
    val id: String,
    val channelId: String,
    val pinnedMessage: ChatMessageContent,
    val author: ChatMessageAuthor,
)
