package tv.twitch.android.shared.chat.pub.model.messages

import tv.twitch.android.models.chat.MessageBadge
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageInterface
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageType

/**
 * userName is exposed from the private username field. nameColor may be null when no colour is
 * given.
 */
class ChatHistoryMessage(override val userId: Int, private val username: String, override val displayName: String, val nameColor: String?, override val badges: List<MessageBadge>, override val tokens: List<MessageToken>) : ChatMessageInterface {
    override val userName: String
        get() = username

    /**
     * History entries carry no type, time or state, so these fixed values stand in: type None,
     * timestamp 0 and every flag false.
     */
    override val messageType: ChatMessageType
        get() = ChatMessageType.None
    override val timestampSeconds: Long
        get() = 0
    override val isAction: Boolean
        get() = false
    override val isDeleted: Boolean
        get() = false
    override val isSystemMessage: Boolean
        get() = false
}
