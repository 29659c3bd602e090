/*
 * Converts GraphQL chat message payloads into the app's chat models. parseMessageContent turns a
 * message's fragments into typed tokens, and parseSender builds the author with badge image URLs
 * and a parsed color. The two public methods are independent and keep no state of their own; the
 * injected badge provider, URL utilities and profile parser do the lookups.
 */
package tv.twitch.android.shared.chat.network.messages

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.ProfileInfoParser
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.network.InjectableUrlUtils
import tv.twitch.android.shared.badges.ChatBadgeProvider
import tv.twitch.android.shared.chat.pub.messages.data.ChatMessageAuthor
import tv.twitch.android.shared.chat.pub.model.messages.AutoModMessageFlags
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender

class ChatMessageGqlParser @Inject constructor(
    private val chatBadgeProvider: ChatBadgeProvider,
    private val injectableUrlUtils: InjectableUrlUtils,
    private val profileInfoParser: ProfileInfoParser,
) {
    /**
     * Maps each fragment to exactly one token, checking in a fixed order: emote content first,
     * then any fragment whose text passes the URL check, then cheermote content, and plain text
     * otherwise. So a cheermote fragment whose text looked like a URL would become a URL token. A
     * null fragment list yields an empty list.
     */
    private fun parseMessageTokens(fragments: List<ChatMessageContent.Fragment>?): List<MessageToken> {
        return fragments?.map { fragment ->
            val content = fragment.content
            when {
                content?.onEmote != null -> MessageToken.EmoticonToken(fragment.text, content.onEmote.emoteID.toString())
                injectableUrlUtils.isUrlValid(fragment.text) -> MessageToken.UrlToken(fragment.text, false)
                content?.onCheermoteToken != null -> MessageToken.BitsToken(
                    prefix = content.onCheermoteToken.prefix,
                    numBits = content.onCheermoteToken.bitsAmount
                )
                else -> MessageToken.TextToken(fragment.text, AutoModMessageFlags())
            }
        }.orEmpty()
    }

    /**
     * Resolves each non-null display badge to a BadgeModel through the badge provider, and drops
     * any badge for which the provider returns no image URL. If channelId is not an Int string,
     * every badge is dropped: "12345" parses, but "abc" or a number beyond Int range gives null.
     */
    private fun parseUserRoleBadges(
        channelId: String,
        displayBadges: List<ChatMessageSender.DisplayBadge?>?,
    ): List<BadgeModel> {
        return displayBadges?.mapNotNull { displayBadge ->
            displayBadge?.let {
                channelId.toIntOrNull()?.let { channelIdInt: Int ->
                    chatBadgeProvider.getChatBadgeImageUrl(
                        channelId = channelIdInt,
                        badgeName = displayBadge.setID,
                        badgeVersion = displayBadge.version
                    )?.let { imageUrl ->
                        BadgeModel(
                            setId = it.setID,
                            version = it.version,
                            imageUrl = imageUrl,
                            title = "",
                        )
                    }
                }
            }
        }.orEmpty()
    }

    /**
     * Keeps the raw message text alongside the tokens, so callers get both the original string and
     * its parsed pieces.
     */
    fun parseMessageContent(message: ChatMessageContent): tv.twitch.android.shared.chat.pub.messages.data.ChatMessageContent {
        return tv.twitch.android.shared.chat.pub.messages.data.ChatMessageContent(
            messageId = message.id,
            messageText = message.content.text,
            messageTokens = parseMessageTokens(message.content.fragments),
        )
    }

    /**
     * The channel id is used only for the channel-specific badge image lookup.
     */
    fun parseSender(channelId: String, sender: ChatMessageSender.Sender): ChatMessageAuthor {
        return ChatMessageAuthor(
            authorUserId = sender.id,
            authorUserName = sender.login,
            authorDisplayName = sender.displayName,
            authorDisplayBadges = parseUserRoleBadges(channelId, sender.displayBadges),
            authorColorHex = profileInfoParser.parseCreatorColor(sender.chatColor)
        )
    }
}
