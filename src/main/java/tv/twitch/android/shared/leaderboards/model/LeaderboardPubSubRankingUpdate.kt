/*
 * Pairs a full list of ranks with one separate rank, updatedRank, which may be null.
 */
package tv.twitch.android.shared.leaderboards.model

import tv.twitch.android.models.leaderboard.ChannelLeaderboardRank

data class LeaderboardPubSubRankingUpdate(
    val ranking: List<ChannelLeaderboardRank>,
    val updatedRank: ChannelLeaderboardRank?
)
