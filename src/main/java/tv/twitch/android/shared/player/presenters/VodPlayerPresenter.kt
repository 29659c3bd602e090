/*
 * Plays a single VOD (recorded video) on top of the seekable player presenter: init stores the
 * VodModel and requests an HLS manifest from vodManifestProvider. playLoadedVodWithParams waits
 * for a successful manifest on the main thread, opens it in the player, seeks and starts playback.
 * videoTimeSubjectMs is the shared record of playback time: init, play, seeks and the time
 * flowable write to it, and reloads read their default start time from it. While playback runs, a
 * 20-second interval saves the watch position, and stopping playback saves it once more. init must
 * be called first, because while vodModel is null the manifest fetch, error recovery and position
 * saving do nothing and sessionPlayerState throws.
 */
package tv.twitch.android.shared.player.presenters

import android.content.Context
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.models.CollectionVodModel
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.ads.ClientAdRequestMetadata
import tv.twitch.android.models.ads.context.CommonSessionPlayerState
import tv.twitch.android.models.ads.context.SessionPlayerState
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.player.SeekTrigger
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.PlayerPoolExperiment
import tv.twitch.android.shared.ads.models.IPlayerAdTrackingSnapshot
import tv.twitch.android.shared.ads.models.context.AdSessionManifest
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.manifest.fetcher.model.ManifestPropertiesFactory
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.audiofocus.AudioFocusPresenter
import tv.twitch.android.shared.player.availability.PlayerAvailabilityTracker
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.factory.PlayerFactory
import tv.twitch.android.shared.player.fetchers.VodFetcher
import tv.twitch.android.shared.player.manifest.VodManifestProvider
import tv.twitch.android.shared.player.models.ContentFormat
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.trackers.PlayerPresenterTracker
import tv.twitch.android.shared.player.trackers.PlayerTrackingModel
import tv.twitch.android.shared.referrer.ReferrerPropertiesProvider
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async
import tv.twitch.android.util.flow
import tv.twitch.android.util.safeSubscribe
import tv.twitch.android.util.valueOrDefault

/**
 * The superclass gets a tracker created for the NORMAL player type and a configuration built for
 * HLS content, so every VOD session is tracked and configured that way.
 */
class VodPlayerPresenter @Inject constructor(context: Context,
                                             playerTrackerFactory: PlayerPresenterTracker.Factory,
                                             playerFactory: PlayerFactory,
                                             playerConfigurationFactory: PlayerConfiguration.Factory,
                                             private val vodManifestProvider: VodManifestProvider,
                                             private val vodFetcher: VodFetcher,
                                             private val resumeWatchingFetcher: IResumeWatchingFetcher,
                                             experimentHelper: ExperimentHelper,
                                             playerPoolExperiment: PlayerPoolExperiment,
                                             playerAvailabilityTracker: PlayerAvailabilityTracker,
                                             private val manifestPropertiesFactory: ManifestPropertiesFactory,
                                             val audioFocusPresenter: AudioFocusPresenter,
                                             private val referrerPropertiesProvider: ReferrerPropertiesProvider,
                                             fmpTracker: FmpTracker,
                                             fmpTrackingIdFactory: FmpTrackingId.Factory,
                                             private val backgroundAudioQualitySwitcher: BackgroundAudioQualitySwitcher) : SeekablePlayerPresenter(
        context,
        playerTrackerFactory.create(VideoRequestPlayerType.NORMAL),
        playerFactory,
        experimentHelper,
        playerPoolExperiment,
        playerAvailabilityTracker,
        audioFocusPresenter,
        playerConfigurationFactory.create(ContentFormat.HLS),
        fmpTracker,
        fmpTrackingIdFactory,
        referrerPropertiesProvider), IVodPlayerPresenter {

    companion object {
        /**
         * Kept as a factory so that each playback start builds a fresh interval. Its first tick
         * comes 20 seconds after subscription.
         */
        private val DEFAULT_RESUME_WATCHING_OBSERVABLE_PROVIDER = {
            Observable.interval(20, TimeUnit.SECONDS)
        }
    }

    /** Whether the user is currently manually seeking. */
    private var isSeeking: Boolean = false

    // Holds the pending wait for a successful manifest, so a new load or going inactive can cancel
    // a start that has not happened yet.
    private var startPlaybackDisposable: Disposable? = null
    // Holds the periodic position-saving subscription. It is replaced on each playback start and
    // disposed on stop.
    private var resumeWatchingDisposable: Disposable? = null

    /**
     * Provides an [Observable] that will determine when the player should
     * save updated playback times.
     */
    private val resumeWatchingObservableProvider: () -> Observable<Long> = DEFAULT_RESUME_WATCHING_OBSERVABLE_PROVIDER

    // Null until init runs. Manifest fetches, recovery and position saves are skipped while it is
    // null.
    var vodModel: VodModel? = null
        private set

    /**
     * The position (in ms) that the user last watched the VOD.
     * */
    var lastWatchPositionTimestampMs: Int = 0
        private set

    // Starts the tracking session and registers this presenter as the snapshot provider before any
    // manifest is requested. The manifest provider is then tied to this presenter's lifecycle
    // events.
    init {
        with(playerTracker) {
            startSession()
            setPlayerSnapshotProvider(this@VodPlayerPresenter)
            trackVideoInit()
        }

        registerSubPresenterForLifecycleEvents(vodManifestProvider)
    }

    // The time is pushed to videoTimeSubjectMs before the fetch. Later playLoadedVodWithParams
    // calls that omit a start time then begin at this saved position.
    override fun init(vod: VodModel, lastWatchPositionTimestampMs: Int, requestedVodQuality: String?) {
        this.vodModel = vod
        this.lastWatchPositionTimestampMs = lastWatchPositionTimestampMs
        videoTimeSubjectMs.onNext(lastWatchPositionTimestampMs)
        currentPlaybackQuality = requestedVodQuality

        fetchNewManifest()
    }

    // Emits Loading and records the playlist request, then asks the provider for a fast-play
    // manifest. The result is not returned here; it arrives through
    // vodManifestProvider.observer(), where playLoadedVodWithParams listens. The retry count from
    // an error is passed through unchanged.
    private fun fetchNewManifest(videoErrorRetryCount: Int? = null) {
        vodModel?.let { vod ->

            getPlayerPresenterStateSubject().onNext(PlayerPresenterState.Loading)
            playerTracker.trackVideoPlaylistRequest()
            vodManifestProvider.fetchVodManifest(
                    vod,
                    manifestPropertiesFactory.constructManifestProperties(
                        null,
                        useFastPlay = true,
                        videoRequestPlayerType = playerTracker.videoRequestPlayerType,
                        playerImplementation = playerImplementation,
                        sessionId = playerTracker.playbackSessionId
                    ),
                videoErrorRetryCount,
                getVodManifestSourceExperimentModel()
            )
        }
    }

    // Last value pushed to videoTimeSubjectMs, or null if nothing has been pushed yet.
    override val currentVideoTimeInMs: Int?
        get() = videoTimeSubjectMs.value

    // Starts playback only when the presenter is active and no stop has been requested, the same
    // check used after a manifest is loaded.
    fun maybeStartStream() {
        if (isActive() && !getStopRequested()) {
            start()
        }
    }

    // Cancels the pending manifest wait, so a manifest that arrives while inactive does not open
    // or start the player.
    override fun onInactive() {
        super.onInactive()
        startPlaybackDisposable?.dispose()
    }

    override fun onProgressUpdated() {
        isSeeking = true
    }

    // If the manifest must be invalidated, the cached one is dropped and a new one is fetched.
    // Otherwise the VOD is reloaded from the already fetched manifest at the current time and
    // quality.
    override fun onRecoverableError(shouldInvalidateManifest: Boolean, videoErrorRetryCount: Int?) {
        vodModel?.let { vod ->
            // clear the "stop requested" flag since:
            // - this is an error that can be recovered from
            // - after recovery, the player will start playback as soon as its ready
            setStopRequested(false)

            if (shouldInvalidateManifest) {
                vodManifestProvider.invalidateManifest(vod)
                fetchNewManifest(videoErrorRetryCount)
            } else {
                playLoadedVodWithParams(videoErrorRetryCount = videoErrorRetryCount)
            }
        }
    }

    // After the superclass handles the switch, the loaded VOD is reopened at the current time and
    // quality through the normal load path.
    override fun onShouldUseFallbackPlayer() {
        super.onShouldUseFallbackPlayer()

        playLoadedVodWithParams()
    }

    // Any earlier saver is disposed first, so only one runs at a time. skip(1) drops the tick at
    // 20 seconds, so the first save happens about 40 seconds after playback starts and then every
    // 20 seconds.
    override fun onVideoPlaybackStarted() {
        super.onVideoPlaybackStarted()

        resumeWatchingDisposable?.dispose()
        resumeWatchingDisposable = resumeWatchingObservableProvider()
                .async()
                .skip(1)
                .subscribe({ saveLastWatchedPosition(currentPositionInMs) },
                        { Logger.e(LogTag.ON_VIDEO_PLAYBACK_STARTED, "error on subscribe", it) })
    }

    // Stops the periodic saver and saves the final position once, so the position is stored even
    // between ticks.
    override fun onVideoPlaybackStopped() {
        super.onVideoPlaybackStopped()

        resumeWatchingDisposable?.dispose()
        saveLastWatchedPosition(currentPositionInMs)
    }

    // Does nothing while an ad is playing, though the stop flag has already been cleared. A null
    // start time resumes from the last published time, or 0 if none exists.
    override fun play(startingTimeInMs: Int?, requestedVodQuality: String?) {
        // Ensure the "stop requested" flag is cleared.
        setStopRequested(false)

        if (getAdPlaybackMode().isAdPlaying) {
            return
        }

        // If [startingTimeInMs] is null, use the current time of the video player.
        val startTimeInMs: Int = startingTimeInMs ?: videoTimeSubjectMs.valueOrDefault(0)
        playLoadedVodWithParams(startTimeInMs, requestedVodQuality)
    }

    // Replay is delegated entirely to the superclass loop behaviour.
    override fun replayVod() {
        loopVideo()
    }

    // Relative seek: with the current time at 30000 ms and an offset of 10000, this seeks to
    // 40000. If no time has been published yet, nothing happens. The sum is passed on unchanged.
    override fun seekBy(offsetMs: Int, seekTrigger: SeekTrigger) {
        currentVideoTimeInMs?.let { currentTime ->
            seekTo(currentTime + offsetMs, seekTrigger)
        }
    }

    // Publishes the target time right away, so readers of videoTimeSubjectMs see the new position
    // before the next tick of the time flowable.
    override fun seekTo(timestampMs: Int, seekTrigger: SeekTrigger) {
        super.seekTo(timestampMs, seekTrigger)

        isSeeking = false
        videoTimeSubjectMs.onNext(timestampMs)
    }

    // Records the position as the last watched position, then seeks with an unspecified trigger.
    // playLoadedVodWithParams uses this overload, so every successful load updates
    // lastWatchPositionTimestampMs.
    override fun seekTo(lastWatchPositionTimestampMs: Int) {
        this@VodPlayerPresenter.lastWatchPositionTimestampMs = lastWatchPositionTimestampMs
        seekTo(lastWatchPositionTimestampMs, SeekTrigger.UNSPECIFIED)
    }

    override fun setCollectionTrackingFields(collectionItem: CollectionVodModel, shelfKey: String?) {
        playerTracker.setCollectionFields(collectionItem, shelfKey)
    }

    // The default arguments are read at call time, so each call uses the time and quality current
    // at that moment. If the last manifest response was an error, a new fetch is started, and the
    // subscription below waits for its success.
    private fun playLoadedVodWithParams(startTimeInMs: Int = videoTimeSubjectMs.valueOrDefault(0),
                                        requestedVodQuality: String? = currentPlaybackQuality,
                                        videoErrorRetryCount: Int? = null) {
        if (vodManifestProvider.lastFetchedManifestResponse() is ManifestResponse.Error) {
            fetchNewManifest(videoErrorRetryCount)
        }

        videoTimeSubjectMs.onNext(startTimeInMs)

        // Only one pending start may exist. Disposing the previous one keeps two successful
        // manifests from opening and seeking the player twice.
        startPlaybackDisposable?.dispose()
        startPlaybackDisposable = vodManifestProvider
                .observer()
                .ofType(ManifestResponse.Success::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ manifestResponse ->
                    if (getAdPlaybackMode().isAdPlaying) {
                        // A manifest that arrives during an ad is ignored. Playback is not resumed
                        // from this subscription afterwards.
                        return@subscribe
                    }
                    // An expired manifest triggers a new fetch. This subscription stays active and
                    // handles the next Success response.
                    if (manifestResponse.model.isExpired) {
                        fetchNewManifest(videoErrorRetryCount)
                    } else {
                        vodModel?.let { vodModel ->
                            playerTracker.setTrackingModel(PlayerTrackingModel.Vod(
                                    vodModel.channel,
                                    vodModel,
                                    manifestResponse.model
                            ))
                        }
                        // Quality is committed only once a usable manifest is in hand, and
                        // audio-only mode is applied again for the player that is about to open.
                        currentPlaybackQuality = requestedVodQuality
                        setAudioOnlyMode(isAudioOnlyMode())

                        // loads VOD url into the player and play
                        if (!open(manifestResponse, TwitchPlayer.UrlSourceType.HLS,
                                        requestedVodQuality)) {
                            // If open fails, the state subject reports an error and the seek and
                            // start are skipped.
                            getPlayerPresenterStateSubject().onNext(
                                    PlayerPresenterState.Error(IllegalArgumentException("Url is null")))
                            return@subscribe
                        }
                        // The seek comes after open, so it applies to the newly loaded stream.
                        seekTo(startTimeInMs)

                        if (isActive() && !getStopRequested()) {
                            start()
                        }
                    }
                }) { error ->
                    Logger.e(LogTag.VOD_PLAYER, "Error fetching manifest", error)
                }
                .also { addDisposable(it) }
    }

    /**
     * Saves the last watched position for the current VOD asynchronously.
     *
     * @param positionMs The position in ms.
     */
    private fun saveLastWatchedPosition(positionMs: Int) {
        // The superclass flag can turn off all saving, both the periodic saves and the save on
        // stop.
        if (!getShouldSaveLastWatchedPosition()) {
            return
        }

        vodModel?.let { vod ->
            val vodId: String = vod.id

            // Zero or negative positions are not sent. The value is cut to whole seconds, so 65900
            // ms is sent as 65, and both result callbacks ignore the outcome.
            if (positionMs > 0) {
                vodFetcher.sendLastWatchedVodPosition(vodId, TimeUnit.MILLISECONDS.toSeconds(positionMs.toLong()).toInt())
                        .asyncSubscribe({ }, { })
            }
        }
    }

    // Each tick reads the player position, publishes it, and updates the resume-watching cache in
    // whole seconds when the position is positive. It is a local cache update, separate from the
    // vodFetcher call used by saveLastWatchedPosition.
    override fun startVideoTimeFlowable() {
        videoTimeDisposable?.dispose()
        videoTimeDisposable = videoTimeFlowable.safeSubscribe {
            val currentTimeInMs = currentPositionInMs
            videoTimeSubjectMs.onNext(currentTimeInMs)

            vodModel?.let { vod ->
                val vodId = vod.id

                if (currentTimeInMs > 0) {
                    resumeWatchingFetcher.updateCachedLastWatchedPosition(
                            vodId, TimeUnit.MILLISECONDS.toSeconds(currentTimeInMs.toLong()).toInt())
                }
            }
        }.also { addDisposable(it) }
    }

    // The player's duration is used once it is positive. Before that, the VOD length is treated as
    // seconds, so a length of 3600 gives 3600000 ms. The result is null when neither is available.
    override val videoDurationInMs: Int?
        get() = if (getDurationInMs() > 0) getDurationInMs() else vodModel?.let { it.length * 1000 }

    // Entering background audio gives the quality switch subscription to autoDispose. Leaving it
    // calls the switcher without a subscription.
    override fun setIsBeingUsedInBackgroundAudio(isBeingUsedInBackgroundAudio: Boolean) {
        super.setIsBeingUsedInBackgroundAudio(isBeingUsedInBackgroundAudio)

        if (isBeingUsedInBackgroundAudio) {
            backgroundAudioQualitySwitcher.switchToBackgroundAudioVod(this).autoDispose()
        } else {
            backgroundAudioQualitySwitcher.leaveBackgroundAudioVod(this)
        }
    }

    // VOD playback does not build ad tracking snapshots here, so any call throws.
    override fun createAdTrackingSnapshot(
        adRequestModel: ChannelModel?,
        clientAdRequestMetadata: ClientAdRequestMetadata,
        isPostRollMidRoll: Boolean,
        requestSource: String?,
        adResponseId: String?
    ): IPlayerAdTrackingSnapshot {
        throw IllegalStateException("Should not be called from VodPlayerPresenter")
    }

    // Turns each successful manifest response into a VOD ad session manifest that carries only its
    // access token.
    public override fun successfulManifestObserver(): Flowable<AdSessionManifest> {
        return manifestObservable.ofType(ManifestResponse.Success::class.java)
            .flow()
            .map { AdSessionManifest.VodManifest(accessToken = it.accessTokenResponse) }
    }

    // This is a view of the provider's stream converted to an Observable, so it reports the same
    // responses that playLoadedVodWithParams listens for.
    override val manifestObservable: Observable<ManifestResponse>
        get() {
        return vodManifestProvider.observer().toObservable()
    }

    // Throws if the VOD model, its channel or the tracker's player size is missing, so it may only
    // be read after init and once a player size has been reported.
    override val sessionPlayerState: SessionPlayerState
        get() {
        val vod = vodModel ?: throw IllegalStateException("vod model is null")

        val commonPlayerState = CommonSessionPlayerState(
            contentMode = ContentMode.VOD,
            playbackSessionId = playerTracker.playbackSessionId,
            playerType = playerTracker.videoRequestPlayerType,
            channel = vod.channel ?: throw IllegalStateException("vod channel model is null"),
            playerSize = playerTracker.playerSize
                ?: throw IllegalArgumentException("player size is null"),
            isPlayerVisible = isPlayerVisible(),
            isAudioOnly = isAudioOnlyMode()
        )

        // Wraps the common state together with the current VOD model.
        return SessionPlayerState.VodSessionPlayerState(
            commonSessionPlayerState = commonPlayerState,
            vodModel = vod
        )
    }
}
