/*
 * Base for content-only messages. It sets the author, badges, type, flags and timestamp to empty,
 * zero, false or None, and subclasses supply the tokens.
 */
package tv.twitch.android.shared.chat.pub.messages.ui

import tv.twitch.android.models.chat.MessageBadge

abstract class EmptyChatMessageInterface : ChatMessageInterface {

    override fun getBadges(): List<MessageBadge> = ArrayList()

    override fun getUserId(): Int = 0

    override fun getUserName(): String = ""

    override fun getDisplayName(): String = ""

    override fun getMessageType(): ChatMessageType = ChatMessageType.None

    override fun isAction(): Boolean = false

    override fun isSystemMessage(): Boolean = false

    override fun isDeleted(): Boolean = false

    override fun getTimestampSeconds(): Long = 0
}
