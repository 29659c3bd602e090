/*
 * Models each state of a community-points reward flow as a closed set of values with read-only
 * properties: selection interstitials, redemption errors, a sub-emote grid, an emote picker, an
 * in-progress redemption, end states, and prediction and goal views. Every state exposes a
 * nullable reward through the base constructor. States tied to one reward override it with a
 * non-null, sometimes narrowed, type, and the rest pass null. Because the hierarchy is sealed, a
 * `when` over it can be exhaustive, and the nested groups can be matched as a family or member by
 * member.
 */
package tv.twitch.android.shared.community.points.core

import tv.twitch.android.models.communitypoints.CommunityPointsCustomRedeemStatus
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsSendMessageStatus
import tv.twitch.android.models.communitypoints.CommunityPointsUnlockedEmoteError
import tv.twitch.android.models.communitypoints.EmoteVariant
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.messageinput.pub.tray.Icon

/**
 * States that pass reward = null report null here, so code reading reward through the base type
 * must handle null.
 */
sealed class ActiveRewardState(open val reward: CommunityPointsReward?) {

    data class RewardSelectionInterstitial(
        override val reward: CommunityPointsReward,
        val interstitial: SelectionInterstitial,
    ) : ActiveRewardState(reward)

    /**
     * Carries no reward; it is built from the channel settings and channel name alone.
     */
    data class RewardsDisabledError(
        val settings: ChannelSettings,
        val channelName: String,
    ) : ActiveRewardState(reward = null)

    data class RewardSelectionError(
        override val reward: CommunityPointsReward,
        val settings: ChannelSettings,
        val error: SelectionError,
    ) : ActiveRewardState(reward)

    /**
     * Narrows reward to the Custom subtype, unlike the general selection and send-message errors.
     */
    data class CustomRewardWithInputRedemptionError(
        override val reward: CommunityPointsReward.Custom,
        val error: CommunityPointsCustomRedeemStatus,
    ) : ActiveRewardState(reward)

    /**
     * Same narrowed reward as the with-input variant, but it also carries channel settings.
     */
    data class CustomRewardNoInputRedemptionError(
        override val reward: CommunityPointsReward.Custom,
        val settings: ChannelSettings,
        val error: CommunityPointsCustomRedeemStatus,
    ) : ActiveRewardState(reward)

    data class RewardSendMessageRedemptionError(
        override val reward: CommunityPointsReward,
        val error: CommunityPointsSendMessageStatus,
    ) : ActiveRewardState(reward)

    data class ShowSubEmotesGrid(
        override val reward: CommunityPointsReward,
        val emoteVariants: List<EmoteVariant>,
        val settings: ChannelSettings,
        val transactionId: String,
    ) : ActiveRewardState(reward)

    /**
     * Singleton with no data: equality is identity, so every reference to it compares equal.
     */
    object ShowEmotePicker : ActiveRewardState(reward = null)

    /**
     * defaultText defaults to null, so callers may omit it.
     */
    data class RedeemingReward(
        override val reward: CommunityPointsReward,
        val communityPointsIcon: Icon,
        val defaultText: String? = null,
    ) : ActiveRewardState(reward)

    /**
     * This and the next two end states are data-free singletons, like ShowEmotePicker.
     */
    object RewardDismissed : ActiveRewardState(reward = null)

    object RewardCancelled : ActiveRewardState(reward = null)

    object RewardRedeemed : ActiveRewardState(reward = null)

    data class RewardUnlockEmoteError(
        override val reward: CommunityPointsReward,
        val error: CommunityPointsUnlockedEmoteError,
    ) : ActiveRewardState(reward)

    /**
     * Each subclass re-declares settings and predictionEvent as overrides, and reward is fixed to
     * null for the whole group.
     */
    sealed class PredictionEventView(
        open val settings: ChannelSettings,
        open val predictionEvent: PredictionEvent,
    ) : ActiveRewardState(reward = null) {

        data class PredictionDetails(
            override val settings: ChannelSettings,
            override val predictionEvent: PredictionEvent,
        ) : PredictionEventView(settings = settings, predictionEvent = predictionEvent)

        data class PredictionCelebration(
            override val settings: ChannelSettings,
            override val predictionEvent: PredictionEvent,
        ) : PredictionEventView(settings, predictionEvent)

        // initialPageIndex is not range-checked here, and being in the data-class constructor it
        // takes part in equality, so the same event at page 0 and at page 1 compares unequal.
        data class PredictionMultiOptionOutcomeDetails(
            override val settings: ChannelSettings,
            override val predictionEvent: PredictionEvent,
            val initialPageIndex: Int,
        ) : PredictionEventView(settings, predictionEvent)
    }

    /**
     * Mirrors PredictionEventView: a goal plus settings, with reward always null.
     */
    sealed class GoalView(
        open val settings: ChannelSettings,
        open val goal: Goal,
    ) : ActiveRewardState(reward = null) {

        data class GoalEnded(
            override val settings: ChannelSettings,
            override val goal: Goal,
        ) : GoalView(settings = settings, goal = goal)

        data class GoalContributionSuccess(
            override val settings: ChannelSettings,
            override val goal: Goal,
        ) : GoalView(settings = settings, goal = goal)

        data class GoalDetails(
            override val settings: ChannelSettings,
            override val goal: Goal,
        ) : GoalView(settings = settings, goal = goal)
    }
}
