/*
 * Preloads a stream's data ahead of playback by starting two separate fetches, one for the active
 * stream model and one for the playback manifest. Each fetch pushes its progress into its own
 * loading-status repository under a per-stream key. Callers start both fetches with loadStream and
 * read progress through observeStreamUpdate and observeManifestUpdate, which must derive the same
 * keys used at load time. Each subscription is registered with its repository under that key, and
 * the clear methods act on the same keys.
 */
package tv.twitch.android.shared.player.manifest

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.models.ActiveStreamResponse
import tv.twitch.android.models.ChannelNameOnlyFallbackStreamModel
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.Playable
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.channelName
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.stream.preloader.ActiveStreamProvider
import tv.twitch.android.shared.stream.preloader.LoadingStatus
import tv.twitch.android.shared.stream.preloader.LoadingStatusRepository
import tv.twitch.android.util.Optional
import tv.twitch.android.util.safeSubscribe

class StreamPreloader @Inject constructor(
    private val activeStreamLoaderRepository: LoadingStatusRepository<Playable>,
    private val activeStreamProvider: ActiveStreamProvider,
    private val manifestProvider: StreamManifestProvider,
    private val manifestLoaderRepository: LoadingStatusRepository<ManifestResponse>,
    private val experimentHelper: ExperimentHelper
) {

    /**
     * Builds the active-stream key. A PartialStreamModel without a channel name falls back to its
     * channel id as text, so id 42 gives "42". Any other Playable type yields null, and then no
     * stream model load starts.
     */
    private fun getStreamPreloadId(playable: Playable): String? {
        return when (playable) {
            is PartialStreamModel -> playable.channelName ?: "${playable.channelId}"
            is StreamModel -> playable.channelName
            is ChannelNameOnlyFallbackStreamModel -> playable.channelName
            else -> null
        }
    }

    private fun loadManifest(playable: Playable, fmpTrackingId: FmpTrackingId) {
        val channelName = playable.channelName
        // Manifests are keyed only by channel name, so a playable without one gets no manifest
        // fetch and no status subject.
        if (channelName != null) {
            val subject = manifestLoaderRepository.createStatusSubject(channelName)
            val manifestSource = ManifestSourceExperimentModel(null)
            val useIVSPlayer = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.IVS_MANIFEST_REQUESTER)
            // Only the on-group of IVS_MANIFEST_REQUESTER passes a source model; every other case
            // passes a null model.
            val getManifestRequest = if (useIVSPlayer) {
                manifestProvider.observeManifest(channelName, fmpTrackingId, model = manifestSource)
            } else {
                manifestProvider.observeManifest(channelName, fmpTrackingId, model = null)
            }
            // Loading is pushed on subscribe and Loaded with the response on success; this chain
            // pushes no state on error.
            getManifestRequest
                .doOnSubscribe {
                    updateStatus(subject, LoadingStatus.Loading(channelName))
                }
                .doOnSuccess {
                    updateStatus(subject, LoadingStatus.Loaded(it))
                }.safeSubscribe().also {
                    // Registering the subscription under the channel name ties it to the key that
                    // clearManifestStatus and clearAll work on.
                    manifestLoaderRepository.addDisposable(channelName, it)
                }
        }
    }

    private fun loadStreamModel(playable: Playable, fmpTrackingId: FmpTrackingId) {
        val streamPreloadId = getStreamPreloadId(playable)
        if (streamPreloadId != null) {
            val subject = activeStreamLoaderRepository.createStatusSubject(streamPreloadId)
            activeStreamProvider
                .observeActiveStream(playable, fmpTrackingId)
                .doOnSubscribe {
                    // Unlike the manifest side, this Loading status carries no channel name.
                    updateStatus(subject, LoadingStatus.Loading())
                }.doOnSuccess {
                    updateStatus(subject, toStreamPreloadStatus(it))
                }
                .safeSubscribe()
                .also { activeStreamLoaderRepository.addDisposable(streamPreloadId, it) }
        }
    }

    /**
     * An empty Optional becomes Empty. A user-service outage still counts as Loaded, with a
     * fallback model that holds only the channel name.
     */
    private fun toStreamPreloadStatus(optional: Optional<out ActiveStreamResponse>): LoadingStatus<Playable> {
        return optional.get()?.let { activeStreamResponse ->
            val streamModel = when (activeStreamResponse) {
                is ActiveStreamResponse.ActiveStream -> activeStreamResponse.streamModel
                is ActiveStreamResponse.UserServiceOutage -> ChannelNameOnlyFallbackStreamModel(activeStreamResponse.channelName)
            }
            LoadingStatus.Loaded(streamModel)
        } ?: LoadingStatus.Empty
    }

    private fun <T : LoadingStatus<*>> updateStatus(subject: StateObserver<T>, modelLoadState: T) {
        subject.pushState(modelLoadState)
    }

    fun clearActiveStreamStatus(playable: Playable) {
        // The key is derived the same way as in loadStreamModel, so a channel-id-keyed partial
        // model clears the entry that was created for it.
        activeStreamLoaderRepository.clear(getStreamPreloadId(playable))
    }

    fun clearAll() {
        activeStreamLoaderRepository.clearAll()
        manifestLoaderRepository.clearAll()
    }

    fun clearManifestStatus(channelName: String?) {
        manifestLoaderRepository.clear(channelName)
    }

    fun clearStatus(playable: Playable) {
        clearActiveStreamStatus(playable)
        // For a partial model keyed by channel id, the channel name here can be null while the
        // active-stream key is not.
        clearManifestStatus(playable.channelName)
    }

    fun loadStream(playable: Playable, fmpTrackingId: FmpTrackingId) {
        loadStreamModel(playable, fmpTrackingId)
        loadManifest(playable, fmpTrackingId)
    }

    fun observeManifestUpdate(channelName: String?): Flowable<LoadingStatus<ManifestResponse>> {
        // Readers pass the channel name that loadManifest used as its key.
        return manifestLoaderRepository.getStatusSubject(channelName).stateObserver()
    }

    fun observeStreamUpdate(playable: Playable): Flowable<LoadingStatus<Playable>> {
        // The key again comes from getStreamPreloadId, so a Playable type it does not handle
        // passes a null key.
        return activeStreamLoaderRepository.getStatusSubject(getStreamPreloadId(playable)).stateObserver()
    }
}
