/*
 * Fetches leaderboards by channel name, or leaderboards with their settings by channel id, given
 * here as a String.
 */
package tv.twitch.android.shared.api.pub.leaderboards

import io.reactivex.Single
import tv.twitch.android.models.leaderboard.ChannelLeaderboards

interface LeaderboardApi {
    fun fetchChannelLeaderboards(channelName: String): Single<ChannelLeaderboards>
    fun fetchChannelLeaderboardsAndSettings(channelId: String): Single<ChannelLeaderboardsAndSettings>
}
