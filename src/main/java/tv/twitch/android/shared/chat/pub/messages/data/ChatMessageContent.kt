/*
 * Wraps a message id, its raw text and its parsed tokens as a ChatMessageInterface, so code that
 * takes full chat messages can also take bare content. Only the tokens come from the data. Every
 * other interface getter returns a fixed empty, zero, false or None value. Equality, hashing and
 * toString are written by hand over the three fields, matching what a data class would generate.
 */
package tv.twitch.android.shared.chat.pub.messages.data

import tv.twitch.android.models.chat.MessageBadge
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageInterface
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageType
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken

class ChatMessageContent(
    val messageId: String,
    val messageText: String,
    val messageTokens: List<MessageToken>
) : ChatMessageInterface {

    override fun getTokens(): List<MessageToken> = messageTokens

    override fun getBadges(): List<MessageBadge> = emptyList()

    override fun getUserId(): Int = 0

    override fun getUserName(): String = ""

    override fun getDisplayName(): String = ""

    override fun getMessageType(): ChatMessageType = ChatMessageType.None

    override fun isAction(): Boolean = false

    override fun isSystemMessage(): Boolean = false

    override fun isDeleted(): Boolean = false

    override fun getTimestampSeconds(): Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessageContent) return false

        if (messageId != other.messageId) return false
        if (messageText != other.messageText) return false
        if (messageTokens != other.messageTokens) return false

        return true
    }

    /**
     * The hash folds the three fields with a multiplier of 31, using the same fields as equals, so
     * equal objects hash the same.
     */
    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + messageText.hashCode()
        result = 31 * result + messageTokens.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatMessageContent(messageId=$messageId, messageText=$messageText, messageTokens=$messageTokens)"
    }
}
