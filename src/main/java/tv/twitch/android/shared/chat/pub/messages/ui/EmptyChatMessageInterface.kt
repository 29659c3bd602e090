package tv.twitch.android.shared.chat.pub.messages.ui

import tv.twitch.android.models.chat.MessageBadge

/**
 * Base for messages with no author or state; subclasses supply only tokens.
 */
abstract class EmptyChatMessageInterface : ChatMessageInterface {

    /**
     * Returns a new empty list on each read, so callers never share one instance.
     */
    override val badges: List<MessageBadge>
        get() = ArrayList()

    override val userId: Int
        get() = 0

    override val userName: String
        get() = ""

    override val displayName: String
        get() = ""

    override val messageType: ChatMessageType
        get() = ChatMessageType.None

    override val isAction: Boolean
        get() = false

    override val isSystemMessage: Boolean
        get() = false

    override val isDeleted: Boolean
        get() = false

    override val timestampSeconds: Long
        get() = 0
}
