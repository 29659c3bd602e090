/*
 * Presents a chat message through ChatMessageInterface with its tokens, badges and display name
 * replaced. Type, timestamp, user and the flags are read from the wrapped message on every call.
 */
package ptv.mod.emotes

import tv.twitch.android.models.chat.MessageBadge
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageInterface
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageType
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken

/**
 * Each replacement defaults to the wrapped message's own value, read once at construction.
 * ChatHookProvider passes fresh copies for tokens and badges.
 */
class ChatMessageInterfaceWrapper(
    private val cmi: ChatMessageInterface,
    private val tokens: MutableList<MessageToken> = cmi.tokens,
    private val badges: MutableList<MessageBadge> = cmi.badges,
    private val displayName: String? = cmi.displayName
) : ChatMessageInterface {
    override fun getBadges(): List<MessageBadge> = badges

    override fun getDisplayName(): String? = displayName

    override fun getMessageType(): ChatMessageType = cmi.messageType

    override fun getTimestampSeconds(): Long = cmi.timestampSeconds

    override fun getTokens(): List<MessageToken> = tokens

    override fun getUserId(): Int = cmi.userId

    override fun getUserName(): String? = cmi.userName

    override fun isAction(): Boolean = cmi.isAction

    override fun isDeleted(): Boolean = cmi.isDeleted

    override fun isSystemMessage(): Boolean = cmi.isSystemMessage

}
