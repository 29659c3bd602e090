/*
 * Sends poll analytics to AnalyticsTracker as property maps. interactWithPoll reports expand,
 * collapse and vote actions, and also emits a separate channel-points spend event when points were
 * spent. viewPoll reports an impression with vote totals and remaining time. Every event includes
 * the current user id from TwitchAccountManager.
 */
package tv.twitch.android.shared.polls

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.one.chat.pub.toChatRoomType
import tv.twitch.android.shared.polls.pub.PollModel

class PollsTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val twitchAccountManager: TwitchAccountManager
) {

    /**
     * The type strings are the values sent under action and action_source.
     */
    sealed class PollAction(val type: String) {
        object Expand : PollAction("expand")
        object Collapse : PollAction("collapse")
        object Vote : PollAction("vote")
    }

    sealed class PollActionSource(val type: String) {
        object PollInput : PollActionSource("poll_input")
        object ChatCommand : PollActionSource("chat_command")
    }

    companion object {
        private const val PLATFORM_EVENT = "polls_client_interaction"
        private const val IMPRESSION_EVENT = "polls_client_impression"
        private const val POINTS_SPENT_EVENT = "channel_points_client_spend_points"
        private const val REWARD_TYPE = "poll"
    }

    /**
     * Called only from interactWithPoll, before the interaction event is sent. Channel id and
     * login come from the poll's own channelInfo, and the channel and reward keys are left out
     * entirely when channelInfo or the poll is null.
     */
    private fun spendPoints(
        channelInfo: ChannelInfo?,
        pollModel: PollModel?,
        channelPointsSpent: Int,
        chatModeMetadata: ChatModeMetadata
    ) {
        val pointsSpentAnalyticsProps = mutableMapOf<String, Any?>()

        pointsSpentAnalyticsProps["user_id"] = twitchAccountManager.getUserId()
        pointsSpentAnalyticsProps["login"] = twitchAccountManager.getUsername()

        channelInfo?.let {
            pointsSpentAnalyticsProps["channel_id"] = it.id
            pointsSpentAnalyticsProps["channel_login"]= it.name
        }

        pointsSpentAnalyticsProps["points_spent"] = channelPointsSpent

        pollModel?.let {
            pointsSpentAnalyticsProps["reward_id"] = it.id
        }

        pointsSpentAnalyticsProps["reward_type"] = REWARD_TYPE
        // The chat mode comes from interactWithPoll, whose parameter defaults to ColumnChat.
        pointsSpentAnalyticsProps["chatroom_type"] = chatModeMetadata.toChatRoomType()

        analyticsTracker.trackEvent(POINTS_SPENT_EVENT, pointsSpentAnalyticsProps)
    }

    /**
     * channel_id is stored even when null, while poll_id is omitted when there is no poll. Passing
     * any channelPointsSpent, including 0, adds channel_points_spent and also triggers the spend
     * event.
     */
    fun interactWithPoll(
        channelId: Int?,
        action: PollAction,
        actionSource: PollActionSource,
        pollModel: PollModel? = null,
        channelPointsSpent: Int? = null,
        chatModeMetadata: ChatModeMetadata = ChatModeMetadata.ColumnChat
    ) {
        val analyticsProps = mutableMapOf<String, Any?>()
        analyticsProps["user_id"] = twitchAccountManager.getUserId()

        analyticsProps["channel_id"] = channelId

        pollModel?.let {
            analyticsProps["poll_id"] = it.id
        }

        channelPointsSpent?.let {
            analyticsProps["channel_points_spent"] = it
            spendPoints(pollModel?.channelInfo, pollModel, it, chatModeMetadata)
        }

        analyticsProps["action"] = action.type
        analyticsProps["action_source"] = actionSource.type

        analyticsTracker.trackEvent(
            PLATFORM_EVENT,
            analyticsProps
        )
    }

    fun viewPoll(pollModel: PollModel, channelId: Int) {
        val analyticsProps = mutableMapOf<String, Any?>()

        analyticsProps["user_id"] = twitchAccountManager.getUserId()

        analyticsProps["channel_id"] = channelId

        analyticsProps["poll_id"] = pollModel.id

        analyticsProps["total_responses"] = pollModel.votes.total

        analyticsProps["channel_points_per_vote"] = pollModel.settings.channelPointsVoteSettings.cost

        // Remaining time is truncated to whole seconds, so 45,900 ms is reported as 45. An ended
        // poll reports 0 because getRemainingDurationMS clamps at zero.
        analyticsProps["poll_duration_seconds_remaining"] =
            TimeUnit.MILLISECONDS.toSeconds(PollsUtil.getRemainingDurationMS(pollModel))

        analyticsTracker.trackEvent(
            IMPRESSION_EVENT,
            analyticsProps
        )
    }
}
