package tv.twitch.android.shared.chat.chomments

import javax.inject.Provider
import tv.twitch.android.models.chat.MessageBadge
import tv.twitch.android.models.chomments.ChommentModel
import tv.twitch.android.shared.chat.ChatMessageParser
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageInterface
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageType
import tv.twitch.android.shared.chat.pub.model.ChatMessageTokenizerWrapper
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken
import tv.twitch.chat.library.tokenization.EmoteRange

/**
 * Shows a video comment (chat replay) through the chat message interface, so it is drawn like a
 * live chat line: the body is split into tokens with its emote ranges, badges come from the
 * commenter's badges. A comment has no wall-clock timestamp of its own here.
 */
class ChommentModelDelegate(
    private val chomment: ChommentModel,
    private val chatMessageParserProvider: Provider<ChatMessageParser>,
    private val chatMessageTokenizer: ChatMessageTokenizerWrapper
) : ChatMessageInterface {

    private val messageTokens: List<MessageToken> by lazy {
        val emoteRanges = chomment.message.emoticons
            .map { EmoteRange(it.id, it.begin, it.end) }
            .sortedBy { it.start }
        chatMessageTokenizer.tokenizeMessage(chomment.message.body.orEmpty(), emoteRanges, true, false, false, false)
    }

    override fun getBadges(): List<MessageBadge> =
        chatMessageParserProvider.get().badgesFromUserBadges(chomment.message.userBadges)

    override fun getDisplayName(): String = chomment.commenter.displayName

    override fun getMessageType(): ChatMessageType = ChatMessageType.None

    override fun getTimestampSeconds(): Long = 0L

    override fun getTokens(): List<MessageToken> = messageTokens

    override fun getUserId(): Int = chomment.commenter.id.toIntOrNull() ?: 0

    override fun getUserName(): String = chomment.commenter.username

    override fun isAction(): Boolean = false

    override fun isDeleted(): Boolean = false

    override fun isSystemMessage(): Boolean = false
}
