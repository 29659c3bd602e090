/*
 * Converts chat-library badges and message tokens into the app's MessageBadge and MessageToken
 * models. Each public method accepts a null collection and returns an empty list for it. The
 * tokens method dispatches on the library token subtype to one private builder per kind. Text
 * tokens carry their AutoMod levels through autoModFlags.
 */
package tv.twitch.android.shared.chat

import javax.inject.Inject
import tv.twitch.android.models.UserBadgeModel
import tv.twitch.android.models.chat.MessageBadge
import tv.twitch.android.shared.chat.pub.model.messages.AutoModMessageFlags
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken
import tv.twitch.chat.library.model.AutoModFlags
import tv.twitch.chat.library.model.ChatMessageBadge

class ChatMessageParser @Inject constructor() {

    /**
     * Null entries are skipped, so the result can be shorter than the input. The library badge
     * name becomes the MessageBadge name.
     */
    fun badgesFromChatMessage(badges: List<ChatMessageBadge?>?): List<MessageBadge> =
        badges?.mapNotNull { badge -> badge?.let { MessageBadge(it.name, it.version) } } ?: emptyList()

    /**
     * Uses the badge id as the MessageBadge name. Entries are non-null, so the result has the same
     * size as the input.
     */
    fun badgesFromUserBadges(badges: List<UserBadgeModel>?): List<MessageBadge> =
        badges?.map { badge -> MessageBadge(badge.id, badge.version) } ?: emptyList()

    /**
     * Any token subtype without a branch maps to null and is dropped. For example, [Text,
     * unrecognised, Url] yields two tokens.
     */
    fun tokens(chatTokens: Iterable<tv.twitch.chat.library.model.MessageToken>?): List<MessageToken> =
        chatTokens
            ?.mapNotNull { chatToken ->
                when (chatToken) {
                    is tv.twitch.chat.library.model.MessageToken.BitsToken -> bitsToken(chatToken)
                    is tv.twitch.chat.library.model.MessageToken.EmoteToken -> emoteToken(chatToken)
                    is tv.twitch.chat.library.model.MessageToken.MentionToken -> mentionToken(chatToken)
                    is tv.twitch.chat.library.model.MessageToken.TextToken -> textToken(chatToken)
                    is tv.twitch.chat.library.model.MessageToken.UrlToken -> urlToken(chatToken)
                    else -> null
                }
            } ?: emptyList()

    /**
     * Copies the four AutoMod levels in the order identity, sexual, aggressive, profanity.
     */
    private fun autoModFlags(flags: AutoModFlags) =
        AutoModMessageFlags(flags.identityLevel, flags.sexualLevel, flags.aggressiveLevel, flags.profanityLevel)

    private fun bitsToken(token: tv.twitch.chat.library.model.MessageToken.BitsToken) =
        MessageToken.BitsToken(token.prefix, token.numBits)

    /**
     * Library emote tokens become EmoticonToken, keeping their text and id.
     */
    private fun emoteToken(token: tv.twitch.chat.library.model.MessageToken.EmoteToken) =
        MessageToken.EmoticonToken(token.text, token.id)

    private fun mentionToken(token: tv.twitch.chat.library.model.MessageToken.MentionToken) =
        MessageToken.MentionToken(token.text, token.username, token.isLocalUser)

    private fun textToken(token: tv.twitch.chat.library.model.MessageToken.TextToken) =
        MessageToken.TextToken(token.text, autoModFlags(token.flags))

    /**
     * Keeps the library hidden flag, whereas ChatMessageTokenizerWrapperImpl.tokenizeMessage
     * always passes false.
     */
    private fun urlToken(token: tv.twitch.chat.library.model.MessageToken.UrlToken) =
        MessageToken.UrlToken(token.url, token.hidden)
}
