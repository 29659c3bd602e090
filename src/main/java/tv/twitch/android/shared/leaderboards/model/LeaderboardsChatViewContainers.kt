/*
 * Groups three Android ViewGroup containers, for the combined header, extensions and leaderboard
 * header, into one value.
 */
package tv.twitch.android.shared.leaderboards.model

import android.view.ViewGroup

data class LeaderboardsChatViewContainers(
    val leaderboardsWithExtensionsHeader: ViewGroup,
    val extensionsContainer: ViewGroup,
    val leaderboardsHeaderContainer: ViewGroup
)
