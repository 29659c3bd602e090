/*
 * Resolves any Playable into a full StreamModel, emitted through a single Single. fetchStream
 * chooses the source by the Playable's concrete type. A StreamModel is returned unchanged. A
 * PartialStreamModel is looked up by channel id, or by channel name when it has no id. A name-only
 * fallback model is looked up by name. Every other type is looked up by id. The network calls go
 * through IStreamApi, and each is wrapped with async().
 */
package tv.twitch.android.shared.player.network.stream

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.ChannelNameOnlyFallbackStreamModel
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.Playable
import tv.twitch.android.models.player.PlayableModelParser
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.util.async

class StreamModelFromPlayableFetcher @Inject constructor(
    private val streamApi: IStreamApi, private val playableModelParser: PlayableModelParser
) {

    fun fetchStream(playableModel: Playable): Single<StreamModel> {
        // The id is read before the type is checked. A StreamModel or name-only fallback ignores
        // it.
        val channelId = playableModelParser.getChannelId(playableModel)

        val fetchSingle: Single<StreamModel> = when {
            playableModel is StreamModel -> {
                Single.just(playableModel)
            }
            playableModel is PartialStreamModel -> {
                val channelName = playableModel.channelName
                when {
                    // A channel id of 0 counts as missing. For example, a partial model with id 0
                    // and name "abc" takes the name lookup. If the name is also null, the Single
                    // fails with IllegalArgumentException instead of making a request.
                    channelId != 0 -> streamApi.getStream(channelId).async()
                    channelName != null -> streamApi.getStreamFromChannelName(
                        channelName
                    ).async()
                    else -> Single.error(IllegalArgumentException("Both channelId and channelName are null for this Playable"))
                }
            }
            playableModel is ChannelNameOnlyFallbackStreamModel -> {
                streamApi.getStreamFromChannelName(playableModel.channelName).async()
            }
            else -> streamApi.getStream(channelId).async()
        }
        return fetchSingle
    }
}
