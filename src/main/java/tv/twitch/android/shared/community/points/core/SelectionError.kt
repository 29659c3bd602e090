/*
 * Lists, as a sealed set of data classes, the reasons selecting a community points reward can
 * fail, so an exhaustive `when` over it must handle every case.
 */
package tv.twitch.android.shared.community.points.core

import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType

/**
 * Reasons why a community points reward cannot be selected.
 */
sealed class SelectionError {

    /**
     * Carries the reward type alongside the channel name, unlike the other channel-level cases,
     * which hold only the name.
     */
    data class NoEmotesAvailable(
        val rewardType: CommunityPointsRewardType,
        val channelName: String
    ) : SelectionError()

    data class AlreadySubscribed(val channelName: String) : SelectionError()

    data class AlreadySubscribedEmote(val channelName: String) : SelectionError()

    data class AllEmotesUnlocked(val channelName: String) : SelectionError()

    /**
     * Like InsufficientFunds, pairs the reward with the channel settings; the remaining reward
     * cases hold the reward alone.
     */
    data class AprilFools(
        val reward: CommunityPointsReward,
        val settings: ChannelSettings
    ) : SelectionError()

    data class InsufficientFunds(
        val reward: CommunityPointsReward,
        val settings: ChannelSettings
    ) : SelectionError()

    data class OutOfStock(val reward: CommunityPointsReward) : SelectionError()

    data class SubOnlyModeDisabled(val reward: CommunityPointsReward) : SelectionError()

    data class RedemptionPaused(val reward: CommunityPointsReward) : SelectionError()
}
