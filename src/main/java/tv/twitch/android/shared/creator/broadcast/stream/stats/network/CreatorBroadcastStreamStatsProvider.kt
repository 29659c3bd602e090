/*
 * Ties stream statistics fetching to the injected channel, so callers pass no channel id and get
 * the result through the project's async helper.
 */
package tv.twitch.android.shared.creator.broadcast.stream.stats.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.streammanager.StreamStatisticsModel
import tv.twitch.android.util.async

class CreatorBroadcastStreamStatsProvider @Inject constructor(
    channelInfo: ChannelInfo,
    private val streamStatsApi: CreatorBroadcastStreamStatsApi,
) {
    /**
     * Built once, at construction, from the injected ChannelInfo.
     */
    private val channelId = "${channelInfo.id}"

    fun fetchStreamStats(): Single<StreamStatisticsModel> = streamStatsApi.fetchStreamStats(channelId).async()
}
