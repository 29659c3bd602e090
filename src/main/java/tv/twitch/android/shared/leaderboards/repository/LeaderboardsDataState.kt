/*
 * Holds the states a channel's leaderboard data can be in: Init before any channel is asked for,
 * then Loading, and then Loaded or Error. Each of the last three carries the channel id. Loaded
 * bundles purchase eligibility, settings, the badge set and leaderboards that may be null.
 */
package tv.twitch.android.shared.leaderboards.repository

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.models.leaderboard.ChannelLeaderboardSettings
import tv.twitch.android.models.leaderboard.ChannelLeaderboards
import tv.twitch.android.models.leaderboard.LeaderboardType
import tv.twitch.android.models.leaderboard.badge.LeaderboardBadgeSet
import tv.twitch.android.shared.leaderboards.repository.eligibility.ChannelPurchaseEligibility

sealed class LeaderboardsDataState : PresenterState {
    object Init : LeaderboardsDataState()
    data class Loading(val channelId: String) : LeaderboardsDataState()
    data class Loaded(
        val channelId: String,
        val purchaseEligibility: ChannelPurchaseEligibility,
        val leaderboardsSettings: ChannelLeaderboardSettings,
        val leaderboardBadgeSet: LeaderboardBadgeSet,
        val channelLeaderboards: ChannelLeaderboards?
    ) : LeaderboardsDataState() {

        /**
         * Recomputed on each access from the settings. Gift subs come before cheer, and if both
         * are disabled the list is empty.
         */
        val enabledLeaderboardTypes: List<LeaderboardType> get() {
            val enabledLeaderboards = mutableListOf<LeaderboardType>()
            if (leaderboardsSettings.isGiftSubEnabled) enabledLeaderboards.add(LeaderboardType.SUB_GIFT)
            if (leaderboardsSettings.isCheerEnabled) enabledLeaderboards.add(LeaderboardType.CHEER)
            return enabledLeaderboards
        }
    }

    data class Error(val channelId: String, val throwable: Throwable) : LeaderboardsDataState()
}
