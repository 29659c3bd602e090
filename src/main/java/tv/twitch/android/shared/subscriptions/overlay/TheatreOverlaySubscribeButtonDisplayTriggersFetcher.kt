/*
 * Turns three kinds of live channel activity into a stream of display signals for the theatre
 * overlay subscribe button, and the current experiment variant decides which kind is used. Chat
 * message batches are grouped into per-minute counts, and a signal fires when the current minute
 * jumps sharply over the one before. Mass-gift subscription notices fire a signal unless the
 * current user sent a subscription notice within the cooldown. Creator goal pub-sub events fire on
 * goal creation or when an update crosses the halfway or ninety-percent mark. The two mutable
 * fields hold the chat and gift state, which lives on this instance across all calls to
 * observeDisplayTriggers.
 */
package tv.twitch.android.shared.subscriptions.overlay

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.helpers.TheatreOverlaySubscribeButtonExperiment
import tv.twitch.android.provider.experiments.helpers.TheatreOverlaySubscribeButtonExperimentVariants
import tv.twitch.android.shared.chat.pub.IChatConnectionController
import tv.twitch.android.shared.chat.pub.events.ChatNoticeEvent
import tv.twitch.android.shared.creator.goals.data.ICreatorGoalsDataSource
import tv.twitch.android.shared.creator.goals.pubsub.CreatorGoalPubSubEvent
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.chat.library.model.ChatSubscriptionNoticeType

class TheatreOverlaySubscribeButtonDisplayTriggersFetcher @Inject constructor(
    private val chatConnectionControllerProvider: Provider<IChatConnectionController>,
    private val accountManager: TwitchAccountManager,
    private val coreDateUtil: CoreDateUtil,
    private val theatreOverlaySubscribeButtonExperiment: TheatreOverlaySubscribeButtonExperiment,
    private val creatorGoalsDataSource: ICreatorGoalsDataSource,
) {
    companion object {
        /**
         * A mass-gift notice must report at least this massGiftCount to produce a signal.
         */
        private const val TWO_POINT_FIVE_GIFT_SUBS: Int = 4
        /**
         * Whole minutes that must pass after the current user's own subscription notice before
         * mass gifts can trigger again; the comparison is strict, so 30 minutes and 59 seconds
         * still blocks.
         */
        private const val GIFT_SUB_FREQUENCY_IN_MINUTES: Int = 30

        private const val HALF_GOAL_COMPLETE_PERCENT = 0.5
        private const val NINETY_PERCENT_GOAL_COMPLETE = 0.9
        /**
         * The previous minute needs at least this many messages before a rise in activity counts.
         */
        private const val CHAT_MESSAGE_COUNT_THRESHOLD = 10
        private const val CHAT_ACTIVITY_THRESHOLD_PERCENT = 0.75
    }

    /**
     * One bucket of chat activity keyed by epoch minute, together with the total from the minute
     * just before it.
     */
    private data class MessagesReceivedSummary(
        val timestampInMinutes: Long,
        val count: Int,
        val countOneMinuteBack: Int,
    )

    /**
     * Stays 0 until the commerce stream sees a subscription notice whose user id matches the
     * signed-in user.
     */
    private var latestGiftSubsUsedTimestamp: Long = 0
    /**
     * Null until the first message batch arrives; each later batch replaces it in the chat stream.
     */
    private var latestMessagesReceivedSummary: MessagesReceivedSummary? = null

    private fun createUpdatedMessagesReceivedSummary(
        currentTimeMillis: Long,
        previousMessagesReceivedSummary: MessagesReceivedSummary?,
        newMessageCount: Int
    ): MessagesReceivedSummary {
        val currentTimeMinutes = TimeUnit.MILLISECONDS.toMinutes(currentTimeMillis)
        // A gap of two or more minutes starts a fresh bucket with no history. For example, bucket
        // (100, 12, 0) plus 5 messages at minute 101 gives (101, 5, 12), and 20 more in minute 101
        // gives (101, 25, 12).
        return if (previousMessagesReceivedSummary == null || previousMessagesReceivedSummary.timestampInMinutes < currentTimeMinutes - 1) {
            MessagesReceivedSummary(currentTimeMinutes, newMessageCount, 0)
        } else if (previousMessagesReceivedSummary.timestampInMinutes == currentTimeMinutes - 1) {
            MessagesReceivedSummary(currentTimeMinutes, newMessageCount, previousMessagesReceivedSummary.count)
        } else {
            previousMessagesReceivedSummary.copy(
                count = previousMessagesReceivedSummary.count + newMessageCount,
            )
        }
    }

    private fun isEligibleSubGoalEvent(event: CreatorGoalPubSubEvent): Boolean {
        return when (event) {
            is CreatorGoalPubSubEvent.CreatorGoalCreated -> {
                true
            }
            is CreatorGoalPubSubEvent.CreatorGoalUpdated -> {
                val numContributions = event.data.goal.currentContributions
                val targetContributions = event.data.goal.targetContributions
                // True only when this update moves the ratio across 0.5 or 0.9, measured against
                // the same count minus one contribution.
                targetContributions > 0 && // Prevent divide by 0 errors
                        ((numContributions / targetContributions >= HALF_GOAL_COMPLETE_PERCENT && (numContributions - 1) / targetContributions < HALF_GOAL_COMPLETE_PERCENT)
                                || ((numContributions / targetContributions >= NINETY_PERCENT_GOAL_COMPLETE && (numContributions - 1) / targetContributions < NINETY_PERCENT_GOAL_COMPLETE)))
            }
            is CreatorGoalPubSubEvent.CreatorGoalAchieved -> {
                false
            }
            is CreatorGoalPubSubEvent.CreatorGoalFinished -> {
                false
            }
        }
    }
    /**
     * For example, 12 messages last minute and 25 now gives (25 - 12) / 12 ≈ 1.08, and 12 ≥ 10, so
     * it returns true.
     */
    private fun shouldDisplayOverlayBasedOnVariantThreeRules(summary: MessagesReceivedSummary): Boolean {
        val currentMessageCount = summary.count
        if (currentMessageCount == 0) {
            return false
        }
        val previousMessageCount = summary.countOneMinuteBack
        // If the previous count is zero, float division yields Infinity rather than throwing, and
        // hasEnoughMessages then rejects it.
        val chatMessagePercentageChange = (currentMessageCount - previousMessageCount) /
                previousMessageCount.toFloat()
        val hasEnoughMessages = previousMessageCount >= CHAT_MESSAGE_COUNT_THRESHOLD
        val hasEnoughChatActivity = chatMessagePercentageChange >= CHAT_ACTIVITY_THRESHOLD_PERCENT
        return hasEnoughMessages && hasEnoughChatActivity
    }

    /**
     * The summary is rebuilt from the stored one on each batch, so a signal can fire on several
     * batches within the same minute.
     */
    private fun subscribeToChatMessageEventTriggers(): Flowable<Unit> =
        subscribeToChatMessagesReceivedKmp().map { numberOfMessages ->
            createUpdatedMessagesReceivedSummary(
                coreDateUtil.getCurrentTimeInMillis(),
                latestMessagesReceivedSummary,
                numberOfMessages
            )
        }.doOnNext {
            // Stored before the filter so that batches which raise no signal still add to the
            // minute's count.
            latestMessagesReceivedSummary = it
        }.filter { messagesReceivedSummary ->
            shouldDisplayOverlayBasedOnVariantThreeRules(messagesReceivedSummary)
        }.map {
            Unit
        }

    private fun subscribeToChatMessagesReceivedKmp(): Flowable<Int> =
        // Stream received message batches from the chat connection controller and map each to its message count
        chatConnectionControllerProvider.get().observeMessagesReceived().map {
            val messageCount = it.messages.size
            messageCount
        }

    private fun subscribeToCommerceSpentTriggers(): Flowable<Unit> =
        // Stream subscription notices from the chat connection controller and map each to whether it should trigger the overlay
        chatConnectionControllerProvider.get().observeNoticeEvents()
            .ofType(ChatNoticeEvent.SubscriptionNoticeEvent::class.java).map { subNoticeEvent ->
                val userId = accountManager.getUserId()
                // The current user's own notice restarts the cooldown and never raises a signal.
                if (subNoticeEvent.notice.userMessage.userInfo.userId == userId) {
                    // The notice comes from the current user
                    latestGiftSubsUsedTimestamp = coreDateUtil.getCurrentTimeInMillis()
                    return@map false
                }
                // Only mass gifts from other users count, and only when the current user's
                // timestamp is unset or older than the cooldown.
                subNoticeEvent.notice.noticeType == ChatSubscriptionNoticeType.SubMassGift &&
                        subNoticeEvent.notice.massGiftCount >= TWO_POINT_FIVE_GIFT_SUBS &&
                        (
                                latestGiftSubsUsedTimestamp == 0L || // No previous subscription notice from the user
                                        (TimeUnit.MILLISECONDS.toMinutes(
                                            coreDateUtil.getCurrentTimeInMillis() -
                                                    latestGiftSubsUsedTimestamp
                                        ) >
                                                GIFT_SUB_FREQUENCY_IN_MINUTES) // No subscription notice from the user in the last 30 minutes
                                )
            }.filter { it }.map { Unit }

    private fun subscribeToSubGoalVariantTriggers(channelId: Int): Flowable<Unit> =
        creatorGoalsDataSource.creatorSubscriptionGoalsPubSubEventObserver(channelId)
        .filter { creatorGoalEvent ->
            isEligibleSubGoalEvent(creatorGoalEvent)
        }.map {
            Unit
        }

    fun observeDisplayTriggers(channelId: Int): Flowable<Unit> {
        // The variant is read once, when this is called. Any variant not listed gets a Flowable
        // that completes without emitting.
        return when (theatreOverlaySubscribeButtonExperiment.currentExperimentVariant) {
            TheatreOverlaySubscribeButtonExperimentVariants.COMMERCE_SPENT_INCREASED -> {
                subscribeToCommerceSpentTriggers()
            }
            TheatreOverlaySubscribeButtonExperimentVariants.CHAT_ACTIVITY_INCREASED -> {
                subscribeToChatMessageEventTriggers()
            }
            TheatreOverlaySubscribeButtonExperimentVariants.SUB_GOAL_STARTED_OR_UPDATED -> {
                subscribeToSubGoalVariantTriggers(channelId)
            }
            else -> Flowable.empty()
        }
    }
}
