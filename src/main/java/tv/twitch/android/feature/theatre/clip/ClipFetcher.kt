/*
 * Loads a clip together with its channel and, when the clip points into a VOD, that VOD, as one
 * Single. fetchClipIfNecessary turns the injected Playable into a ClipModel, either directly or by
 * parsing its id and requesting clip info. fetchClipWithChannelAndVod chains on that result and
 * picks either a channel request or a VOD request. The combined result is wrapped in
 * ClipWithChannelAndVod.
 */
package tv.twitch.android.feature.theatre.clip

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.Playable
import tv.twitch.android.models.PlayableId
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.player.PlayableModelParser
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.api.pub.channel.IChannelApi
import tv.twitch.android.shared.api.pub.clips.IClipsApi
import tv.twitch.android.shared.player.network.vod.IVodApi
import tv.twitch.android.util.async
import tv.twitch.android.util.then

class ClipFetcher @Inject constructor(
    private val model: Playable,
    private val clipsApi: IClipsApi,
    private val vodApi: IVodApi,
    private val channelApi: IChannelApi,
    private val playableModelParser: PlayableModelParser
) {
    /**
     * Returns the model as it is when it is already a ClipModel. Otherwise the parsed id must be a
     * ClipId; any other id type, or no id, gives an error Single with IllegalArgumentException
     * instead of a request.
     */
    private fun fetchClipIfNecessary(): Single<ClipModel> {
        return if (model is ClipModel) {
            Single.just(model)
        } else {
            playableModelParser
                .parseModelItemId(model)
                .let { it as? PlayableId.ClipId }
                ?.let { clipsApi.requestClipInfo(it.id).async() }
                ?: run { Single.error(IllegalArgumentException("Failed to parse item id for clip model $model")) }
        }
    }

    fun fetchClipWithChannelAndVod(): Single<ClipWithChannelAndVod> {
        return fetchClipIfNecessary().then { clip ->
            val vodId = clip.vodId
            // A VOD is used only when the clip has both a non-blank vodId and an offset. If either
            // is missing, the channel is loaded by broadcaster id and vodModel stays null.
            if (vodId.isNullOrBlank() || clip.videoOffsetSeconds == null) {
                channelApi.getChannelWithId(clip.broadcasterId).map { channel ->
                    ClipWithChannelAndVod(clip = clip, channelModel = channel)
                }
            } else {
                vodApi.getVod(vodId).map { vod ->
                    val channelModel = vod.channel
                    // On the VOD path the channel comes from the VOD itself, so a VOD without one
                    // fails the Single with IllegalStateException.
                    checkNotNull(channelModel) {
                        "Received vod model without a channel model: $vod"
                    }
                    ClipWithChannelAndVod(clip = clip, channelModel = channelModel, vodModel = vod)
                }
            }
        }.async()
    }

    data class ClipWithChannelAndVod(
        val clip: ClipModel,
        val channelModel: ChannelModel,
        val vodModel: VodModel? = null
    )
}
