/*
 * Supplies a channel's HLS manifest response, trying a repository cache first, then either
 * preloading the stream through a player or fetching it over the network. observeManifest builds a
 * cache key from the channel name, player type and source-quality flag, and looks it up. On a miss
 * it takes the preload path when an experiment model is given, and the network path otherwise. Any
 * successful manifest is then stored under that key. invalidateManifest removes entries with the
 * same key builder, so lookups and removals stay matched.
 */
package tv.twitch.android.shared.player.manifest

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.models.player.ManifestProperties
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.manifest.fetcher.ManifestRepository
import tv.twitch.android.shared.manifest.fetcher.StreamManifestFetcher
import tv.twitch.android.shared.manifest.fetcher.model.ManifestPropertiesFactory
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.manifest.fetcher.pub.extm3uParser
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.factory.SimplePlayerFactory
import tv.twitch.android.shared.player.models.ContentFormat
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.LoggerUtil
import com.amazonaws.ivs.player.HlsSource
import com.amazonaws.ivs.player.Source

class StreamManifestProvider @Inject constructor(
    private val fmpTracker: FmpTracker,
    private val manifestFetcher: StreamManifestFetcher,
    private val manifestRepository: ManifestRepository,
    private val manifestPropertiesFactory: ManifestPropertiesFactory,
    private val simplePlayerFactory: SimplePlayerFactory,
    private val playerConfigurationFactory: PlayerConfiguration.Factory,
) {
    /**
     * Joins the three parts with no separator, e.g. channel "abc", player type text "X" and true
     * give "abcXtrue".
     */
    private fun buildManifestKey(
        channelName: String,
        playerType: VideoRequestPlayerType,
        includeSourceQuality: Boolean,
    ): String = channelName + playerType.toString() + includeSourceQuality.toString()

    /**
     * Hands the fetcher a transformer that turns the base source and its access token into a
     * manifest by preloading that source in a player. It uses the given player, or creates a
     * temporary one when none is supplied.
     */
    private fun fetchManifestFromSource(
        channelName: String,
        id: FmpTrackingId,
        properties: ManifestProperties,
        maxResolution: Int?,
        player: TwitchPlayer?,
    ): Single<ManifestResponse> {
        return manifestFetcher.getSourceManifestResponse(
            channelName,
            properties,
            null,
            id,
            uriToSourceTransformer = { baseSource, accessTokenResponse ->
                Single.create { emitter ->
                    val sourcePlayer: TwitchPlayer =
                        player ?: simplePlayerFactory.createPlayer(
                            config = playerConfigurationFactory.create(ContentFormat.HLS),
                            source = "IVS Stream Preloader",
                        ) { }
                    // The Single completes from the listener callback. Both onError and onLoad
                    // call onSuccess, so load failures reach subscribers as ManifestResponse.Error
                    // values rather than as Rx errors.
                    sourcePlayer.preload(
                        baseSource,
                        object : Source.Listener {
                            override fun onError(error: Source.LoadError) {
                                // Only release the player when it was created here
                                if (player == null) {
                                    simplePlayerFactory.releasePlayer(sourcePlayer, source = "IVS Stream Preloader")
                                }
                                // Any load error is mapped to NULL_MANIFEST, whatever its cause.
                                emitter.onSuccess(ManifestResponse.Error(ManifestError.NULL_MANIFEST))
                            }

                            override fun onLoad(source: Source) {
                                // A source that is not an HlsSource, or has no manifest, yields an
                                // empty string, which the next check turns into NULL_MANIFEST.
                                val manifest = (source as? HlsSource)?.manifest ?: ""
                                val manifestResponse = if (manifest.isEmpty()) {
                                    ManifestResponse.Error(ManifestError.NULL_MANIFEST)
                                } else {
                                    // The model keeps the source URI, the parsed playlist, the
                                    // access token and the raw manifest text.
                                    ManifestResponse.Success.ManifestSuccess(
                                        ManifestModel(
                                            source.uri.toString(),
                                            extm3uParser.parse(manifest),
                                            accessTokenResponse,
                                            manifest,
                                        )
                                    )
                                }
                                // The source is released only after its manifest text and URI have
                                // been copied into the response.
                                source.release()

                                if (player == null) {
                                    simplePlayerFactory.releasePlayer(sourcePlayer, source = "IVS Stream Preloader")
                                }

                                // Emits only after the source and any temporary player have been
                                // released.
                                emitter.onSuccess(manifestResponse)
                            }

                        }
                    )
                }
            },
        )
    }

    /**
     * The network path is the only one that passes maxResolution to the fetcher.
     */
    private fun fromNetwork(
        channelName: String,
        properties: ManifestProperties,
        maxResolution: Int?,
        id: FmpTrackingId,
    ) = manifestFetcher.fetchManifest(channelName, properties, maxResolution, id)

    /**
     * Returns null on a miss so the caller's elvis falls through to a fetch. On a hit it records a
     * cache hit and returns an already completed Single.
     */
    private fun fromRepository(channelName: String): Single<ManifestResponse>? {
        return manifestRepository.getManifest(channelName)?.let { manifest ->
            fmpTracker.trackManifestCacheHit()
            Single.just(ManifestResponse.Success.ManifestSuccess(manifest))
        }
    }

    /**
     * Only ManifestSuccess responses are stored, so an error leaves the key empty and the next
     * call fetches again.
     */
    private fun maybeAddToManifestCache(channelName: String, response: ManifestResponse) {
        (response as? ManifestResponse.Success.ManifestSuccess)?.model?.let {
            manifestRepository.addManifest(channelName, it)
        }
    }

    fun invalidateManifest(
        channelName: String,
        playerType: VideoRequestPlayerType,
        includeSourceQuality: Boolean,
    ) {
        // Must match the key built in observeManifest, or the cached entry is left in place.
        val key = buildManifestKey(channelName, playerType, includeSourceQuality)
        manifestRepository.removeManifest(key)
    }

    @Suppress("LongParameterList")
    fun observeManifest(
        channelName: String,
        fmpTrackingId: FmpTrackingId,
        manifestProperties: ManifestProperties = manifestPropertiesFactory.constructDefaultManifestProperties(),
        maxResolution: Int? = null,
        model: ManifestSourceExperimentModel? = null,
    ): Single<ManifestResponse> {
        // The key depends on the properties, so the same channel can hold separate entries per
        // player type and source-quality setting.
        val channelIdKey = buildManifestKey(
            channelName,
            manifestProperties.videoRequestPlayerType,
            manifestProperties.includeSourceQuality
        )
        // The doOnSuccess below also runs on cache hits, storing the cached model again under the
        // same key.
        return fromRepository(channelIdKey) ?: run {
            model?.let {
                LoggerUtil.d(LogTag.IVS_MANIFEST_FETCH, "Creating Source with player: ${it.twitchPlayer}")
                // model.twitchPlayer may be null, in which case the preload creates a temporary
                // player and releases it after loading.
                fetchManifestFromSource(
                    channelName,
                    fmpTrackingId,
                    manifestProperties,
                    maxResolution,
                    model.twitchPlayer
                )
            } ?: fromNetwork(channelName, manifestProperties, maxResolution, fmpTrackingId)
        }.doOnSuccess { maybeAddToManifestCache(channelIdKey, it) }
    }

    companion object
}
