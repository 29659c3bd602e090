/*
 * Drives live playback of one channel: it turns a Playable into a StreamModel, fetches a manifest
 * for that stream's channel, and opens and starts the player once a successful manifest arrives.
 * initialize feeds initializeWithStreamModel, which stores streamModel and calls fetchNewManifest.
 * fetchNewManifest pushes each response into manifestSubject, and playLoadedStreamWithParams
 * subscribes to that subject to open the player. fetchNewManifest does nothing until streamModel
 * is set, and initialize replaces manifestSubject so responses for an earlier playable are not
 * replayed. Along the way it stops FMP timers and, while video plays, saves the last watched
 * position on a timer.
 */
package tv.twitch.android.shared.player.presenters

import android.content.Context
import android.os.Bundle

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.Playable
import tv.twitch.android.models.ads.AdPlaybackMode
import tv.twitch.android.models.ads.ClientAdRequestMetadata
import tv.twitch.android.models.ads.context.CommonSessionPlayerState
import tv.twitch.android.models.ads.context.SessionPlayerState
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.player.VideoType
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.PlayerPoolExperiment
import tv.twitch.android.shared.ads.models.IPlayerAdTrackingSnapshot
import tv.twitch.android.shared.ads.models.context.AdSessionManifest
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.manifest.fetcher.model.ManifestPropertiesFactory
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.player.StreamPlayerState
import tv.twitch.android.shared.player.audiofocus.AudioFocusPresenter
import tv.twitch.android.shared.player.availability.PlayerAvailabilityTracker
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.factory.PlayerFactory
import tv.twitch.android.shared.player.manifest.StreamManifestProvider
import tv.twitch.android.shared.player.manifest.StreamPreloader
import tv.twitch.android.shared.player.models.ContentFormat
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.network.stream.StreamModelFromPlayableFetcher
import tv.twitch.android.shared.player.trackers.PlayerPresenterTracker
import tv.twitch.android.shared.player.trackers.PlayerTrackingModel
import tv.twitch.android.shared.referrer.ReferrerPropertiesProvider
import tv.twitch.android.shared.stream.preloader.LoadingStatus
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionEligibilityFetcher
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async
import tv.twitch.android.util.flow
import tv.twitch.android.util.safeSubscribe

/**
 * Live-stream player presenter built on BasePlayerPresenter with an HLS player configuration; its
 * tracker is created for the assisted videoRequestPlayerType.
 */
class SingleStreamPlayerPresenter @AssistedInject constructor(
    @Assisted videoRequestPlayerType: VideoRequestPlayerType,
    context: Context,
    playerTrackerFactory: PlayerPresenterTracker.Factory,
    playerFactory: PlayerFactory,
    playerConfigurationFactory: PlayerConfiguration.Factory,
    private val streamFetcher: StreamModelFromPlayableFetcher,
    private val streamManifestProvider: StreamManifestProvider,
    experimentHelper: ExperimentHelper,
    playerPoolExperiment: PlayerPoolExperiment,
    private val twitchAccountManager: TwitchAccountManager,
    private val resumeWatchingFetcher: IResumeWatchingFetcher,
    private val accountManager: TwitchAccountManager,
    private val subscriptionEligibilityFetcher: ISubscriptionEligibilityFetcher,
    args: Bundle,
    playerAvailabilityTracker: PlayerAvailabilityTracker,
    private val manifestPropertiesFactory: ManifestPropertiesFactory,
    private val fmpTracker: FmpTracker,
    private val fmpTrackingIdFactory: FmpTrackingId.Factory,
    private val streamPreloader: StreamPreloader,
    val audioFocusPresenter: AudioFocusPresenter,
    private val referrerPropertiesProvider: ReferrerPropertiesProvider,
    private val backgroundAudioQualitySwitcher: BackgroundAudioQualitySwitcher
) : BasePlayerPresenter(
    context = context,
    playerTracker = playerTrackerFactory.create(videoRequestPlayerType),
    playerFactory = playerFactory,
    experimentHelper = experimentHelper,
    playerPoolExperiment = playerPoolExperiment,
    playerAvailabilityTracker = playerAvailabilityTracker,
    audioFocusPresenter = audioFocusPresenter,
    playerConfiguration = playerConfigurationFactory.create(ContentFormat.HLS),
    fmpTracker = fmpTracker,
    fmpTrackingIdFactory = fmpTrackingIdFactory,
    referrerPropertiesProvider = referrerPropertiesProvider
), StreamPlayerPresenter, LifecycleAware {

    // Dagger assisted factory: callers pass only videoRequestPlayerType, and every other
    // constructor argument comes from the graph.
    @AssistedFactory
    interface Factory {
        fun createSingleStreamPlayerPresenter(videoRequestPlayerType: VideoRequestPlayerType): SingleStreamPlayerPresenter
    }

    // Sent as useFastPlay when manifest properties are built, and as includeSourceQuality when the
    // cached manifest is invalidated.
    val includeSourceQuality = true

    // Starts at Init, then gets Loaded when a stream model is applied or Error when resolving the
    // playable fails; as a BehaviorSubject it hands the latest state to each new subscriber.
    val stateObservable = BehaviorSubject.createDefault<StreamPlayerState>(StreamPlayerState.Init)

    // Periodic last-watched-position saver; replaced on each playback start and disposed on stop
    // and destroy.
    private var resumeWatchingDisposable: Disposable? = null
    // Current stream; null until initializeWithStreamModel runs, and most manifest and recovery
    // methods do nothing while it is null.
    private var streamModel: StreamModel? = null
    // Latest manifest response; a BehaviorSubject, so a playback subscription made after a fetch
    // finished still gets that response at once.
    private var manifestSubject: BehaviorSubject<ManifestResponse> = BehaviorSubject.create()
    // Disposed before every resubscribe so that only one subscription opens the player per success
    // response.
    private var startPlaybackDisposable: Disposable? = null
    // Disposed before each new fetch so an older, slower fetch cannot publish a response after a
    // newer one.
    private var manifestFetchDisposable: Disposable? = null
    // CC state saved by hideCC; stays false if hideCC was never called.
    private var wasCCEnabled = false

    // Null when the args bundle has no "RaidId" entry; passed to the tracker and into manifest
    // properties.
    private val raidId: String? = args.getString("RaidId")

    // Runs once at construction, so the tracking session and video-init event exist before any
    // initialize call, with this presenter registered as the tracker's snapshot provider.
    init {
        playerTracker.setRaidId(raidId)
        playerTracker.startSession()
        playerTracker.setPlayerSnapshotProvider(this)
        playerTracker.trackVideoInit()
    }

    // A CDM value is requested only for encrypted streams; unencrypted streams pass null.
    private fun constructManifestProperties(isEncrypted: Boolean) =
        manifestPropertiesFactory.constructManifestProperties(
            cdm = if (isEncrypted) { getCdmValue() } else null,
            useFastPlay = includeSourceQuality,
            videoRequestPlayerType = playerTracker.videoRequestPlayerType,
            playerImplementation = playerImplementation,
            raidId = raidId,
            sessionId = playerTracker.playbackSessionId
        )

    // Null from the time initialize swaps in a fresh subject until the next fetch publishes.
    private fun lastFetchedManifestResponse(): ManifestResponse? = manifestSubject.value

    // Always asks the manifest provider, bypassing the preloader; videoErrorRetryCount is
    // forwarded as maxResolution, and the result is turned into a Flowable so it can be switched
    // into the preloader stream.
    private fun observeManifestProviderUpdate(
        channelName: String,
        isEncrypted: Boolean,
        videoErrorRetryCount: Int? = null
    ): Flowable<ManifestResponse> {
        return streamManifestProvider.observeManifest(
            channelName = channelName,
            fmpTrackingId = fmpTrackingIdFactory.fromChannelName(
                channelName = channelName,
                videoType = VideoType.LIVE
            ),
            manifestProperties = constructManifestProperties(isEncrypted),
            maxResolution = videoErrorRetryCount,
            model = getManifestSourceExperimentModel()
        ).toFlowable()
    }

    // Follows the preloader's manifest status: Empty or NotStarted falls back to the provider,
    // Loading waits with a never-emitting stream until the status changes (switchMap then drops
    // it), and Loaded emits the preloaded response. distinctUntilChanged keeps a repeated status
    // from restarting a fetch, and doFinally clears the channel's preloaded status once the stream
    // ends or is disposed.
    private fun observeStreamPreloaderUpdate(
        channelName: String,
        isEncrypted: Boolean,
        videoErrorRetryCount: Int? = null
    ) = streamPreloader.observeManifestUpdate(channelName)
        .distinctUntilChanged()
        .switchMap { loadingStatus ->
            when (loadingStatus) {
                LoadingStatus.Empty,
                LoadingStatus.NotStarted -> {
                    observeManifestProviderUpdate(
                        channelName = channelName,
                        isEncrypted = isEncrypted,
                        videoErrorRetryCount = videoErrorRetryCount
                    )
                }
                is LoadingStatus.Loading -> Flowable.never<ManifestResponse>()
                is LoadingStatus.Loaded -> Flowable.just(loadingStatus.resource)
            }
        }
        .doFinally { streamPreloader.clearManifestStatus(channelName) }

    // If the last response was an error, a new fetch is started first; the subscription below then
    // handles only Success responses on the main thread, whether one is already in the subject or
    // arrives later.
    private fun playLoadedStreamWithParams(requestedStreamQuality: String? = currentPlaybackQuality, videoErrorRetryCount: Int? = null) {
        if (lastFetchedManifestResponse() is ManifestResponse.Error) {
            // refreshing manifest again on failure
            fetchNewManifest(videoErrorRetryCount = videoErrorRetryCount)
        }

        startPlaybackDisposable?.dispose()
        startPlaybackDisposable = manifestSubject
            .ofType(ManifestResponse.Success::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (getAdPlaybackMode().isClientSideAdPlaying) {
                        return@subscribe
                    }

                    // An expired manifest is never opened: the preloaded status is cleared and a
                    // forced provider fetch runs, and its fresh response comes back through this
                    // same subscriber.
                    if (response.model.isExpired) {
                        streamModel?.let { model ->
                            streamPreloader.clearManifestStatus(model.channelName)
                        }
                        fetchNewManifest(forceRefresh = true, videoErrorRetryCount = videoErrorRetryCount)
                        return@subscribe
                    }

                    // The tracking model is updated before the player opens, so playback events
                    // carry this channel, stream and manifest.
                    streamModel?.let { model ->
                        playerTracker.setTrackingModel(
                            PlayerTrackingModel.Live(
                                channel = model.channel,
                                stream = model,
                                manifest = response.model
                            )
                        )
                    }

                    // Reapplies quality, uncapped auto bitrate, mute and audio-only state before
                    // opening, so a reopened stream keeps the user's settings.
                    currentPlaybackQuality = requestedStreamQuality
                    setMaxAutoBitrate(Int.MAX_VALUE)
                    setMuted(isMuted())
                    setAudioOnlyMode(isAudioOnlyMode())

                    if (response is ManifestResponse.Success.ManifestSuccess) {
                        // Encrypted streams set the quality up front and open the raw manifest URL
                        // string; unencrypted streams use the model-based open, which returns
                        // false when the URL is missing.
                        if (streamModel?.isEncrypted == true) {
                            requestedStreamQuality?.let { setQuality(it) }
                            val manifestUrl = response
                                .model
                                .getManifestUrlWithParams(false, false)
                            open(manifestUrl, TwitchPlayer.UrlSourceType.HLS)
                        } else {
                            if (open(
                                    successModel = response,
                                    sourceType = TwitchPlayer.UrlSourceType.HLS,
                                    requestedQuality = requestedStreamQuality
                                ).not()
                            ) {
                                // emit playback error when attempting to start stream with invalid url
                                getPlayerPresenterStateSubject().onNext(
                                    PlayerPresenterState.Error(
                                        IllegalArgumentException("Url is null")
                                    )
                                )
                                // Returning here means the player is never started with a missing
                                // URL; the Error state is the only signal.
                                return@subscribe
                            }
                        }
                    } else if (response is ManifestResponse.Success.SourceSuccess) {
                        // For a source response the result of open is ignored, so no Error state
                        // is emitted here.
                        open(response, TwitchPlayer.UrlSourceType.HLS, requestedStreamQuality)
                    }

                    // Opened but not started while inactive or after a stop request;
                    // maybeStartStream or a later play can start it.
                    if (isActive() && !getStopRequested()) {
                        start()
                    }
                },
                { error ->
                    Logger.e(
                        LogTag.STREAM_PLAYER,
                        "Error fetching manifest",
                        error
                    )
                }
            )
        // Registered with the base presenter so the subscription is disposed along with it.
        startPlaybackDisposable?.run { addDisposable(this) }
    }

    // Only when the base allows saving and a stream exists; the current user, stream id and
    // segment offset in seconds are sent asynchronously, with success or failure only logged.
    private fun saveLastWatchedPosition() {
        if (!getShouldSaveLastWatchedPosition()) return

        streamModel?.let { stream ->
            val currentUserId = twitchAccountManager.userId
            val movieId = stream.id.toString()
            // toInt drops any fraction, so an offset of 125.9 seconds is reported as 125.
            val currentOffsetSeconds = getCurrentSegmentOffsetInSeconds().toInt()
            asyncSubscribe(
                resumeWatchingFetcher.putLastWatchedPositionForVideo(currentUserId, movieId, currentOffsetSeconds, true),
                { Logger.d(LogTag.ON_VIDEO_PLAYBACK_STARTED, "last watched position - $currentOffsetSeconds - reported successfully") },
                { error -> Logger.e(LogTag.ON_VIDEO_PLAYBACK_STARTED, "error reporting last watched position ($currentOffsetSeconds): $error") }
            )
        }
    }

    // Success stops the manifest FMP timer with no result, an Error passes its error value as the
    // result, and a null response leaves the timer running.
    private fun stopManifestFmpTimer(
        channelName: String,
        response: ManifestResponse?
    ) {
        val fmpTrackingId = fmpTrackingIdFactory.fromChannelName(
            channelName = channelName,
            videoType = VideoType.LIVE
        )
        when (response) {
            is ManifestResponse.Success -> {
                fmpTracker.stopStreamManifestFetchTimer(
                    trackingId = fmpTrackingId
                )
            }

            is ManifestResponse.Error -> fmpTracker.stopStreamManifestFetchTimer(
                trackingId = fmpTrackingId,
                result = response.error.value
            )
            else -> Unit
        }
    }

    // Always throws; this presenter reports no ad tracking, matching getAdTrackingStateObservable,
    // which only completes.
    override fun createAdTrackingSnapshot(
        model: ChannelModel?,
        clientAdRequestMetadata: ClientAdRequestMetadata,
        isAdPlaying: Boolean,
        videoSessionId: String?,
        adCompanionId: String?
    ): IPlayerAdTrackingSnapshot {
        throw IllegalStateException("Should not be called from SingleStreamPlayerPresenter")
    }

    // Does nothing until streamModel is set. Encrypted streams and forced refreshes go straight to
    // the provider, while others go through the preloader first. Loading is emitted and a playlist
    // request tracked before the previous fetch is disposed and a new one starts.
    override fun fetchNewManifest(
        forceRefresh: Boolean,
        videoErrorRetryCount: Int?
    ) {
        val channelName = streamModel?.channelName
        val isEncrypted = streamModel?.isEncrypted ?: false
        channelName?.let { channelName ->
            getPlayerPresenterStateSubject().onNext(PlayerPresenterState.Loading)
            playerTracker.trackVideoPlaylistRequest()
            manifestFetchDisposable?.dispose()
            manifestFetchDisposable = when (isEncrypted || forceRefresh) {
                true -> observeManifestProviderUpdate(
                    channelName = channelName,
                    isEncrypted = isEncrypted,
                    videoErrorRetryCount = videoErrorRetryCount
                )
                false -> observeStreamPreloaderUpdate(
                    channelName = channelName,
                    isEncrypted = isEncrypted,
                    videoErrorRetryCount = videoErrorRetryCount
                )
            }.async().safeSubscribe(
                { response ->
                    fmpTracker.stopStreamRequirementsTimer(
                        trackingId = fmpTrackingIdFactory.fromChannelName(
                            channelName = channelName,
                            videoType = VideoType.LIVE
                        )
                    )
                    stopManifestFmpTimer(channelName = channelName, response = response)
                    manifestSubject.onNext(response)
                },
                { error ->
                    Logger.e("Error fetching Stream manifest", error)
                    // A stream failure is published as a NETWORK_ERROR response rather than an
                    // onError, so manifestSubject never terminates and a later
                    // playLoadedStreamWithParams call sees the Error and fetches again.
                    val errorResponse = ManifestResponse.Error(ManifestError.NETWORK_ERROR)
                    stopManifestFmpTimer(channelName = channelName, response = errorResponse)
                    manifestSubject.onNext(errorResponse)
                }
            )
            manifestFetchDisposable?.run { addDisposable(this) }
        }
    }

    // Completes without emitting.
    override fun getAdTrackingStateObservable(): Flowable<IPlayerAdTrackingSnapshot> = Flowable.empty()

    // Reads manifestSubject when accessed, so a subscriber taken before initialize swaps the
    // subject keeps following the old one.
    override val manifestObservable: Observable<ManifestResponse>
        get() = manifestSubject.flow().toObservable()

    // Throws IllegalArgumentException when no stream model is set or the tracker has no player
    // size yet.
    override val sessionPlayerState: SessionPlayerState
        @Throws(IllegalArgumentException::class)
        get() {
        val streamModel = streamModel ?: throw IllegalArgumentException("Stream Model is null")
        return SessionPlayerState.LiveSessionPlayerState(
            commonSessionPlayerState = CommonSessionPlayerState(
                contentMode = ContentMode.LIVE,
                playbackSessionId = playerTracker.playbackSessionId,
                playerType = playerTracker.videoRequestPlayerType,
                channel = streamModel.channel,
                playerSize = playerTracker.playerSize ?: throw IllegalArgumentException("player size is null"),
                isPlayerVisible = isPlayerVisible(),
                isAudioOnly = isAudioOnlyMode()
            ),
            pbypEnabled = false,
            streamModel = streamModel,
            liveLatency = getHandwaveLatencyMs()
        )
    }

    // Saves the current CC state before turning captions off, so maybeShowCC can restore it.
    fun hideCC() {
        wasCCEnabled = getCcEnabled()
        setCcEnabled(false)
        getPlayerViewDelegate()?.hideCC()
    }

    // Disposes any running manifest fetch and starts a fresh subject before resolving the
    // playable. The stream model comes from the preloader when Loaded, from streamFetcher when
    // Empty or NotStarted, and waits while Loading. switchMapSingle drops a pending fetch when the
    // status changes. FMP timers start on subscribe and stop on each stream or on error, and
    // doFinally clears the preloader's active status.
    override fun initialize(
        model: Playable,
        playOnWindowVisibilityChanged: Boolean,
        onError: ((throwable: Throwable, playable: Playable) -> Unit)?
    ) {
        val fmpTrackingId = fmpTrackingIdFactory.fromPlayable(model)

        manifestFetchDisposable?.dispose()
        manifestSubject = BehaviorSubject.create()
        directSubscribe(
            streamPreloader.observeStreamUpdate(model)
                .distinctUntilChanged()
                .switchMapSingle { loadingStatus ->
                    when (loadingStatus) {
                        is LoadingStatus.Empty,
                        is LoadingStatus.NotStarted -> {
                            streamFetcher.fetchStream(model)
                        }
                        is LoadingStatus.Loading -> Single.never<StreamModel>()
                        is LoadingStatus.Loaded -> Single.just(loadingStatus.resource as StreamModel)
                    }
                }
                .async()
                .doOnSubscribe {
                    fmpTracker.startProductRequirementsTimer(
                        trackingId = fmpTrackingId
                    )
                    fmpTracker.startStreamModelFetchTimer(
                        trackingId = fmpTrackingId
                    )
                }
                .doOnNext {
                    fmpTracker.stopStreamModelFetchTimer(
                        trackingId = fmpTrackingId
                    )
                }
                .doOnError {
                    fmpTracker.stopStreamModelFetchTimer(
                        trackingId = fmpTrackingId,
                        error = true
                    )
                }
                .doFinally { streamPreloader.clearActiveStreamStatus(model) },
            { stream -> initializeWithStreamModel(stream) },
            { error ->
                stateObservable.onNext(StreamPlayerState.Error(error))
                // The error goes both to stateObservable and to the optional callback; no manifest
                // fetch follows.
                onError?.invoke(error, model)
            }
        )
    }

    // Order matters: streamModel is set before fetchNewManifest because the fetch does nothing
    // without it, and DRM preparation for encrypted streams happens before the manifest is
    // requested.
    override fun initializeWithStreamModel(stream: StreamModel, forceRefresh: Boolean) {
        stateObservable.onNext(StreamPlayerState.Loaded(stream))
        val fmpTrackingId = fmpTrackingIdFactory.fromPlayable(stream)
        fmpTracker.startStreamRequirementsTimer(
            trackingId = fmpTrackingId
        )
        streamModel = stream
        if (stream.isEncrypted) {
            playerTracker.setEncrypted(true)
            preparePlayerForDrm()
        }
        fetchNewManifest(forceRefresh = forceRefresh)
    }

    // Does nothing without a stream model; otherwise drops the provider's cached manifest for this
    // channel and player type.
    override fun invalidateManifest() {
        streamModel?.let { streamModel ->
            streamManifestProvider.invalidateManifest(
                channelName = streamModel.channelName,
                playerType = playerTracker.videoRequestPlayerType,
                includeSourceQuality = includeSourceQuality
            )
        }
    }

    // True only when the last response is a Success that is not expired. An expired one triggers a
    // forced refresh and gives false; an Error or no response gives false without fetching.
    override fun isCurrentContentValid(): Boolean {
        val isExpired = (lastFetchedManifestResponse() as? ManifestResponse.Success)?.model?.isExpired
        if (isExpired == true) {
            fetchNewManifest(forceRefresh = true)
        }
        return isExpired?.let { !it } ?: false
    }

    // If hideCC was never called this turns CC off, since wasCCEnabled starts false.
    fun maybeShowCC() {
        // Restore the CC state saved by hideCC
        setCcEnabled(wasCCEnabled)
    }

    // Same start condition as the playback subscriber, for callers that need to start an already
    // opened stream.
    fun maybeStartStream() {
        if (isActive() && !getStopRequested()) {
            start()
        }
    }

    // Stops periodic saving and clears the preloader's status for the stream before the base
    // presenter cleans up.
    override fun onDestroy() {
        resumeWatchingDisposable?.dispose()
        streamModel?.let { streamPreloader.clearStatus(it) }
        super.onDestroy()
    }

    // Disposing the start subscription keeps a manifest that arrives while inactive from opening
    // the player; play must be called again to resubscribe.
    override fun onInactive() {
        super.onInactive()
        startPlaybackDisposable?.dispose()
    }

    // Ignored without a stream model; the stop flag is cleared first. After an attempted recovery
    // the cached manifest is invalidated and refetched without force, so unencrypted streams still
    // consult the preloader. Otherwise playback is replayed from the current manifest, which
    // refetches only if the last response was an Error.
    override fun onRecoverableError(recoveryAttempted: Boolean, videoErrorRetryCount: Int?) {
        streamModel?.let {
            setStopRequested(false)
            when (recoveryAttempted) {
                true -> {
                    invalidateManifest()
                    fetchNewManifest(videoErrorRetryCount = videoErrorRetryCount)
                }
                false -> playLoadedStreamWithParams(videoErrorRetryCount = videoErrorRetryCount)
            }
        }
    }

    // Reopens the current manifest on the fallback player with the current quality.
    override fun onShouldUseFallbackPlayer() {
        super.onShouldUseFallbackPlayer()
        playLoadedStreamWithParams()
    }

    // The interval first fires at 5 minutes and skip(1) drops that tick, so saves happen at 10,
    // 15, 20 minutes and so on; each call restarts the count from zero.
    override fun onVideoPlaybackStarted() {
        super.onVideoPlaybackStarted()
        resumeWatchingDisposable?.dispose()
        val resumeWatchingObservable = Observable.interval(5, TimeUnit.MINUTES)
        resumeWatchingDisposable = resumeWatchingObservable
            .async()
            // skip the first interval
            .skip(1)
            .subscribe(
                { saveLastWatchedPosition() },
                { Logger.e(LogTag.ON_VIDEO_PLAYBACK_STARTED, "error on subscribe", it) }
            )
    }

    // Cancels the timer and saves the position once right away.
    override fun onVideoPlaybackStopped() {
        super.onVideoPlaybackStopped()
        resumeWatchingDisposable?.dispose()
        saveLastWatchedPosition()
    }

    // The stop flag is cleared even while a client-side ad plays, but no playback subscription is
    // made until play is called again after the ad.
    override fun play(startingQuality: String?) {
        setStopRequested(false)
        if (getAdPlaybackMode().isClientSideAdPlaying) {
            return
        }
        playLoadedStreamWithParams(startingQuality)
    }

    // Entering background audio starts a live quality switch whose subscription is auto-disposed
    // with this presenter; leaving calls the switcher's leave method directly.
    override fun setIsBeingUsedInBackgroundAudio(isBeingUsed: Boolean) {
        super.setIsBeingUsedInBackgroundAudio(isBeingUsed)
        if (isBeingUsed) {
            backgroundAudioQualitySwitcher.switchToBackgroundAudioLive(
                playerPresenter = this
            ).autoDispose()
        } else {
            backgroundAudioQualitySwitcher.leaveBackgroundAudioLive(
                playerPresenter = this
            )
        }
    }

    fun shouldTrackAudienceMeasurement(shouldTrack: Boolean) {
    }

    // Error responses are filtered out; each success becomes a live ad-session manifest with its
    // access token, video session id and SureStream flag.
    override fun successfulManifestObserver(): Flowable<AdSessionManifest> {
        return manifestObservable
            .ofType(ManifestResponse.Success::class.java)
            .flow()
            .map { manifestRefreshSuccess ->
                AdSessionManifest.LiveManifest(
                    accessToken = manifestRefreshSuccess.accessTokenResponse,
                    videoSessionId = manifestRefreshSuccess.model.videoSessionId,
                    hasSureStreamAds = manifestRefreshSuccess.model.hasSurestreamAds()
                )
            }
    }

    fun togglePlayPauseForCustomPiP(): Boolean {
        return super.togglePlayPauseState()
    }
}
