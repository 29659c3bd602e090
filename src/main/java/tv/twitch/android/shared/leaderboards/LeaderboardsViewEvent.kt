/*
 * Defines the view-level events from the leaderboards header and pager. LeaderboardsPresenter maps
 * MakeContributionClicked and UsernameClicked to host events and handles the other two internally.
 */
package tv.twitch.android.shared.leaderboards

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.leaderboard.LeaderboardType

sealed class LeaderboardsViewEvent {
    data class DetailedRankingsRequested(val selectedType: LeaderboardType) : LeaderboardsViewEvent()
    data class MakeContributionClicked(val type: LeaderboardType, val buttonText: StringResource) : LeaderboardsViewEvent()
    data class ActiveLeaderboardUpdated(val type: LeaderboardType) : LeaderboardsViewEvent()
    data class UsernameClicked(val username: String) : LeaderboardsViewEvent()
}
