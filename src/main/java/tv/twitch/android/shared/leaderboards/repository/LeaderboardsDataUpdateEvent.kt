/*
 * Defines the closed set of state-update events for leaderboards: channel set and resets, the
 * initial fetch result or its error, full refreshes, and pub-sub ranking pushes per leaderboard
 * type.
 */
package tv.twitch.android.shared.leaderboards.repository

import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.models.leaderboard.ChannelLeaderboardSettings
import tv.twitch.android.models.leaderboard.ChannelLeaderboards
import tv.twitch.android.models.leaderboard.badge.LeaderboardBadgeSet
import tv.twitch.android.shared.leaderboards.model.LeaderboardPubSubRankingUpdate
import tv.twitch.android.shared.leaderboards.repository.eligibility.ChannelPurchaseEligibility

sealed class LeaderboardsDataUpdateEvent : StateUpdateEvent {

    /**
     * The channel id is an Int here but a String in the fetch result and error events.
     */
    data class ChannelIdSet(val channelId: Int) : LeaderboardsDataUpdateEvent()
    object ClearCurrentChannelSubscriptions : LeaderboardsDataUpdateEvent()
    object LeaderboardStateReset : LeaderboardsDataUpdateEvent()

    /**
     * channelLeaderboards is nullable, so a successful initial fetch may carry no leaderboard
     * data.
     */
    data class InitialLeaderboardsDataFetched(
        val channelId: String,
        val purchaseEligibility: ChannelPurchaseEligibility,
        val leaderboardSettings: ChannelLeaderboardSettings,
        val channelLeaderboards: ChannelLeaderboards?,
        val badgeSet: LeaderboardBadgeSet
    ) : LeaderboardsDataUpdateEvent()

    data class LeaderboardsDataFetchError(
        val channelId: String,
        val throwable: Throwable
    ) : LeaderboardsDataUpdateEvent()

    data class LeaderboardsDataUpdated(val channelLeaderboards: ChannelLeaderboards) :
        LeaderboardsDataUpdateEvent()

    data class BitsLeaderboardRankingUpdated(val rankingUpdate: LeaderboardPubSubRankingUpdate) :
        LeaderboardsDataUpdateEvent()

    /**
     * Same payload type as the Bits update; only the event class tells the two leaderboard types
     * apart.
     */
    data class SubGiftLeaderboardRankingUpdated(val rankingUpdate: LeaderboardPubSubRankingUpdate) :
        LeaderboardsDataUpdateEvent()
}
