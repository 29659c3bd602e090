/*
 * Immutable pairing of a leaderboard type with its loaded data, used as a header row's model.
 */
package tv.twitch.android.shared.leaderboards.header

import tv.twitch.android.models.leaderboard.LeaderboardType
import tv.twitch.android.shared.leaderboards.repository.LeaderboardsDataState

data class LeaderboardsHeaderItemViewModel(val type: LeaderboardType, val state: LeaderboardsDataState.Loaded)
