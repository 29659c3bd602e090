/*
 * Rows of the detailed leaderboard list: a ranked contributor, a reset-time row, or a contribution
 * prompt. Each constructor is internal, so only this module can create rows.
 */
package tv.twitch.android.shared.leaderboards.pager

import tv.twitch.android.shared.leaderboards.model.LeaderboardRankingViewModel

sealed class LeaderboardsDetailedRowModel {
    /**
     * Ranking wraps the ranking data; a non-null podiumBadgeUrl makes the row show a badge instead
     * of the rank number.
     */
    data class Ranking internal constructor(
        val model: LeaderboardRankingViewModel,
        val podiumBadgeUrl: String?
    ) : LeaderboardsDetailedRowModel()

    data class TimePeriod internal constructor(
        val resetTime: String
    ) : LeaderboardsDetailedRowModel()

    data class ContributionSuggestion internal constructor(
        val contributionSuggestionText: String,
        val podiumBadgeUrl: String?
    ) :
        LeaderboardsDetailedRowModel()
}
