/*
 * Flattens a stream statistics query result into the model, applying no validation or defaults.
 */
package tv.twitch.android.shared.creator.broadcast.stream.stats.network

import javax.inject.Inject
import tv.twitch.android.models.streammanager.StreamStatisticsModel
import tv.twitch.gql.StreamStatisticsQuery

class CreatorBroadcastStreamStatsParser @Inject constructor() {

    fun parseStreamStatistics(data: StreamStatisticsQuery.Data): StreamStatisticsModel {
        // Each field is reached through safe calls, so a missing user, followers or stream yields
        // null instead of an error; a null stream gives null viewers and start time while
        // followers may still be set.
        val followerCount = data.user?.followers?.totalCount
        val viewerCount = data.user?.stream?.viewersCount
        val startedAt = data.user?.stream?.createdAt
        return StreamStatisticsModel(
            followersCount = followerCount,
            viewersCount = viewerCount,
            sessionStartedTimestamp = startedAt,
        )
    }
}
