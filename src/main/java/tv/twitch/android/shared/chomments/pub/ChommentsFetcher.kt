package tv.twitch.android.shared.chomments.pub

import io.reactivex.Completable
import io.reactivex.Maybe
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.chomments.ChommentModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.chat.pub.api.ChannelCapabilitiesFetcher

/**
 * Serves the comments of one video as its playback time moves on.
 */
interface ChommentsFetcher {
    /**
     * The video set by the last prepareForVod, or null before the first one.
     */
    val vodModel: VodModel?

    /**
     * The channel of the video set by the last prepareForVod.
     */
    val channelModel: ChannelModel

    val channelCapabilitiesFetcher: ChannelCapabilitiesFetcher

    /**
     * Forgets the comments of the previous video and serves the given one from now on.
     */
    fun prepareForVod(vod: VodModel, channel: ChannelModel)

    /**
     * The comments that became due since the last call, up to and including the given playback
     * time; empty when nothing new is due or a request for the video is still running.
     */
    fun fetchChommentsForTimestamp(vodId: String, timestampSec: Int): Maybe<List<ChommentModel>>

    /**
     * The comments already fetched for the video up to the given playback time, or null when none
     * are.
     */
    fun getCachedContent(timestampSec: Int): List<ChommentModel>?

    /**
     * Deletes the comment on the server and, once done, from the fetched comments.
     */
    fun deleteChomment(chomment: ChommentModel): Completable

    /**
     * Drops the fetched comments; the next fetch starts again at its playback time.
     */
    fun onInactive()
}
