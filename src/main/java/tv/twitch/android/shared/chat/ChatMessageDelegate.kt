/*
 * Adapts a chat-library ChatMessageInfo to ChatMessageInterface. The message type is resolved once
 * when the object is built, while badges and tokens are converted by a ChatMessageParser on every
 * call. Nullable user fields fall back to fixed defaults.
 */
package tv.twitch.android.shared.chat

import tv.twitch.android.models.chat.MessageBadge
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageInterface
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageType
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken
import tv.twitch.chat.library.model.ChatMessageInfo

// Exposes a chat-library message through ChatMessageInterface.
class ChatMessageDelegate(private val chatMessage: ChatMessageInfo) : ChatMessageInterface {

    private val parser = ChatMessageParser()

    /**
     * Computed once from messageType and messageTags, so getMessageType returns the same value on
     * each call.
     */
    private val chatMessageType: ChatMessageType =
        ChatMessageType.fromServerValue(chatMessage.messageType, chatMessage.messageTags)

    /**
     * A missing display name becomes an empty string rather than null.
     */
    override fun getDisplayName(): String =
        chatMessage.userInfo.displayName ?: ""

    override fun getUserName() =
        chatMessage.userInfo.userName

    override fun getBadges(): List<MessageBadge> =
        parser.badgesFromChatMessage(chatMessage.badges)

    override fun getMessageType() =
        chatMessageType

    /**
     * Each call builds a new token list, so callers that read tokens repeatedly pay for the
     * conversion each time.
     */
    override fun getTokens(): List<MessageToken> =
        parser.tokens(chatMessage.tokens)

    /**
     * A missing user id becomes 0, and a missing timestamp becomes 0L below.
     */
    override fun getUserId() =
        chatMessage.userInfo.userId ?: 0

    override fun getTimestampSeconds(): Long =
        chatMessage.timestamp ?: 0L

    override fun isAction() =
        chatMessage.flags.action

    override fun isDeleted() =
        chatMessage.flags.deleted

    override fun isSystemMessage() =
        chatMessage.userInfo.userMode.system
}
