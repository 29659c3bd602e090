/*
 * Builds analytics property maps for channel points actions and sends each one through
 * AnalyticsTracker under a fixed event name. The actions are viewing and selecting rewards,
 * spending points, goal and prediction impressions and spends, bonus claims and the earnings
 * scorecard. Every map starts from createSharedProperties, which adds the signed-in user's id and
 * login plus the channel's id and login. Two pieces of state are shared across calls. The
 * channelInfo stored by updateChannelInfo is the only channel source for the goal/prediction
 * impression, goal contribution and prediction-spend methods. The UUID made by
 * viewChannelPointsRewards is attached as view_uuid to later events, so that call should come
 * first or view_uuid is sent as null.
 */
package tv.twitch.android.shared.community.points.core

import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.chat.ChatUserStatus
import tv.twitch.android.models.communitychallenges.submodel.GoalState
import tv.twitch.android.models.communitypoints.ActiveClaimModel
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.models.communitypoints.RewardFlowCustomModel
import tv.twitch.android.models.communitypoints.RewardFlowEmoteModel
import tv.twitch.android.shared.community.points.models.PredictionType
import tv.twitch.android.shared.community.points.models.RewardClickInfo
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionEventRegionRestriction
import tv.twitch.android.shared.community.points.pub.models.PredictionStatus
import tv.twitch.android.shared.community.points.pub.models.UserPredictionResult
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewDelegateEvent
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.one.chat.pub.toChatRoomType

class CommunityPointsTracker @Inject constructor(
	private val analyticsTracker: AnalyticsTracker,
	private val twitchAccountManager: TwitchAccountManager,
	private val communityPointsUtil: CommunityPointsUtil,
) {

	/**
	 * Read only by goalImpressionEvent, predictionImpressionEvent, goalContributionEvent and
	 * spendOnPredictionEvent; while it is null those calls send nothing at all.
	 */
	private var channelInfo: ChannelInfo? = null
	/**
	 * Null until the first viewChannelPointsRewards call; afterwards every select, impression and
	 * spend event carries this value so they can be grouped under the latest view.
	 */
	private var lastViewedRewardUUID: String? = null

	/**
	 * The type string is sent as viewer_type by earningsReportShown.
	 */
	sealed class ViewerType(val type: String) {
		object Broadcaster : ViewerType("broadcaster")
		object Moderator : ViewerType("moderator")
		object Viewer : ViewerType("viewer")
	}

	fun updateChannelInfo(channelInfo: ChannelInfo) {
		this.channelInfo = channelInfo
	}

	fun viewChannelPointsRewards(channelInfo: ChannelInfo, chatModeMetadata: ChatModeMetadata) {
		val properties = createSharedProperties(channelInfo)
		// A fresh value on every call, so each opening of the rewards list starts a new view id
		// and replaces the one later events will carry.
		lastViewedRewardUUID = UUID.randomUUID().toString()
		properties.put(
			"view_uuid",
			lastViewedRewardUUID
		)
		properties.put("chatroom_type", chatModeMetadata.toChatRoomType())
		analyticsTracker.trackEvent("channel_points_client_view_rewards", properties)
	}

	fun selectChannelPointsReward(info: RewardClickInfo, reward: CommunityPointsReward, isEligible: Boolean) {
		val properties = createSharedProperties(info.channelInfo)
		// Reads the id from the latest view; if no view was tracked yet, the value is null.
		properties["view_uuid"] = lastViewedRewardUUID
		properties["reward_id"] = reward.getRewardIdString()
		properties["reward_cost"] = reward.cost
		properties["reward_type"] = reward.rewardToTypeString()
		properties["user_points_balance"] = info.balance
		properties["transaction_uuid"] = info.transactionId
		// Regular rewards are always reported as available, unlike goals and predictions where
		// availability is computed from their state.
		properties["is_available"] = true
		properties["is_eligible"] = isEligible
		analyticsTracker.trackEvent("channel_points_client_select_reward", properties)
	}

	fun spendPoints(channelInfo: ChannelInfo, reward: CommunityPointsReward, transactionId: String, chatModeMetadata: ChatModeMetadata) {
		// Uses the channel passed in by the caller, not the stored channelInfo, so this works even
		// before updateChannelInfo.
		val properties = createSharedProperties(channelInfo)
		properties["view_uuid"] = lastViewedRewardUUID
		properties["points_spent"] = reward.cost
		properties["reward_id"] = reward.getRewardIdString()
		properties["reward_type"] = reward.rewardToTypeString()
		properties["transaction_uuid"] = transactionId
		properties["chatroom_type"] = chatModeMetadata.toChatRoomType()
		analyticsTracker.trackEvent("channel_points_client_spend_points", properties)
	}

	/**
	 * Track when a goal is selected on the channel points pane
	 */
	fun selectGoalEvent(info: RewardClickInfo, goal: Goal, isRewardsEnabled: Boolean, isEligible: Boolean) {
		val properties = createSharedProperties(info.channelInfo)
		properties["view_uuid"] = lastViewedRewardUUID
		properties["reward_id"] = goal.id
		properties["reward_type"] = "community_challenge"
		// For goals, reward_type_detail carries the pointsContributed value instead of a status
		// string.
		properties["reward_type_detail"] = goal.pointsContributed
		properties["user_points_balance"] = info.balance
		properties["is_available"] = isAvailable(goal, isRewardsEnabled)
		// The balance check is added on top of the caller's flag: a balance of 0 gives false even
		// when isEligible is true.
		properties["is_eligible"] = info.balance > 0 && isEligible

		analyticsTracker.trackEvent("channel_points_client_select_reward", properties)
	}

	/**
	 * Track when a prediction is selected on the channel points pane
	 */
	fun selectPredictionEvent(info: RewardClickInfo, predictionEvent: PredictionEvent, predictionEventRegionRestriction: PredictionEventRegionRestriction, hasParticipated: Boolean) {
		val properties = createSharedProperties(info.channelInfo)
		properties["view_uuid"] = lastViewedRewardUUID
		properties["reward_id"] = predictionEvent.id
		properties["reward_type"] = "prediction"
		properties["reward_type_detail"] = getPredictionStatusTrackingStr(predictionEvent)
		properties["user_points_balance"] = info.balance
		properties["is_available"] = isAvailable(predictionEvent)
		// Eligible needs all three: not region-blocked, not already participated, and a positive
		// balance. For example, NOT_BLOCKED with balance 100 but hasParticipated true gives false.
		properties["is_eligible"] = predictionEventRegionRestriction == PredictionEventRegionRestriction.NOT_BLOCKED && !hasParticipated && info.balance > 0
		// The two lock flags are exclusive; both are false when the restriction is NOT_BLOCKED.
		properties["is_prediction_region_locked"] = predictionEventRegionRestriction == PredictionEventRegionRestriction.REGION_LOCKED
		properties["is_prediction_category_region_locked"] = predictionEventRegionRestriction == PredictionEventRegionRestriction.CATEGORY_REGION_LOCKED

		analyticsTracker.trackEvent("channel_points_client_select_reward", properties)
	}

	/**
	 * Track when a goal is shown on the channel points pane
	 */
	fun goalImpressionEvent(goal: Goal, position: Int, isRewardsEnabled: Boolean) {
		// Silently skipped when updateChannelInfo has not been called yet.
		channelInfo?.let {
			val properties = createSharedProperties(it)
			properties["reward_id"] = goal.id
			properties["reward_type"] = "community_challenge"
			properties["reward_type_detail"] = goal.pointsContributed
			properties["position"] = position
			properties["view_uuid"] = lastViewedRewardUUID
			properties["is_available"] = isAvailable(goal, isRewardsEnabled)

			analyticsTracker.trackEvent("channel_points_client_reward_impression", properties)
		}
	}

	/**
	 * Track when a prediction is shown on the channel points pane
	 */
	fun predictionImpressionEvent(predictionEvent: PredictionEvent, position: Int) {
		channelInfo?.let {
			val properties = createSharedProperties(it)
			properties["reward_id"] = predictionEvent.id
			properties["reward_type"] = "prediction"
			properties["reward_type_detail"] = getPredictionStatusTrackingStr(predictionEvent)
			properties["position"] = position
			properties["view_uuid"] = lastViewedRewardUUID
			properties["is_available"] = isAvailable(predictionEvent)

			analyticsTracker.trackEvent("channel_points_client_reward_impression", properties)
		}
	}

	/**
	 * Track when points are contributed to a goal
	 */
	fun goalContributionEvent(pointsSpent: Int, totalPointsSpent: Int, goal: Goal, transactionId: String, chatModeMetadata: ChatModeMetadata) {
		channelInfo?.let {
			val properties = createSharedProperties(it)
			properties["view_uuid"] = lastViewedRewardUUID
			properties["points_spent"] = pointsSpent
			properties["reward_id"] = goal.id
			properties["reward_type"] = "community_challenge"
			properties["reward_type_detail"] = goal.pointsContributed
			// True only on an exact match. For example, a total of 500 with a per-stream maximum
			// of 500 gives true, while 400 gives false.
			properties["contributed_max"] = totalPointsSpent == goal.perStreamUserMaximumContribution
			properties["total_points_spent"] = totalPointsSpent
			properties["transaction_uuid"] = transactionId
			properties["chatroom_type"] = chatModeMetadata.toChatRoomType()

			analyticsTracker.trackEvent("channel_points_client_spend_points", properties)
		}
	}

	/**
	 * Track when points are spent on a prediction
	 */
	fun spendOnPredictionEvent(makePrediction: PredictionViewDelegateEvent.PredictOnOutcome, predictionEvent: PredictionEvent, predictionResult: UserPredictionResult.Success, chatModeMetadata: ChatModeMetadata) {
		channelInfo?.let {
			val properties = createSharedProperties(it)
			properties["view_uuid"] = lastViewedRewardUUID
			properties["points_spent"] = makePrediction.amount
			properties["reward_id"] = predictionEvent.id
			properties["reward_type"] = "prediction"
			properties["reward_type_detail"] = getDetailStr(makePrediction)
			properties["transaction_uuid"] = predictionResult.transactionId
			// True only when the returned prediction points equal exactly 250000; any other value,
			// larger or smaller, gives false.
			properties["contributed_max"] = predictionResult.result.points == 250000
			properties["chatroom_type"] = chatModeMetadata.toChatRoomType()

			analyticsTracker.trackEvent("channel_points_client_spend_points", properties)
		}
	}

	/**
	 * Builds the outcome label from the zero-based index shifted to one-based. For example, index
	 * 0 with CUSTOM gives "outcome_1_modified", and index 2 with SPECTATOR gives
	 * "outcome_3_default".
	 */
	private fun getDetailStr(outcome: PredictionViewDelegateEvent.PredictOnOutcome): String {
		val str = when (outcome.predictionType) {
			PredictionType.DEFAULT_PREDICTION,
			PredictionType.SPECTATOR -> "default"
			PredictionType.CUSTOM -> "modified"
		}

		return "outcome_${outcome.predictionIndex + 1}_$str"
	}

	/**
	 * Pending states are folded into their final state. Any status not listed maps to null, which
	 * is stored as a null reward_type_detail rather than leaving the key out.
	 */
	private fun getPredictionStatusTrackingStr(event: PredictionEvent): String? {
		return when (event.status) {
			PredictionStatus.ACTIVE -> "active"
			PredictionStatus.RESOLVED,
			PredictionStatus.RESOLVE_PENDING -> "resolved"
			PredictionStatus.CANCELED,
			PredictionStatus.CANCEL_PENDING -> "canceled"
			PredictionStatus.LOCKED -> "submission_closed"
			else -> null
		}
	}

	/**
	 * Both reward-flow overloads funnel into spendPointsHelper and take the channel from the model
	 * instead of from stored state.
	 */
	fun spendPoints(model: RewardFlowEmoteModel, chatModeMetadata: ChatModeMetadata) {
		spendPointsHelper(model.reward, model.channelName, model.channelId, model.transactionId, chatModeMetadata)
	}

	fun spendPoints(model: RewardFlowCustomModel, chatModeMetadata: ChatModeMetadata) {
		spendPointsHelper(model.reward, model.channelName, model.channelId, model.transactionId, chatModeMetadata)
	}

	private fun spendPointsHelper(
		reward: CommunityPointsReward,
		rewardChannelName: String,
		rewardChannelId: String,
		transactionId: String,
		chatModeMetadata: ChatModeMetadata
	) {
		// Integer.parseInt throws NumberFormatException for a non-numeric channel id, so no event
		// is sent in that case.
		val properties = createSharedProperties(rewardChannelName, Integer.parseInt(rewardChannelId))
		properties["view_uuid"] = lastViewedRewardUUID
		properties["points_spent"] = reward.cost
		properties["reward_id"] = reward.getRewardIdString()
		properties["reward_type"] = reward.rewardToTypeString()
		properties["transaction_uuid"] = transactionId
		properties["chatroom_type"] = chatModeMetadata.toChatRoomType()

		analyticsTracker.trackEvent("channel_points_client_spend_points", properties)
	}

	/**
	 * The when is exhaustive over the two reward subclasses, so a new subclass fails to compile
	 * here until it is mapped.
	 */
	private fun CommunityPointsReward.rewardToTypeString() = when (this) {
		is CommunityPointsReward.Custom -> "custom"
		is CommunityPointsReward.Automatic -> "automatic"
	}

	/**
	 * Automatic rewards use their type's string form as the id, while custom rewards use their own
	 * id.
	 */
	private fun CommunityPointsReward.getRewardIdString() = when (this) {
		is CommunityPointsReward.Custom -> this.id
		is CommunityPointsReward.Automatic -> this.type.toString()
	}

	private fun createSharedProperties(channelInfo: ChannelInfo): MutableMap<String, Any?> =
		createSharedProperties(channelInfo.name, channelInfo.id)


	/**
	 * Returns a new map on each call, so every event fills its own copy. The user id and login are
	 * read from the account manager at call time.
	 */
	private fun createSharedProperties(channelLogin: String, channelId: Int) = mutableMapOf<String, Any?>().apply {
		put("user_id", twitchAccountManager.userId)
		put("login", twitchAccountManager.username)
		put("channel_id", channelId)
		put("channel_login", channelLogin)
	}

	fun earningsReportShown(channel: ChannelInfo, chatUserStatus: ChatUserStatus) {
		val properties = createSharedProperties(channel)
		// Takes its viewer type from ChatUserStatus, and ui_context is fixed to the reward
		// selection pane.
		properties["viewer_type"] = chatUserStatus.getViewerType().type
		properties["ui_context"] = "reward_selection_pane"
		analyticsTracker.trackEvent("channel_points_view_earn_scorecard", properties)
	}

	fun claimShown(claimModel: ActiveClaimModel) {
		val properties = createSharedProperties(claimModel.channelInfo)
		properties["bonus_uuid"] = claimModel.id
		properties["ui_context"] = "chat_input_box"
		analyticsTracker.trackEvent("channel_points_client_bonus_points_impression", properties)
	}

	fun claimRedeemed(activeClaimModel: ActiveClaimModel) {
		val properties = createSharedProperties(activeClaimModel.channelInfo)
		properties["points_claimed"] = activeClaimModel.basePoints
		// points_claimed is the base amount, the multiplier is computed from the claim's
		// multipliers list by CommunityPointsUtil, and total_points_claimed is the earned amount.
		properties["multiplier"] = communityPointsUtil.calculateMultiplier(activeClaimModel.multipliers)
		properties["total_points_claimed"] = activeClaimModel.pointsEarned
		properties["bonus_uuid"] = activeClaimModel.id
		properties["ui_context"] = "chat_input_box"
		analyticsTracker.trackEvent("channel_points_client_bonus_points_claim", properties)
	}

	fun claimEligible(
		claimModel: ActiveClaimModel
	) {
		val properties = createSharedProperties(claimModel.channelInfo)
		properties["bonus_uuid"] = claimModel.id
		// Sends only the shared fields and the bonus id, with no ui_context.
		analyticsTracker.trackEvent("channel_points_client_bonus_points_eligible_check", properties)
	}

	/**
	 * The broadcaster check comes first, so a broadcaster who is also a moderator is reported as
	 * broadcaster.
	 */
	private fun ChatUserStatus.getViewerType(): ViewerType = when {
		this.isBroadcaster -> ViewerType.Broadcaster
		this.isMod -> ViewerType.Moderator
		else -> ViewerType.Viewer
	}

	/**
	 * All three must hold: the goal is in stock, it has started, and rewards are enabled; any one
	 * false makes it unavailable.
	 */
	private fun isAvailable(goal: Goal, isRewardsEnabled: Boolean): Boolean {
		return goal.isInStock && goal.status == GoalState.Started && isRewardsEnabled
	}

	/**
	 * Only ACTIVE counts as available; locked, resolved, canceled and pending statuses all give
	 * false.
	 */
	private fun isAvailable(event: PredictionEvent): Boolean {
		return event.status == PredictionStatus.ACTIVE
	}

	companion object

}
