/*
 * Pairs leaderboard settings, which are non-null, with leaderboards that may be null.
 */
package tv.twitch.android.shared.api.pub.leaderboards

import tv.twitch.android.models.leaderboard.ChannelLeaderboardSettings
import tv.twitch.android.models.leaderboard.ChannelLeaderboards

data class ChannelLeaderboardsAndSettings(
    val leaderboardsSettings: ChannelLeaderboardSettings,
    val channelLeaderboards: ChannelLeaderboards?
)
