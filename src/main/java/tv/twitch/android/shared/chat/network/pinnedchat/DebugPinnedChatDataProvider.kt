/*
 * Builds fixed sample pinned-chat models without a server: one creator pin, ten paid pins and ten
 * pinned cheers. Every builder goes through createDebugCommonUiModel. It uses when-branches on the
 * username to pick the message text, the tokens, the badges and the name colour. Timestamps are
 * read from CoreDateUtil on each call, so start and end times are relative to that moment, and
 * repeated calls give fresh windows. Nothing is cached, and every call builds new objects.
 */
package tv.twitch.android.shared.chat.network.pinnedchat

import android.graphics.Color
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.shared.chat.network.pinnedchat.model.CreatorPinnedChatTime
import tv.twitch.android.shared.chat.network.pinnedchat.model.CreatorPinnedChatUiModel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatLevel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatUiModel
import tv.twitch.android.shared.chat.network.pinnedchat.model.PinnedByUser
import tv.twitch.android.shared.chat.network.pinnedchat.model.PinnedChatCommonUiModel
import tv.twitch.android.shared.chat.pub.messages.data.ChatMessageAuthor
import tv.twitch.android.shared.chat.pub.messages.data.ChatMessageContent
import tv.twitch.android.shared.chat.pub.model.messages.AutoModMessageFlags
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken
import tv.twitch.android.util.CoreDateUtil

/**
 * The injected CoreDateUtil supplies every timestamp these models carry.
 */
class DebugPinnedChatDataProvider @Inject constructor(
    private val coreDateUtil: CoreDateUtil
) {
    /**
     * The index becomes the pin id, the message id and the author id at once. A paid pin and a
     * cheer with the same index therefore carry the same ids. The channel is always qa_partner,
     * and userKey serves as both the user name and the display name.
     */
    private fun createDebugCommonUiModel(index: Int, userKey: String): PinnedChatCommonUiModel {
        return PinnedChatCommonUiModel(
            id = index.toString(),
            channelId = "qa_partner",
            pinnedMessage = ChatMessageContent(
                messageId = index.toString(),
                messageText = getDebugMessage(userKey),
                messageTokens = getDebugMessageTokens(userKey)
            ),
            author = ChatMessageAuthor(
                authorUserId = index.toString(),
                authorUserName = userKey,
                authorDisplayName = userKey,
                authorDisplayBadges = getDebugBadges(userKey),
                authorColorHex = getAuthorColorHex(userKey)
            )
        )
    }

    /**
     * Every debug message that includes an emote uses this one fixed emote name and id.
     */
    private fun createDebugEmoteToken(): MessageToken.EmoticonToken {
        return MessageToken.EmoticonToken(
            "LUL",
            "425618"
        )
    }

    /**
     * Builds a paid pin whose price is preformatted text such as $5.00, with bitsAmount left at 0.
     * Its window starts now and ends durationSeconds later, so 30 s gives an end 30,000 ms after
     * the start.
     */
    private fun createDebugPaidPinnedChat(
        index: Int,
        userKey: String,
        amountText: String,
        level: PaidPinnedChatLevel,
        durationSeconds: Long,
        isVisible: Boolean
    ): PaidPinnedChatUiModel {
        // Start and end each read the clock separately, so end minus start can exceed the duration
        // by the time between the two reads.
        return PaidPinnedChatUiModel(
            common = createDebugCommonUiModel(index, userKey),
            startTimeMillisecond = coreDateUtil.getCurrentTimeInMillis(),
            endTimeMillisecond = coreDateUtil.getCurrentTimeInMillis() + TimeUnit.SECONDS.toMillis(durationSeconds),
            showMessage = isVisible,
            isSelected = false,
            paidAmount = amountText,
            bitsAmount = 0,
            level = level
        )
    }

    /**
     * Uses the same window logic as createDebugPaidPinnedChat, but the value is a bit count and
     * the amount text is empty. The two kinds differ only in which of paidAmount and bitsAmount is
     * set.
     */
    private fun createDebugPinnedCheer(
        index: Int,
        userKey: String,
        bits: Int,
        level: PaidPinnedChatLevel,
        durationSeconds: Long,
        isVisible: Boolean
    ): PaidPinnedChatUiModel {
        return PaidPinnedChatUiModel(
            common = createDebugCommonUiModel(index, userKey),
            startTimeMillisecond = coreDateUtil.getCurrentTimeInMillis(),
            endTimeMillisecond = coreDateUtil.getCurrentTimeInMillis() + TimeUnit.SECONDS.toMillis(durationSeconds),
            showMessage = isVisible,
            isSelected = false,
            paidAmount = "",
            bitsAmount = bits,
            level = level
        )
    }

    private fun createDebugTextToken(text: String): MessageToken.TextToken {
        return MessageToken.TextToken(
            text = text,
            flags = AutoModMessageFlags(0, 0, 0, 0)
        )
    }

    /**
     * Maps three known usernames to fixed colours and any other name to a fallback.
     * Color.parseColor returns a packed ARGB int and throws on a malformed colour string.
     */
    private fun getAuthorColorHex(username: String): Int {
        return when (username) {
            "plzdrink" -> {
                Color.parseColor("#448CF7")
            }
            "plzstand" -> {
                Color.parseColor("#C93817")
            }
            "plzsit" -> {
                Color.parseColor("#0FA89F")
            }
            else -> {
                Color.parseColor("#8C6918")
            }
        }
    }

    /**
     * Every user gets the subscriber badge first. plzstand adds verified and partner, and plzsit
     * adds partner. plzdrink and any unknown name get only the subscriber badge.
     */
    private fun getDebugBadges(username: String): List<BadgeModel> {
        return when (username) {
            "plzdrink" -> {
                listOf(
                    getSubscribeBadge()
                )
            }
            "plzstand" -> {
                listOf(
                    getSubscribeBadge(),
                    getVerifiedBadge(),
                    getPartnerBadge()
                )
            }
            "plzsit" -> {
                listOf(
                    getSubscribeBadge(),
                    getPartnerBadge()
                )
            }
            else -> {
                listOf(
                    getSubscribeBadge()
                )
            }
        }
    }

    /**
     * Keep this in step with getDebugMessageTokens, since both choose text by username. A branch
     * changed in one and not the other makes the plain text and the tokens disagree.
     */
    private fun getDebugMessage(username: String): String {
        return when (username) {
            "plzdrink" -> {
                getMediumText()
            }
            "plzstand" -> {
                getReallyLongText()
            }
            else -> {
                getShortText()
            }
        }
    }

    /**
     * plzdrink gets the medium text, and any other name except plzstand gets the short text, each
     * followed by one emote token. plzsit falls into else here. plzstand gets only the long text
     * with no emote. The emote exists only in the tokens and never in messageText.
     */
    private fun getDebugMessageTokens(username: String): List<MessageToken> {
        return when (username) {
            "plzdrink" -> {
                listOf(createDebugTextToken(getMediumText()), createDebugEmoteToken())
            }
            "plzstand" -> {
                listOf(createDebugTextToken(getReallyLongText()))
            }
            else -> {
                listOf(createDebugTextToken(getShortText()), createDebugEmoteToken())
            }
        }
    }

    private fun getMediumText(): String {
        return "Thank you so much for an amazing stream. " +
            "You are an inspiration to all of us! Your stream last saturday was awesome. I hope you continue to stream."
    }

    /**
     * Its image URL is the same one getCreatorPinnedChat passes to PinnedByUser.
     */
    private fun getPartnerBadge(): BadgeModel {
        return BadgeModel(
            "1",
            "1",
            "https://static-cdn.jtvnw.net/badges/v1/5527c58c-fb7d-422d-b71b-f309dcb85cc1/1",
            "partner"
        )
    }

    /**
     * Repeats sentences to give a message far longer than the medium and short samples.
     */
    private fun getReallyLongText(): String {
        return "This is to test a really long text. " +
            "Guys can you please not spam the chat.? " +
            "My mom bought me this new laptop and it gets really hot when the chat is being spammed. " +
            "Now my leg is starting to hurt because it is getting so hot. Please, if you don't want me to get burned, then dont spam the chat. " +
            "Guys can you please not spam the chat.? " +
            "My mom bought me this new laptop and it gets really hot when the chat is being spammed. " +
            "Guys can you please not spam the chat.? " +
            "My mom bought me this new laptop and it gets really hot when the chat is being spammed. " +
            "Now my leg is starting to hurt because it is getting so hot. Please, if you don't want me to get burned, then dont spam the chat."
    }

    private fun getShortText(): String {
        return "Thank you so much for an amazing stream."
    }

    private fun getSubscribeBadge(): BadgeModel {
        return BadgeModel(
            "1",
            "6",
            "https://static-cdn.jtvnw.net/badges/v1/ed51a614-2c44-4a60-80b6-62908436b43a/2",
            "subscriber"
        )
    }

    private fun getVerifiedBadge(): BadgeModel {
        return BadgeModel(
            "1",
            "7",
            "https://static-cdn.jtvnw.net/badges/v1/d12a2e27-16f6-41d0-ab77-b780518f00a3/1",
            "verified"
        )
    }

    /**
     * Builds the single creator pin for plzdrink with index 1, so its ids match entry 1 of each
     * list. It is sent and pinned now, unpinned one minute later (now + 60,000 ms), marked Active
     * and pinned by a fixed qa_partner user.
     */
    fun getCreatorPinnedChat(): CreatorPinnedChatUiModel {
        return CreatorPinnedChatUiModel(
            common = createDebugCommonUiModel(1, "plzdrink"),
            time = CreatorPinnedChatTime(
                timeMessagePinnedMS = coreDateUtil.getCurrentTimeInMillis(),
                timeMessageSentMS = coreDateUtil.getCurrentTimeInMillis(),
                timeMessageUnpinnedMS = coreDateUtil.getCurrentTimeInMillis() + TimeUnit.MINUTES.toMillis(1L)
            ),
            pinnedByUser = PinnedByUser(
                "55696719",
                "qa_partner",
                "Qa_Partner",
                "https://static-cdn.jtvnw.net/badges/v1/5527c58c-fb7d-422d-b71b-f309dcb85cc1/1"
            ),
            state = PinnedChatMessageState.Active
        )
    }

    /**
     * Returns ten paid pins with indexes 0 to 9. Users cycle plzdrink, plzsit, plzstand by index
     * mod 3, levels run ONE to TEN, and durations grow from 30 s to 18,000 s. For example, index 4
     * is plzsit at $50.00, level FIVE, ending 1,800,000 ms after its start. Only index 1 has
     * showMessage false.
     */
    fun getPaidPinnedChatList(): List<PaidPinnedChatUiModel> {
        return listOf(
            createDebugPaidPinnedChat(0, "plzdrink", "$1.00", PaidPinnedChatLevel.ONE, 30L, true),
            createDebugPaidPinnedChat(1, "plzsit", "$5.00", PaidPinnedChatLevel.TWO, 150L, false),
            createDebugPaidPinnedChat(2, "plzstand", "$10.00", PaidPinnedChatLevel.THREE, 300L, true),
            createDebugPaidPinnedChat(3, "plzdrink", "$20.00", PaidPinnedChatLevel.FOUR, 600L, true),
            createDebugPaidPinnedChat(4, "plzsit", "$50.00", PaidPinnedChatLevel.FIVE, 1800L, true),
            createDebugPaidPinnedChat(5, "plzstand", "$100.00", PaidPinnedChatLevel.SIX, 3600L, true),
            createDebugPaidPinnedChat(6, "plzdrink", "$200.00", PaidPinnedChatLevel.SEVEN, 7200L, true),
            createDebugPaidPinnedChat(7, "plzsit", "$300.00", PaidPinnedChatLevel.EIGHT, 10800L, true),
            createDebugPaidPinnedChat(8, "plzstand", "$400.00", PaidPinnedChatLevel.NINE, 14400L, true),
            createDebugPaidPinnedChat(9, "plzdrink", "$500.00", PaidPinnedChatLevel.TEN, 18000L, true)
        )
    }

    /**
     * Mirrors getPaidPinnedChatList with the same users, levels, durations and visibility, so
     * entry i of each list shares ids and timing. Only the bit count replaces the amount text.
     */
    fun getPinnedCheerList(): List<PaidPinnedChatUiModel> {
        return listOf(
            createDebugPinnedCheer(0, "plzdrink", 100, PaidPinnedChatLevel.ONE, 30L, true),
            createDebugPinnedCheer(1, "plzsit", 500, PaidPinnedChatLevel.TWO, 150L, false),
            createDebugPinnedCheer(2, "plzstand", 100, PaidPinnedChatLevel.THREE, 300L, true),
            createDebugPinnedCheer(3, "plzdrink", 200, PaidPinnedChatLevel.FOUR, 600L, true),
            createDebugPinnedCheer(4, "plzsit", 500, PaidPinnedChatLevel.FIVE, 1800L, true),
            createDebugPinnedCheer(5, "plzstand", 10000, PaidPinnedChatLevel.SIX, 3600L, true),
            createDebugPinnedCheer(6, "plzdrink", 20000, PaidPinnedChatLevel.SEVEN, 7200L, true),
            createDebugPinnedCheer(7, "plzsit", 30000, PaidPinnedChatLevel.EIGHT, 10800L, true),
            createDebugPinnedCheer(8, "plzstand", 40000, PaidPinnedChatLevel.NINE, 14400L, true),
            createDebugPinnedCheer(9, "plzdrink", 50000, PaidPinnedChatLevel.TEN, 18000L, true)
        )
    }
}
