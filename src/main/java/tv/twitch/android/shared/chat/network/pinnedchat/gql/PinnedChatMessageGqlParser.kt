/*
 * Turns GraphQL pinned-chat responses into UI models. Each public parse method reads the channel's
 * pinned-message edges and keeps only nodes of one type: MOD, PAID or CHEER. It then runs a
 * per-node parser that returns null whenever a required field is absent, so incomplete nodes are
 * dropped rather than failing the whole response. Per-node parsers share parseCommonUiModel for
 * the id, message and author. Timestamps go through CoreDateUtil, pinner badges through
 * ChatBadgeProvider and paid prices through CurrencyDisplayHelper. The class keeps no mutable
 * state, so its methods can be called in any order.
 */
package tv.twitch.android.shared.chat.network.pinnedchat.gql

import javax.inject.Inject
import tv.twitch.android.shared.badges.ChatBadgeProvider
import tv.twitch.android.shared.chat.network.messages.ChatMessageGqlParser
import tv.twitch.android.shared.chat.network.pinnedchat.PinnedChatMessageState
import tv.twitch.android.shared.chat.network.pinnedchat.model.CreatorPinnedChatTime
import tv.twitch.android.shared.chat.network.pinnedchat.model.CreatorPinnedChatUiModel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatLevel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatUiModel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PinnedByUser
import tv.twitch.android.shared.chat.network.pinnedchat.model.PinnedChatCommonUiModel
import tv.twitch.android.shared.currency.CurrencyDisplayHelper
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional
import tv.twitch.gql.CreatorPinnedChatMessageQuery
import tv.twitch.gql.PaidPinnedChatMessagesQuery
import tv.twitch.gql.PinnedCheerChatMessagesQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender
import tv.twitch.gql.type.PinnedChatMessageType

class PinnedChatMessageGqlParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil,
    private val chatBadgeProvider: ChatBadgeProvider,
    private val chatMessageGqlParser: ChatMessageGqlParser,
    private val currencyDisplayHelper: CurrencyDisplayHelper
) {
    /**
     * Picks the broadcaster badge when the pinner is the channel owner and the moderator badge
     * otherwise. For example, channel "123" pinned by "123" gets broadcaster, while a pin by "456"
     * gets moderator. The lookup is always keyed by the channel, never the pinner. toInt throws
     * NumberFormatException if channelId is not a decimal integer.
     */
    private fun getPinnerRoleBadge(channelId: String, pinnerId: String): String {
        val badgeUrl = if (channelId == pinnerId) {
            chatBadgeProvider.getChatBadgeImageUrl(
                channelId.toInt(),
                "broadcaster",
                "1"
            )
        } else {
            chatBadgeProvider.getChatBadgeImageUrl(
                channelId.toInt(),
                "moderator",
                "1"
            )
        }
        return "$badgeUrl"
    }

    private fun getTimeInMills(dateString: String): Long = coreDateUtil.getDateInMillis(
        dateString
    )

    /**
     * Builds the fields common to creator, paid and cheer pins, so all three models carry the
     * message and author in the same shape.
     */
    private fun parseCommonUiModel(
        id: String,
        channelId: String,
        content: ChatMessageContent,
        sender: ChatMessageSender.Sender
    ) =
        PinnedChatCommonUiModel(
            id = id,
            channelId = channelId,
            pinnedMessage = chatMessageGqlParser.parseMessageContent(content),
            author = chatMessageGqlParser.parseSender(channelId, sender)
        )

    /**
     * Returns null unless content, sender and pinner are all present. Sent time comes from the
     * message itself, pinned time from the node's updatedAt, and unpinned time from endsAt only
     * when it is set. The state is always Active here.
     */
    private fun parseCreatorMessageFromGql(channelId: String, node: CreatorPinnedChatMessageQuery.Node): CreatorPinnedChatUiModel? {
        val chatMessageContent = node.pinnedMessage?.chatMessageContent
        val sender = node.pinnedMessage?.chatMessageSender?.sender
        val pinnedBy = node.pinnedBy
        return if (chatMessageContent != null && sender != null && pinnedBy != null) {
            CreatorPinnedChatUiModel(
                parseCommonUiModel(node.id, channelId, chatMessageContent, sender),
                CreatorPinnedChatTime(
                    timeMessageSentMS = getTimeInMills(node.pinnedMessage.sentAt),
                    timeMessagePinnedMS = getTimeInMills(node.updatedAt),
                    timeMessageUnpinnedMS = node.endsAt?.let { getTimeInMills(it) }
                ),
                PinnedByUser(
                    pinnedByUserId = pinnedBy.id,
                    pinnedByUserName = pinnedBy.login,
                    pinnedByUserDisplayName = pinnedBy.displayName,
                    pinnedByRoleBadgeImageUrl = getPinnerRoleBadge(channelId, pinnedBy.id)
                ),
                PinnedChatMessageState.Active
            )
        } else {
            null
        }
    }

    /**
     * All three parts are required, and a null from any of them yields null, which makes
     * parsePaidMessageFromGql drop the node.
     */
    private fun parsePaidAmount(amount: Int?, exponent: Int?, currency: String?) =
        if (amount != null && exponent != null && currency != null) {
            currencyDisplayHelper.getFormattedPriceWithSymbol(
                amount,
                true,
                exponent,
                currency
            )
        } else {
            null
        }

    /**
     * A paid node is kept only when it has a message, a sender, an end time and a formattable
     * price. The formatted price string goes in the slot where the cheer parser puts an empty
     * string, and 0 goes where it puts the bits amount. The boolean is the inverse of
     * isPaidSystemMessage.
     */
    private fun parsePaidMessageFromGql(channelId: String, node: PaidPinnedChatMessagesQuery.Node): PaidPinnedChatUiModel? {
        val pinnedMessage = node.pinnedMessage
        val sender = pinnedMessage?.chatMessageSender?.sender
        val endsAt = node.endsAt
        val amount = parsePaidAmount(node.paidAmount, node.paidExponent, node.paidCurrency)
        return if (pinnedMessage != null && sender != null && endsAt != null && amount != null) {
            PaidPinnedChatUiModel(
                parseCommonUiModel(node.id, channelId, pinnedMessage.chatMessageContent, pinnedMessage.chatMessageSender.sender),
                coreDateUtil.getDateInMillis(node.startsAt),
                coreDateUtil.getDateInMillis(node.endsAt),
                !node.isPaidSystemMessage,
                false,
                amount,
                0,
                PaidPinnedChatLevel.get(node.paidLevel?.rawValue)
            )
        } else {
            null
        }
    }

    /**
     * Mirrors the paid parser, but takes the raw bitsAmount as the amount and passes an empty
     * string for the formatted price. The first boolean is always true.
     */
    private fun parsePinnedCheerMessageFromGql(channelId: String, node: PinnedCheerChatMessagesQuery.Node): PaidPinnedChatUiModel? {
        val pinnedMessage = node.pinnedMessage
        val sender = pinnedMessage?.chatMessageSender?.sender
        val endsAt = node.endsAt
        val amount = node.bitsAmount
        return if (pinnedMessage != null && sender != null && endsAt != null && amount != null) {
            PaidPinnedChatUiModel(
                parseCommonUiModel(node.id, channelId, pinnedMessage.chatMessageContent, pinnedMessage.chatMessageSender.sender),
                coreDateUtil.getDateInMillis(node.startsAt),
                coreDateUtil.getDateInMillis(node.endsAt),
                true,
                false,
                "",
                amount,
                PaidPinnedChatLevel.get(node.paidLevel?.rawValue)
            )
        } else {
            null
        }
    }

    fun parseCreatorPinnedMessageResponse(
        data: CreatorPinnedChatMessageQuery.Data,
        channelId: String
    ): Optional<CreatorPinnedChatUiModel> {
        // Only the first MOD edge is used. A missing channel, missing edges or no MOD node all
        // give an empty Optional.
        val edge = data.channel?.pinnedChatMessages?.edges?.firstOrNull { edge ->
            edge.node?.type == PinnedChatMessageType.MOD
        }?.node ?: return Optional.empty()
        // A MOD node lacking content, sender or pinner makes the parser return null, which is
        // wrapped by toOptional.
        return parseCreatorMessageFromGql(
            channelId,
            edge
        ).toOptional()
    }

    fun parsePaidPinnedChatMessagesResponse(
        data: PaidPinnedChatMessagesQuery.Data,
        channelId: String
    ): List<PaidPinnedChatUiModel> {
        // Edges here are nullable, so null edges fail the PAID filter. Results are newest-first by
        // start time, for example starts at 2000 and 1000 come out as 2000 then 1000.
        val edges = data.channel?.pinnedChatMessages?.edges ?: return emptyList()
        return edges.filter { edge ->
            edge?.node?.type == PinnedChatMessageType.PAID
        }.mapNotNull { edge ->
            edge?.node?.let { parsePaidMessageFromGql(channelId, it) }
        }.sortedByDescending { it.startTimeMillisecond }
    }

    fun parsePinnedCheerChatMessagesResponse(
        data: PinnedCheerChatMessagesQuery.Data,
        channelId: String
    ): List<PaidPinnedChatUiModel> {
        // Same pipeline as the paid list, but keeps CHEER nodes. Incomplete nodes are dropped by
        // mapNotNull before sorting by start time, newest first.
        val edges = data.channel?.pinnedChatMessages?.edges ?: return emptyList()
        return edges.filter { edge ->
            edge.node?.type == PinnedChatMessageType.CHEER
        }.mapNotNull { edge ->
            edge.node?.let { parsePinnedCheerMessageFromGql(channelId, it) }
        }.sortedByDescending { it.startTimeMillisecond }
    }
}
