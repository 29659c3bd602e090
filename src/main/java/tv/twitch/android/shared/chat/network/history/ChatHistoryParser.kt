/*
 * Converts a chat-history GraphQL response into ChatLiveMessage objects for the chat library.
 * parseChatHistoryResponse is the public entry point. For each returned message it builds user
 * info, a deletion flag, a timestamp, tokens and badges through the private helpers, then wraps
 * them with the message id. Messages without a sender are logged and skipped, and the remaining
 * messages keep the response order.
 */
package tv.twitch.android.shared.chat.network.history

import android.graphics.Color
import java.text.ParseException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

import tv.twitch.android.shared.chat.pub.api.ChatHistoryApi
import tv.twitch.android.util.ChatUserColorUtil
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.Logger
import tv.twitch.chat.library.model.ChatLiveMessage
import tv.twitch.chat.library.model.ChatMessageBadge
import tv.twitch.chat.library.model.ChatMessageFlags
import tv.twitch.chat.library.model.ChatMessageInfo
import tv.twitch.chat.library.model.ChatUserInfo
import tv.twitch.chat.library.model.MessageToken
import tv.twitch.gql.ChatHistoryQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentFragment

class ChatHistoryParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil,
    private val chatUserColorUtil: ChatUserColorUtil
) {
    /**
     * Converts the parsed date's milliseconds to whole seconds, truncating, so 1,700,000,000,500
     * ms becomes 1,700,000,000. Only ParseException is caught, and it yields 0.
     */
    private fun parseMessageTimestamp(sentAt: String): Long {
        return try {
            val parsedDate = coreDateUtil.getStandardizeDateString(sentAt)
            TimeUnit.MILLISECONDS.toSeconds(parsedDate.time)
        } catch (e: ParseException) {
            0
        }
    }

    /**
     * Parses the contentFragments from chat message GQL response into Message Tokens
     */
    private fun parseMessageTokens(contentFragments: List<ChatMessageContentFragment.ContentFragment>): List<MessageToken> {
        // Each fragment maps to at most one token, checked in this order: no content means plain
        // text, then cheermote, then emote, then mention. The first matching branch wins.
        val tokens = mutableListOf<MessageToken>()
        for (fragment in contentFragments) {
            var token: MessageToken? = null
            val content = fragment.chatMessageParticle.content
            val cheermoteToken = content?.onCheermoteToken
            val emote = content?.onEmote
            val mention = content?.onUser

            if (content == null) {
                token = MessageToken.TextToken(fragment.chatMessageParticle.text)
            } else if (cheermoteToken != null) {
                token = MessageToken.BitsToken(
                    prefix = cheermoteToken.chatHistoryCheermoteFragment.prefix,
                    numBits = cheermoteToken.chatHistoryCheermoteFragment.bitsAmount
                )
            } else if (emote != null) {
                val emoteCode = emote.chatHistoryChatEmoteFragment.token
                val emoteId = emote.chatHistoryChatEmoteFragment.id
                if (emoteCode != null && emoteId != null) {
                    token = MessageToken.EmoteToken(emoteCode, emoteId)
                }
            } else if (mention != null) {
                val displayName = mention.chatHistoryMentionFragment.login
                val text = fragment.chatMessageParticle.text
                token = MessageToken.MentionToken(text, displayName, false)
            }

            // The token stays null for an emote missing its code or id, and for content of any
            // other kind, so such fragments are left out.
            token?.let { tokens.add(it) }
        }
        return tokens
    }

    /**
     * Uses the explicit color string when present, otherwise a color that ChatUserColorUtil picks
     * from the first argument, which the caller fills with the login. Color.parseColor turns
     * "#FF0000" into 0xFFFF0000. Any exception, such as a malformed string, is logged and gives 0.
     */
    private fun parseNameColor(userId: String, colorString: String?): Int {
        try {
            if (colorString == null) {
                return chatUserColorUtil.chatColorForUser(userId)
            }
            return Color.parseColor(colorString)
        } catch (e: Exception) {
            Logger.e("Error parsing sender's name color string: $colorString")
        }
        return 0
    }

    /**
     * Null badge entries are skipped, and each remaining badge keeps its set id and version.
     */
    private fun parseSenderBadges(senderBadges: List<ChatHistoryQuery.SenderBadge?>): List<ChatMessageBadge> {
        val badges = mutableListOf<ChatMessageBadge>()
        for (badge in senderBadges) {
            badge?.let {
                badges.add(ChatMessageBadge(it.setID, it.version))
            }
        }
        return badges
    }

    fun parseChatHistoryResponse(data: ChatHistoryQuery.Data): ChatHistoryApi.ChatHistoryFetchResult {
        data.channel?.recentChatMessages?.let { recentMessagesResponse ->
            val recentMessages = mutableListOf<ChatLiveMessage>()
            for (messageResponse in recentMessagesResponse) {
                val sender = messageResponse.sender
                val message: ChatLiveMessage? = when {
                    sender == null -> {
                        Logger.w("Chat history message did not include message sender, dropping (ID=${messageResponse.id})")
                        null
                    }
                    else -> {
                        val messageId = messageResponse.id
                        val userInfo = ChatUserInfo(
                            userName = sender.login,
                            displayName = sender.displayName,
                            userId = sender.id.toInt(),
                            nameColorARGB = parseNameColor(sender.login, sender.chatColor).toUInt()
                        )
                        val messageFlags = ChatMessageFlags(
                            deleted = messageResponse.deletedAt != null
                        )
                        val messageTimestamp = parseMessageTimestamp(messageResponse.sentAt)
                        val tokens = parseMessageTokens(messageResponse.content.chatMessageContentFragment.contentFragments)
                        val badges = parseSenderBadges(messageResponse.senderBadges)

                        val messageInfo = ChatMessageInfo(
                            userInfo,
                            messageFlags,
                            messageTimestamp,
                            0,
                            tokens,
                            badges,
                            "",
                            emptyMap()
                        )

                        ChatLiveMessage(messageId, messageInfo)
                    }
                }

                message?.let { recentMessages.add(it) }
            }
            // Success can hold an empty list when the response had no messages or every message
            // was dropped.
            return ChatHistoryApi.ChatHistoryFetchResult.Success(recentMessages)
        }
        // Reached only when the channel or its recentChatMessages field is null.
        return ChatHistoryApi.ChatHistoryFetchResult.Error(IllegalArgumentException("Missing recent messages from GQL"))
    }
}
