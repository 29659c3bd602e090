/*
 * Fetches the HLS manifest for a VOD and publishes each outcome to subscribers. fetchVodManifest
 * first looks in the manifest repository. On a miss it either fetches over the network or preloads
 * the stream URI through an IVS player and reads the manifest from the loaded source. Every result
 * goes into one BehaviorSubject, with stream errors mapped to NETWORK_ERROR, so observer() replays
 * the latest response and lastFetchedManifestResponse() reads it synchronously. Only network-path
 * successes are written back to the repository, and invalidateManifest drops an entry so the next
 * fetch skips the cache.
 */
package tv.twitch.android.shared.player.manifest

import com.amazonaws.ivs.player.HlsSource
import com.amazonaws.ivs.player.Source
import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.UsherErrorResponse
import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.models.player.ManifestProperties
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.manifest.fetcher.ManifestRepository
import tv.twitch.android.shared.manifest.fetcher.VodManifestFetcher
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.manifest.fetcher.pub.extm3uParser
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.factory.SimplePlayerFactory
import tv.twitch.android.shared.player.models.ContentFormat
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.LoggerUtil
import tv.twitch.android.util.flow
import tv.twitch.android.util.safeSubscribe

class VodManifestProvider @Inject constructor(
    private val manifestFetcher: VodManifestFetcher,
    private val manifestRepository: ManifestRepository,
    private val simplePlayerFactory: SimplePlayerFactory,
    private val playerConfigurationFactory: PlayerConfiguration.Factory,
    private val gson: Gson
) : BasePresenter() {

    /**
     * Holds only the latest response. New subscribers of observer() get it at once, and its value
     * is null until the first fetch completes.
     */
    private val manifestObserver: BehaviorSubject<ManifestResponse> = BehaviorSubject.create()

    /**
     * The player argument decides ownership. When it is null, a temporary player is created here
     * and released in both listener callbacks; a passed-in player is never released by this
     * method. Load failures and empty manifests arrive as a successful ManifestResponse.Error, not
     * as a stream error.
     */
    private fun fetchManifestFromSource(
        vodId: String,
        manifestProperties: ManifestProperties,
        bounds: Int?,
        player: TwitchPlayer?
    ): Single<ManifestResponse> {
        // The id loses its first character before reaching the fetcher, so "v42" becomes "42", and
        // an empty id throws. The lambda gets the resolved uri and access token and returns the
        // Single that yields the manifest.
        return manifestFetcher.fetchSourceManifest(
            vodId.substring(1),
            manifestProperties,
            bounds
        ) { uri, accessToken ->
            Single.create { emitter ->
                val twitchPlayer = player ?: simplePlayerFactory.createPlayer(
                    config = playerConfigurationFactory.create(ContentFormat.HLS),
                    source = "IVS VOD Preloader"
                ) {}
                // Both callbacks finish the emitter with onSuccess, and Single.create ignores any
                // later emission, so the first callback to arrive decides the result.
                twitchPlayer.preload(uri, object : Source.Listener {
                    override fun onError(loadError: Source.LoadError) {
                        // Clean up the twitch player if it is owned by this factory method.
                        if (player == null) {
                            simplePlayerFactory.releasePlayer(twitchPlayer, "IVS VOD Preloader")
                        }
                        // The load error message is parsed as a JSON array of usher errors, and
                        // only the first entry's code picks the error type.
                        // A message or code that cannot be read maps to NETWORK_ERROR.
                        val errorType = try {
                            val errorResponse: Array<UsherErrorResponse>? =
                                gson.fromJson(loadError.message, Array<UsherErrorResponse>::class.java)
                            ManifestError.Companion.valueOf(errorResponse?.firstOrNull()?.errorCode.orEmpty().lowercase())
                        } catch (e: RuntimeException) {
                            ManifestError.NETWORK_ERROR
                        }
                        emitter.onSuccess(ManifestResponse.Error(errorType))
                    }

                    override fun onLoad(source: Source) {
                        // A source that is not an HlsSource, or has a null manifest, gives an
                        // empty string, which the next check turns into NULL_MANIFEST.
                        val hlsSource = source as? HlsSource
                        val manifest = hlsSource?.manifest.orEmpty()
                        val response = if (manifest.isEmpty()) {
                            ManifestResponse.Error(ManifestError.NULL_MANIFEST)
                        } else {
                            // Keeps the source URI, the parsed playlist, the fetcher's access
                            // token and the raw manifest text together.
                            val manifestModel = ManifestModel(
                                source.uri.toString(),
                                extm3uParser.parse(manifest),
                                accessToken,
                                manifest
                            )
                            ManifestResponse.Success.ManifestSuccess(manifestModel)
                        }

                        // The source is released only after its manifest text has been read, and
                        // before the owned player is released.
                        source.release()

                        // Clean up the twitch player if it is owned by this factory method.
                        if (player == null) {
                            simplePlayerFactory.releasePlayer(twitchPlayer, "IVS VOD Preloader")
                        }
                        emitter.onSuccess(response)
                    }
                })
            }
        }
    }

    private fun fromNetwork(
        vodId: String,
        manifestProperties: ManifestProperties,
        bounds: Int?
    ): Single<ManifestResponse> {
        // Caches under the full vodId rather than the shortened one, so fromRepository finds the
        // entry with the same id it was given.
        return manifestFetcher.fetchManifest(vodId.substring(1), manifestProperties, bounds)
            .doOnSuccess { maybeAddToManifestCache(vodId, it) }
    }

    /**
     * Returns null instead of a Single on a cache miss, so the caller can fall through with the
     * elvis operator.
     */
    private fun fromRepository(vodId: String): Single<ManifestResponse>? =
        manifestRepository.getManifest(vodId)?.let {
            Single.just(ManifestResponse.Success.ManifestSuccess(it))
        }

    private fun getManifestObservable(
        vodModel: VodModel,
        manifestProperties: ManifestProperties,
        bounds: Int?,
        manifestSourceExperimentModel: ManifestSourceExperimentModel?
    ): Single<ManifestResponse> {
        // A cached manifest is used whether or not an experiment model was passed.
        return fromRepository(vodModel.id) ?: run {
            // A non-null experiment model selects the player preload path. Its twitchPlayer may be
            // null, in which case a temporary player is created.
            if (manifestSourceExperimentModel == null) {
                fromNetwork(vodModel.id, manifestProperties, bounds)
            } else {
                LoggerUtil.d(
                    LogTag.IVS_MANIFEST_FETCH,
                    "Creating Source with player: ${manifestSourceExperimentModel.twitchPlayer}"
                )
                fetchManifestFromSource(
                    vodModel.id,
                    manifestProperties,
                    bounds,
                    manifestSourceExperimentModel.twitchPlayer
                )
            }
        }
    }

    /**
     * Responses that are not Success, such as errors, are skipped, so only successful manifests
     * are cached.
     */
    private fun maybeAddToManifestCache(vodId: String, response: ManifestResponse) {
        (response as? ManifestResponse.Success)?.let { manifestSuccess ->
            manifestRepository.addManifest(vodId, manifestSuccess.model)
        }
    }

    fun fetchVodManifest(
        model: VodModel,
        manifestProperties: ManifestProperties,
        bounds: Int?,
        manifestSourceExperimentModel: ManifestSourceExperimentModel?
    ) {
        // Stream errors from either fetch path become NETWORK_ERROR, so the subject always
        // receives a response.
        val fetchManifestObservable = getManifestObservable(
            vodModel = model,
            manifestProperties = manifestProperties,
            bounds = bounds,
            manifestSourceExperimentModel = manifestSourceExperimentModel
        )
            .onErrorReturn { ManifestResponse.Error(ManifestError.NETWORK_ERROR) }

        // Earlier calls are not cancelled here, so the subject ends up holding whichever response
        // completes last.
        fetchManifestObservable
            .doOnSuccess {
                manifestObserver.onNext(it)
            }.safeSubscribe()
            .let {
                // The subscription is handed to BasePresenter's autoDispose rather than kept in a
                // field.
                autoDispose(it)
            }
    }

    fun invalidateManifest(model: VodModel) {
        // Only the cache is cleared. The response already in the subject stays until the next
        // fetch replaces it.
        manifestRepository.removeManifest(model.id)
    }

    fun lastFetchedManifestResponse(): ManifestResponse? {
        return manifestObserver.value
    }

    fun observer(): Flowable<ManifestResponse> {
        return manifestObserver.flow()
    }

    companion object
}
