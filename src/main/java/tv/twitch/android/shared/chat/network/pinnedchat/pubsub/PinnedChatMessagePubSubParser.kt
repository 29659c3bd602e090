/*
 * Turns a pinned-chat pubsub container into UI models: pins made by moderators or the broadcaster,
 * pins paid in currency, and pins paid with bits. Each public parse method first checks its own
 * gate, either the message type or a numeric metadata string, and returns null when that check
 * fails. It then builds the shared part through parseCommonUiModel, which turns message fragments
 * into tokens and author badges into BadgeModel entries. Badge image URLs come from
 * ChatBadgeProvider for the channel, and every pubsub time arrives in seconds and is stored in
 * milliseconds.
 */
package tv.twitch.android.shared.chat.network.pinnedchat.pubsub

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.core.apollo.schema.ProfileInfoParser
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.shared.badges.ChatBadgeProvider
import tv.twitch.android.shared.chat.network.pinnedchat.PinnedChatMessageState
import tv.twitch.android.shared.chat.network.pinnedchat.model.CreatorPinnedChatTime
import tv.twitch.android.shared.chat.network.pinnedchat.model.CreatorPinnedChatUiModel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatLevel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatUiModel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PinnedByUser
import tv.twitch.android.shared.chat.network.pinnedchat.model.PinnedChatCommonUiModel
import tv.twitch.android.shared.chat.network.pinnedchat.pubsub.containers.PinnedChatMessageContainer
import tv.twitch.android.shared.chat.pub.messages.data.ChatMessageAuthor
import tv.twitch.android.shared.chat.pub.messages.data.ChatMessageContent
import tv.twitch.android.shared.chat.pub.model.messages.AutoModMessageFlags
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken
import tv.twitch.android.shared.currency.CurrencyDisplayHelper
import tv.twitch.gql.type.PinnedChatMessageType

class PinnedChatMessagePubSubParser @Inject constructor(
    private val chatBadgeProvider: ChatBadgeProvider,
    private val profileInfoParser: ProfileInfoParser,
    private val currencyDisplayHelper: CurrencyDisplayHelper
) {

    /**
     * For example, 90 seconds becomes 90000; TimeUnit saturates at Long.MAX_VALUE instead of
     * overflowing.
     */
    private fun convertSecondsToMS(seconds: Long): Long = TimeUnit.SECONDS.toMillis(seconds)

    /**
     * A pinner whose id equals the channel id is the broadcaster, and anyone else is treated as a
     * moderator; both use badge version "1". channelId must be a decimal integer string, because
     * toInt throws otherwise.
     */
    private fun getPinnerRoleBadge(channelId: String, pinnedByUserId: String) =
        if (channelId == pinnedByUserId) {
            chatBadgeProvider.getChatBadgeImageUrl(channelId.toInt(), "broadcaster", "1").toString()
        } else {
            chatBadgeProvider.getChatBadgeImageUrl(channelId.toInt(), "moderator", "1").toString()
        }

    private fun getUserRoleBadges(
        channelId: String,
        badges: List<PinnedChatMessageContainer.BadgeDetails?>?
    ) =
        badges?.filterNotNull()?.map {
            BadgeModel(
                setId = it.setID,
                version = it.version,
                imageUrl = chatBadgeProvider.getChatBadgeImageUrl(
                    channelId.toInt(),
                    it.setID,
                    it.version
                ).toString(),
                title = ""
            )
        } ?: listOf()

    /**
     * Shared by all three public parsers. The user names are left empty because the container
     * supplies only display names.
     */
    private fun parseCommonUiModel(channelId: String, container: PinnedChatMessageContainer) =
        PinnedChatCommonUiModel(
            id = container.id,
            channelId = channelId,
            pinnedMessage = ChatMessageContent(
                messageId = container.message.messageId,
                messageText = container.message.content.stringOfMessageAndEmotes,
                messageTokens = parseMessageTokens(container.message.content)
            ),
            author = ChatMessageAuthor(
                authorUserId = container.message.authorDetails.authorUserId,
                authorUserName = "",
                authorDisplayName = container.message.authorDetails.authorDisplayName,
                authorDisplayBadges = getUserRoleBadges(
                    channelId = channelId,
                    badges = container.message.authorDetails.authorDisplayBadges
                ),
                authorColorHex = profileInfoParser.parseCreatorColor(container.message.authorDetails.authorColorHex)
            )
        )

    /**
     * One token per fragment, in the same order as the fragments.
     */
    private fun parseMessageTokens(content: PinnedChatMessageContainer.MessageData.MessageContent): List<MessageToken> =
        content.messageFragments.map {
            // Branch order sets priority: a fragment with an emoticon is an emote even if it also
            // has a link or cheermote. Then come links and cheermotes, and anything else becomes
            // plain text with default AutoMod flags.
            when {
                it.emoticon != null -> {
                    MessageToken.EmoticonToken(
                        text = it.text,
                        emoteId = it.emoticon.emoticonID
                    )
                }
                it.link != null -> {
                    // Only the link host is kept as the token text, not the fragment's own text.
                    MessageToken.UrlToken(
                        it.link.host,
                        false
                    )
                }
                it.cheermote != null -> {
                    MessageToken.BitsToken(
                        prefix = it.cheermote.prefix,
                        numBits = it.cheermote.bitsAmountForCheermote,
                    )
                }
                else -> {
                    MessageToken.TextToken(
                        it.text,
                        AutoModMessageFlags()
                    )
                }
            }
        }

    /**
     * Returns null for any message type other than MOD, so paid pins sent here produce nothing.
     */
    fun parseNewCreatorPinnedMessage(
        pubSubResponse: PinnedChatMessageContainer,
        channelId: String
    ): CreatorPinnedChatUiModel? {
        if (pubSubResponse.message.messageType == PinnedChatMessageType.MOD.rawValue) {
            val common = parseCommonUiModel(
                channelId = channelId,
                container = pubSubResponse
            )
            // All three timestamps are converted the same way; for example, a startTimeSeconds of
            // 1000 becomes a timeMessagePinnedMS of 1000000.
            val timeData = CreatorPinnedChatTime(
                timeMessageSentMS = convertSecondsToMS(pubSubResponse.message.sentAtSeconds),
                timeMessagePinnedMS = convertSecondsToMS(pubSubResponse.message.startTimeSeconds),
                timeMessageUnpinnedMS = convertSecondsToMS(pubSubResponse.message.endTimeSeconds)
            )
            val userData = PinnedByUser(
                pinnedByUserId = pubSubResponse.pinnedBy.pinnedByUserId,
                pinnedByUserName = "",
                pinnedByUserDisplayName = pubSubResponse.pinnedBy.pinnedByDisplayName,
                pinnedByRoleBadgeImageUrl = getPinnerRoleBadge(
                    channelId,
                    pubSubResponse.pinnedBy.pinnedByUserId
                )
            )

            // A freshly parsed pin always starts in the Active state.
            return CreatorPinnedChatUiModel(
                common = common,
                time = timeData,
                pinnedByUser = userData,
                state = PinnedChatMessageState.Active
            )
        }
        return null
    }

    /**
     * amount is an integer string in atomic currency units, combined with exponent as the count of
     * minor-unit digits. For example, amount "500" with exponent "2" is passed as 500 with 2 minor
     * digits.
     */
    fun parseNewPaidPinnedMessage(
        pubSubResponse: PinnedChatMessageContainer,
        channelId: String
    ): PaidPinnedChatUiModel? {
        // Text that is not a whole number, or that is out of Int range, makes the whole result
        // null.
        val atomicUnit = pubSubResponse.message.metadata.amount.toIntOrNull()
        return if (atomicUnit == null) {
            null
        } else {
            PaidPinnedChatUiModel(
                common = parseCommonUiModel(channelId, pubSubResponse),
                startTimeMillisecond = convertSecondsToMS(pubSubResponse.message.startTimeSeconds),
                endTimeMillisecond = convertSecondsToMS(pubSubResponse.message.endTimeSeconds),
                showMessage = !pubSubResponse.message.metadata.isSystemMessage.toBoolean(),
                isSelected = false,
                paidAmount = currencyDisplayHelper.getFormattedPriceWithSymbol(
                    amount = atomicUnit,
                    showMinorUnits = true,
                    minorUnitDigits = pubSubResponse.message.metadata.exponent.toIntOrNull(),
                    currencyCode = pubSubResponse.message.metadata.currency
                ),
                bitsAmount = 0,
                level = PaidPinnedChatLevel.get(pubSubResponse.message.metadata.level)
            )
        }
    }

    /**
     * Same shape as the currency-paid model, but the value comes from bitsAmount.
     */
    fun parseNewPinnedCheerMessage(
        pubSubResponse: PinnedChatMessageContainer,
        channelId: String
    ): PaidPinnedChatUiModel? {
        // Non-numeric or out-of-range bits text yields null, just as amount does for currency
        // pins.
        val bitsAmount = pubSubResponse.message.metadata.bitsAmount.toIntOrNull()
        return if (bitsAmount == null) {
            null
        } else {
            PaidPinnedChatUiModel(
                common = parseCommonUiModel(channelId, pubSubResponse),
                startTimeMillisecond = convertSecondsToMS(pubSubResponse.message.startTimeSeconds),
                endTimeMillisecond = convertSecondsToMS(pubSubResponse.message.endTimeSeconds),
                showMessage = !pubSubResponse.message.metadata.isSystemMessage.toBoolean(),
                isSelected = false,
                paidAmount = "",
                bitsAmount = bitsAmount,
                level = PaidPinnedChatLevel.get(pubSubResponse.message.metadata.level)
            )
        }
    }
}
