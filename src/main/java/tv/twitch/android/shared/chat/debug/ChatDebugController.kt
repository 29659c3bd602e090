/*
 * Builds synthetic chat notices and pushes each one onto a single shared PublishSubject as
 * ChatDebugEvent.ChatNotice. The notices are charity donations, cheers, raids, reward gifts,
 * subscriptions and viewer milestones. Charity, cheer, reward gift and milestone notices are
 * assembled synchronously from fixed fake sender data and the current time. Raid and sub notices
 * first fetch data through ChatDebugApi and emit only inside the safeSubscribe callback, so those
 * send methods return before their event is pushed. Because the class is a singleton holding a
 * PublishSubject, subscribers receive only events sent after they subscribe.
 */
package tv.twitch.android.shared.chat.debug

import android.graphics.Color
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.models.debug.IDebugEvent
import tv.twitch.android.shared.chat.ChatDebugEvent
import tv.twitch.android.shared.chat.pub.api.ChatDebugApi
import tv.twitch.android.shared.chat.pub.events.ChatNoticeEvent
import tv.twitch.android.shared.chat.pub.model.CharityDonationNotice
import tv.twitch.android.shared.chat.pub.model.ChatRewardGiftNotice
import tv.twitch.android.shared.chat.pub.model.CheeringExplicitPurchaseNotice
import tv.twitch.android.shared.chat.pub.model.RewardGiftTriggerType
import tv.twitch.android.shared.chat.pub.model.ViewerMilestoneNotice
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe
import tv.twitch.chat.library.model.ChatMessageBadge
import tv.twitch.chat.library.model.ChatMessageFlags
import tv.twitch.chat.library.model.ChatMessageInfo
import tv.twitch.chat.library.model.ChatRaidNotice
import tv.twitch.chat.library.model.ChatSubscriptionNotice
import tv.twitch.chat.library.model.ChatSubscriptionNoticePlan
import tv.twitch.chat.library.model.ChatSubscriptionNoticeType
import tv.twitch.chat.library.model.ChatUserInfo
import tv.twitch.chat.library.model.ChatUserMode
import tv.twitch.chat.library.model.MessageToken
import tv.twitch.chat.library.model.UserInfo

@Singleton
class ChatDebugController @Inject constructor(private val chatDebugApi: ChatDebugApi) {
    /**
     * A PublishSubject keeps no buffer, so an event sent while nobody is subscribed is lost.
     */
    val debugEventSubject: PublishSubject<IDebugEvent> = PublishSubject.create()

    fun sendCharityDonationNotice(channelId: Int) {
        val senderUserId = "fake_sender"
        val senderDisplayName = "Fake_Sender"

        val messageText = "This is a fake sub message."
        val senderInfo = ChatUserInfo(senderUserId, senderDisplayName)
        // Integer division turns milliseconds into whole seconds, truncating the remainder; for
        // example, 1_700_000_123_456 ms becomes 1_700_000_123.
        val epochTimeSeconds = System.currentTimeMillis() / 1000L
        // The whole message text travels as one TextToken, and no badges are attached.
        val charityNoticeDebugInfo = ChatMessageInfo(
            senderInfo,
            ChatMessageFlags(),
            epochTimeSeconds,
            0,
            listOf(MessageToken.TextToken(messageText)),
            emptyList(),
            "",
            emptyMap()
        )

        val charityDonationNotice = CharityDonationNotice(charityNoticeDebugInfo, "Fake Charity", 1000, "USD")
        // The notice is wrapped twice: first as a ChatNoticeEvent tied to the given channelId,
        // then as the ChatDebugEvent type that the subject emits.
        val charityDonationNoticeEvent = ChatNoticeEvent.CharityDonationChatNoticeEvent(channelId, charityDonationNotice)
        val charityDonationDebugEvent = ChatDebugEvent.ChatNotice(charityDonationNoticeEvent)
        debugEventSubject.onNext(charityDonationDebugEvent)
    }

    fun sendCheeringUserNotice(channelId: Int, anonymous: Boolean) {
        val totalBitsContributed = 1000

        val messageText = "This is a fake cheer message."
        val senderUserId = "fake_sender"
        val senderDisplayName = "Fake Sender"
        val userInfo = ChatUserInfo(
            senderUserId,
            senderDisplayName,
            ChatUserMode(),
            Color.argb(255, 80, 151, 49).toUInt()
        )

        val messageFlags = ChatMessageFlags()

        val epochTimeSeconds = System.currentTimeMillis() / 1000
        // Unlike the other fake messages, this one carries a moderator badge with version "1".
        val messageInfo = ChatMessageInfo(
            userInfo,
            messageFlags,
            epochTimeSeconds,
            0,
            listOf(MessageToken.TextToken(messageText)),
            listOf(ChatMessageBadge("moderator", "1")),
            "",
            emptyMap()
        )

        val currency = "USD"
        val ribbonColor = "81274"
        val simpleBadgeURL = "alert"
        // The anonymous flag from the caller is forwarded unchanged; every other field is fixed.
        val sharedCheerDebugNotice = CheeringExplicitPurchaseNotice(
            messageInfo,
            totalBitsContributed,
            currency,
            2,
            ribbonColor,
            anonymous,
            simpleBadgeURL
        )
        val cheerNoticeEvent = ChatNoticeEvent.CheeringExplicitPurchaseNoticeEvent(channelId, sharedCheerDebugNotice)
        val cheerDebugEvent = ChatDebugEvent.ChatNotice(cheerNoticeEvent)
        debugEventSubject.onNext(cheerDebugEvent)
    }

    fun sendRaid(raidingUserLogin: String, viewerCount: Int) {
        // Nothing is emitted in sendRaid itself; the raid event is built and pushed only when the
        // fetched raider reaches this callback.
        chatDebugApi.getDebugRaider(raidingUserLogin).async().safeSubscribe { raider ->
            val userCreatedAt = ""
            val raiderInfo = UserInfo(
                raider.id,
                null,
                raider.login ?: "",
                raider.displayName ?: ""
            )

            val raidNotice = ChatRaidNotice(userCreatedAt, raider.profileImageURL ?: "", raiderInfo, viewerCount)
            // The event is keyed by the raider's own id, because this method takes no channel id.
            val raidNoticeEvent = ChatNoticeEvent.RaidNoticeEvent(raider.id, raidNotice)
            val raidEvent = ChatDebugEvent.ChatNotice(raidNoticeEvent)
            debugEventSubject.onNext(raidEvent)
        }
    }

    fun sendRewardGiftNotice(channelId: Int) {
        val userId = "fake_sender"
        val chatUserInfo = ChatUserInfo(userId, "Fake_Sender")
        val flags = ChatMessageFlags()
        val epochTimeSeconds = System.currentTimeMillis() / 1000L
        // This message has no text tokens or badges; "rewardgift" fills the string slot that the
        // other fake messages leave empty.
        val chatMessageInfo = ChatMessageInfo(
            chatUserInfo,
            flags,
            epochTimeSeconds,
            0,
            emptyList(),
            emptyList(),
            "rewardgift",
            emptyMap()
        )

        // Fixed values: a Sub trigger with amount 2, and 7 users selected out of 7 rewards.
        val rewardGiftNotice = ChatRewardGiftNotice(
            chatMessage = chatMessageInfo,
            triggerType = RewardGiftTriggerType.Sub,
            triggerAmount = 2,
            usersSelectedCount = 7,
            totalRewardCount = 7
        )

        val rewardGiftNoticeEvent = ChatNoticeEvent.RewardGiftNoticeEvent(channelId, rewardGiftNotice)
        val rewardGiftDebugEvent = ChatDebugEvent.ChatNotice(rewardGiftNoticeEvent)
        debugEventSubject.onNext(rewardGiftDebugEvent)
    }

    fun sendSubNotice(
        channelName: String,
        userLogin: String,
        streakMonthCount: Int,
        cumulativeMonthCount: Int,
        plan: ChatSubscriptionNoticePlan
    ) {
        // The notice is looked up by channel name and user login, and the resulting channelId
        // comes from that response, not from the caller.
        chatDebugApi.getDebugSubNotice(channelName, userLogin).async().safeSubscribe { subNotice ->
            val channelId = subNotice.channelId
            val eventType = ChatSubscriptionNoticeType.Sub
            val payloadMessage = "This is a fake sub message."
            // The first two arguments are positional login and display name, while the sender id
            // is passed by name.
            val senderInfo = ChatUserInfo(
                subNotice.senderLogin,
                subNotice.senderDisplayName,
                userId = subNotice.senderUserId
            )
            val messageFlags = ChatMessageFlags()
            val epochTimeSeconds = System.currentTimeMillis() / 1000
            val chatMessageInfoDebug = ChatMessageInfo(
                senderInfo,
                messageFlags,
                epochTimeSeconds,
                0,
                listOf(MessageToken.TextToken(payloadMessage)),
                emptyList(),
                "",
                emptyMap()
            )

            // The final argument is derived from the streak: a streakMonthCount of 0 gives false,
            // and 3 gives true.
            val chatSubNotice = ChatSubscriptionNotice(
                chatMessageInfoDebug,
                "",
                streakMonthCount,
                cumulativeMonthCount,
                0,
                0,
                0,
                eventType,
                plan,
                null,
                "",
                "",
                streakMonthCount > 0
            )

            val subNoticeEvent =
                ChatNoticeEvent.SubscriptionNoticeEvent(
                    channelId,
                    subNotice.senderDisplayName ?: subNotice.senderLogin ?: subNotice.senderUserId.toString(),
                    chatSubNotice
                )
            val subDebugEvent = ChatDebugEvent.ChatNotice(subNoticeEvent)
            debugEventSubject.onNext(subDebugEvent)
        }
    }

    fun sendViewerMilestoneNotice(channelId: Int) {
        val messageText = "great content!"
        val senderUserId = "fake_sender"
        val senderDisplayName = "Fake_Sender"

        val milestoneId = ""
        val milestoneCategory = "55696719"
        val milestoneScope = "qa_partner"
        val milestoneType = "Fake Sender"
        val milestoneValue = 3
        val minimumRewardLength = 250

        val senderInfo = ChatUserInfo(senderUserId, senderDisplayName)
        val flags = ChatMessageFlags()
        val epochTimeSeconds = System.currentTimeMillis() / 1000
        val chatMessageInfo = ChatMessageInfo(
            senderInfo,
            flags,
            epochTimeSeconds,
            0,
            listOf(MessageToken.TextToken(messageText)),
            emptyList(),
            "viewermilestone",
            emptyMap()
        )

        // The milestone carries a watch streak value of 3 and a bonus amount of 250, and its
        // message uses the "viewermilestone" string.
        val viewerMilestoneNotice = ViewerMilestoneNotice(
            messageId = milestoneId,
            userId = senderUserId,
            username = senderUserId,
            userDisplayName = senderDisplayName,
            watchStreakValue = milestoneValue,
            communityPointBonusAmount = minimumRewardLength,
            chatMessageInfo = chatMessageInfo
        )

        val milestoneNoticeEvent = ChatNoticeEvent.ViewerMilestoneNoticeEvent(channelId, viewerMilestoneNotice)
        val milestoneDebugEvent = ChatDebugEvent.ChatNotice(milestoneNoticeEvent)
        debugEventSubject.onNext(milestoneDebugEvent)
    }
}
