/*
 * Turns the moderator chat-log query result into ChatHistoryMessage entries.
 * parseUserChatHistoryResponse walks the edges and hands each message fragment to parseMessage,
 * which tokenizes the content and copies the sender fields. Entries without a usable fragment or
 * sender are dropped.
 */
package tv.twitch.android.shared.chat.network.moderation

import javax.inject.Inject
import tv.twitch.android.models.chat.MessageBadge
import tv.twitch.android.shared.chat.pub.model.messages.AutoModMessageFlags
import tv.twitch.android.shared.chat.pub.model.messages.ChatHistoryMessage
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken
import tv.twitch.android.util.NullableUtils
import tv.twitch.gql.UserModChatLogsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment

class ChatHistoryParser @Inject constructor() {

    /**
     * Returns null when the message has no sender, even though the tokens are built first.
     */
    private fun parseMessage(message: ChatHistoryMessageFragment): ChatHistoryMessage? {
        val tokens = message.content.fragments.map {
            // Emotes missing a token or id fall back to plain text
            it.content?.onEmote?.let { emote ->
                NullableUtils.ifNotNull(emote.token, emote.emoteID) { token, emoteId ->
                    MessageToken.EmoticonToken(text = token, emoteId = emoteId)
                }
            } ?: MessageToken.TextToken(
                text = it.text,
                flags = AutoModMessageFlags()
            )
        }
        return message.sender?.let { chatMessageSender ->
            ChatHistoryMessage(
                userId = chatMessageSender.id.toInt(),
                username = chatMessageSender.login,
                displayName = chatMessageSender.displayName,
                nameColor = chatMessageSender.chatColor,
                badges = message.sender?.displayBadges?.mapNotNull { badge ->
                    badge?.let { MessageBadge(setId = it.setID, version = it.version) }
                } ?: emptyList(),
                tokens = tokens
            )
        }
    }

    fun parseUserChatHistoryResponse(data: UserModChatLogsQuery.Data): List<ChatHistoryMessage> {
        // A node may carry the fragment directly or nested inside an AutoMod-caught entry, and the
        // direct one is preferred. A null channel, self, log or edge list gives an empty list.
        return data.channel?.self?.modChatLogs?.edges?.mapNotNull { edge ->
            edge.node?.let { node ->
                node.chatHistoryMessageFragment ?: node.autoModCaughtChatHistoryMessageFragment?.modLogsMessage?.chatHistoryMessageFragment
            }?.let { fragment ->
                parseMessage(fragment)
            }
        } ?: emptyList()
    }
}
