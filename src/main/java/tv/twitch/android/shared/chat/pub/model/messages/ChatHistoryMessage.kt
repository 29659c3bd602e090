/*
 * Adapts a fixed set of chat-history fields to ChatMessageInterface, returning constructor values
 * for identity, badges and tokens and constants for everything else.
 */
package tv.twitch.android.shared.chat.pub.model.messages

import tv.twitch.android.models.chat.MessageBadge
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageInterface
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageType

/**
 * nameColor is exposed as a plain public property, not through an interface override.
 */
class ChatHistoryMessage(private val userId: Int, private val username: String, private val displayName: String, val nameColor: String?, private val badges: List<MessageBadge>, private val tokens: List<MessageToken>) : ChatMessageInterface {
    override fun getUserId(): Int = userId
    override fun getDisplayName(): String = displayName
    override fun getBadges(): List<MessageBadge> = badges
    override fun getTokens(): List<MessageToken> = tokens
    override fun getUserName(): String = username

    /**
     * Constant answers: type None, timestamp 0, and never an action, deleted or system message,
     * whatever the data.
     */
    override fun getMessageType(): ChatMessageType = ChatMessageType.None
    override fun getTimestampSeconds(): Long = 0
    override fun isAction(): Boolean = false
    override fun isDeleted(): Boolean = false
    override fun isSystemMessage(): Boolean = false
}
