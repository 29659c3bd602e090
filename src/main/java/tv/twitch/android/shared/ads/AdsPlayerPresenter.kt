/*
 * Wraps a SingleStreamPlayerPresenter, passes most player calls straight to it, and reacts to ad
 * signals by switching the ad playback mode, muting, pausing or resuming content, requesting audio
 * focus and publishing ad tracking snapshots. The init block wires every subscription. Client-side
 * ad events come from the injected flowable, SureStream ad start and end come from player
 * metadata, and audio ad state comes from the theatre ads provider. The ad playback mode is not
 * stored here: reads and writes go to the wrapped presenter, so both always see one value. play()
 * and the manifest handler consult that mode to decide whether content may start.
 */
package tv.twitch.android.shared.ads

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Flowable
import io.reactivex.Observable

import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.Playable
import tv.twitch.android.models.ads.AdPlaybackMode
import tv.twitch.android.models.ads.ClientAdRequestMetadata
import tv.twitch.android.models.ads.SureStreamAdMetadata
import tv.twitch.android.models.ads.context.SessionPlayerState
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.player.AudioFocusEvent
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.AdMetadata
import tv.twitch.android.shared.ads.models.IPlayerAdTrackingSnapshot
import tv.twitch.android.shared.ads.models.PlayerAdTrackingSnapshot
import tv.twitch.android.shared.ads.models.context.AdSessionManifest
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestError
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.nielsen.LegacyNielsenS2SPresenter
import tv.twitch.android.shared.player.IBountyImpressionPresenter
import tv.twitch.android.shared.player.PlayPauseCommandController
import tv.twitch.android.shared.player.StreamPlayerState
import tv.twitch.android.shared.player.audiofocus.AudioFocusPresenter
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.models.PlayerQualitySet
import tv.twitch.android.shared.player.models.VideoStats
import tv.twitch.android.shared.player.presenters.SingleStreamPlayerPresenter
import tv.twitch.android.shared.player.presenters.StreamPlayerPresenter
import tv.twitch.android.shared.player.trackers.IPlayerPresenterTracker
import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate
import tv.twitch.android.shared.theatre.data.pub.model.TheatrePlayerOverrideState
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.RandomUtil
import tv.twitch.android.util.flow
import tv.twitch.android.util.mainThread

/**
 * audioFocusEventDataUpdater and theatrePlayerOverrideStateProvider are plain parameters because
 * they are used only inside init. The other dependencies are kept as fields.
 */
class AdsPlayerPresenter @AssistedInject constructor(
    @Assisted private val singleStreamPlayerPresenter: SingleStreamPlayerPresenter,
    @param:Named("adEventsFlowable") private val adsEventFlowable: Flowable<AdEvent>,
    private val nielsenS2SPresenter: LegacyNielsenS2SPresenter,
    private val bountyImpressionPresenter: IBountyImpressionPresenter,
    private val adsLoudnessNormalizer: AdsLoudnessNormalizer,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    audioFocusEventDataUpdater: @JvmSuppressWildcards DataUpdater<AudioFocusEvent>,
    private val playPauseCommandController: PlayPauseCommandController,
    theatrePlayerOverrideStateProvider: DataProvider<TheatrePlayerOverrideState>
) : BasePresenter(), StreamPlayerPresenter, LifecycleAware {

    /**
     * Reassigned from every successful manifest in attachViewDelegate, whether or not a
     * client-side ad is active.
     */
    private var hasSurestreamAds = false
    /**
     * Null until the first Loaded state arrives. It supplies the channel and stream for every
     * tracking snapshot built by createAdTrackingSnapshot.
     */
    private var streamModel: StreamModel? = null
    /**
     * Flags written by play() and by the manifest handler in attachViewDelegate.
     */
    private var firstPlayState = FirstPlayState()
    /**
     * Indicates if this session should automatically handle audio focus based on ad playback state
     */
    var shouldAdsHandleAudioFocus: Boolean = true
        private set
    /**
     * Taken from the wrapped presenter at construction, so focus requests made here act on that
     * presenter's audio focus object.
     */
    private val audioFocusPresenter: AudioFocusPresenter = singleStreamPlayerPresenter.audioFocusPresenter
    /**
     * Holds the latest SureStream ad snapshot pushed by prepareSureStreamAdPlayback and exposes it
     * through getAdTrackingStateObservable.
     */
    private val playerTrackingState: StateObserver<IPlayerAdTrackingSnapshot> = StateObserver()

    init {
        // Sub-presenters receive the lifecycle callbacks forwarded by onActive, onInactive and the
        // other BasePresenter overrides.
        registerSubPresentersForLifecycleEvents(singleStreamPlayerPresenter, playPauseCommandController)
        registerInternalObjectForLifecycleEvents(bountyImpressionPresenter, nielsenS2SPresenter)
        // Set before observeStreamModelLoaded binds the Nielsen presenter. The tracker is read
        // from the wrapped presenter.
        nielsenS2SPresenter.setPlayerTracker(playerTracker)
        observeAdEvents()
        observeStreamModelLoaded()
        // The normalizer reads audio level from the wrapped presenter until onDestroy clears the
        // reference.
        updatePlayerInLoudnessNormalizer()
        updatePlayerVolumeAndPlaybackModeBaseOnAudioAds()
        audioFocusPresenter.pushAudioFocusEventsBasedOnActions(audioFocusEventDataUpdater)
        sendAndReceivePlayPauseActions()
        // Only a true forcePausePlayer acts. A false emission does not resume playback.
        directSubscribe<TheatrePlayerOverrideState>(theatrePlayerOverrideStateProvider.dataObserver(), onNext = {
            if (it.forcePausePlayer) {
                playPauseCommandController.internalPause()
            }
        })
    }

    /**
     * Builds a snapshot for a SureStream ad with pbypEnabled false. The channel comes from the
     * cached streamModel, so it is null if no Loaded state has arrived yet.
     */
    private fun getSurestreamPlayerAdTrackingSnapshot(
        adMetadata: SureStreamAdMetadata,
        videoSessionId: String
    ): IPlayerAdTrackingSnapshot {
        return createAdTrackingSnapshot(
            streamModel?.channel,
            ClientAdRequestMetadata.create(
                adMetadata.adBreakPosition,
                adMetadata.podLength,
                adMetadata.commercialId
            ),
            false,
            adMetadata.adSessionId,
            videoSessionId
        )
    }

    private fun observeAdEvents() {
        // Ad events are handled on the main thread via mainThread().
        directSubscribe<AdEvent>(adsEventFlowable.mainThread(), onNext = {
            when (it) {
                is AdEvent.AdPlaybackStartedEvent -> {
                    // Focus is requested for every playback-start event, client-side or not,
                    // before any client-specific setup runs.
                    if (shouldAdsHandleAudioFocus) {
                        audioFocusPresenter.requestAudioFocus()
                    }

                    // Only client-side starts change the content player. Server-inserted starts
                    // stop after the focus request.
                    if (it is AdEvent.ClientSide.AdPlaybackStarted) {
                        prepareClientAdPlayback(it.adMetadata)
                    }
                }
                is AdEvent.ClientSide.AdPlaybackCompleted -> {
                    prepareClientAdEnd(it.adMetadata)
                }
                is AdEvent.AdErrorEvent -> {
                    // An error ends the client ad as if the whole pod were finished, because a
                    // null metadata skips the last-ad check.
                    onClientSideAdError()
                }
                is AdEvent.AdResumeEvent -> {
                    if (shouldAdsHandleAudioFocus) {
                        audioFocusPresenter.requestAudioFocus()
                    }
                }
                else -> Unit
            }
        })
        // SureStream ad boundaries are read from stream metadata rather than from the ad event
        // flowable.
        directSubscribe<PlayerEvent.Metadata>(singleStreamPlayerPresenter.playerMetadataObserver(), onNext = {
            when (it) {
                is PlayerEvent.Metadata.Ads.OnSurestreamAdStarted -> prepareSureStreamAdPlayback(it.adMetadata)
                is PlayerEvent.Metadata.Ads.OnSurestreamAdEnded -> prepareSureStreamAdEnd()
                else -> Unit
            }
        })
    }

    private fun observeStreamModelLoaded() {
        // doOnNext caches the model before the subscriber runs, so snapshots built during binding
        // already see it.
        directSubscribe(singleStreamPlayerPresenter.stateObservable
            .flow()
            .ofType(StreamPlayerState.Loaded::class.java)
            .map { it.streamModel }
            .doOnNext {
                streamModel = it
            }
        ) {
            // Every Loaded emission binds both presenters again. The !! below throws if a Loaded
            // state carries a null stream model.
            bountyImpressionPresenter.bind(
                getPlayerPresenterStateFlowable(),
                audioOnlyModeObserver(),
                it!!
            )
            nielsenS2SPresenter.bind(getPlayerPresenterStateFlowable())
        }
    }

    private fun onClientSideAdError() {
        prepareClientAdEnd()
    }

    /**
     * Runs only for a null metadata or the last ad of a pod. For a pod of 3 ads, completions of
     * ads 1 and 2 are ignored and the third restores content.
     */
    private fun prepareClientAdEnd(adMetadata: AdMetadata? = null) {
        if (adMetadata == null || adMetadata.isLastAdInPod()) {
            if (getAdPlaybackMode().isPbyp) {
                singleStreamPlayerPresenter.toggleMute()
            }
            setAdPlaybackMode(AdPlaybackMode.NotPlayingAd)
            // Content is restarted and captions restored only after the mode is NotPlayingAd, so
            // play paths no longer see an active client ad.
            singleStreamPlayerPresenter.maybeStartStream()
            singleStreamPlayerPresenter.maybeShowCC()
        }
    }

    private fun prepareClientAdPlayback(adMetadata: AdMetadata) {
        // Only the first ad of a pod changes the player, so later ads in the same pod leave mute
        // and pause state alone.
        if (adMetadata.isFirstAdInPod()) {
            // The PbyP flag comes from the snapshot captured when the ad was requested, not from
            // the current player.
            val isPbypSnapshot = adMetadata.adRequestInfo.baseAdRequestInfo.playerAdTrackingSnapshot.pbypEnabled
            setAdPlaybackMode(AdPlaybackMode.ClientAdActive(isPbypSnapshot))
            // In PbyP mode content keeps playing and only its mute state is toggled. Otherwise
            // content is paused and captions are hidden.
            if (isPbypSnapshot) {
                singleStreamPlayerPresenter.toggleMute()
            } else {
                singleStreamPlayerPresenter.pause()
                singleStreamPlayerPresenter.hideCC()
            }
        }
    }

    private fun prepareSureStreamAdEnd() {
        // The mode is cleared only if it is still SureStream, so an end marker cannot overwrite a
        // client-side or audio ad mode.
        if (getAdPlaybackMode() == AdPlaybackMode.SurestreamAdActive) {
            setAdPlaybackMode(AdPlaybackMode.NotPlayingAd)
        }
    }

    private fun prepareSureStreamAdPlayback(adMetadata: SureStreamAdMetadata) {
        // The mode is set once per pod, while a tracking snapshot is pushed for every ad in it.
        if (adMetadata.isFirstAdInPod()) {
            setAdPlaybackMode(AdPlaybackMode.SurestreamAdActive)
        }
        // Waits for the first Success manifest, skips error responses, and uses its video session
        // id in the snapshot.
        val videoSessionId = singleStreamPlayerPresenter.manifestObservable
            .ofType(ManifestResponse.Success::class.java)
            .firstOrError()
        directSubscribe(videoSessionId, onSuccess = {
            playerTrackingState.pushState(
                getSurestreamPlayerAdTrackingSnapshot(
                    adMetadata,
                    it.model.videoSessionId
                )
            )
        })
    }

    private fun sendAndReceivePlayPauseActions() {
        directSubscribe(playPauseCommandController.shouldContentPlayerPlay(), onNext = {
            if (it == PlayPauseCommandController.PlayPauseChange.Pause) {
                pause()
            } else if (it == PlayPauseCommandController.PlayPauseChange.Play) {
                // A new playback session id is generated before resuming, so tracking after a play
                // command uses a fresh session. Values other than Pause and Play are ignored.
                playerTracker.generateNewPlaybackSessionId()
                resume()
            }
        })
    }

    private fun updatePlayerVolumeAndPlaybackModeBaseOnAudioAds() {
        // true mutes and sets AudioAdActive. false unmutes and sets NotPlayingAd, whatever mode
        // was active before.
        directSubscribe(theatreAdsStateProvider.isAudioAdActive(), onNext = { isAudioAdActive ->
            setMuted(isAudioAdActive)
            setAdPlaybackMode(if (isAudioAdActive) AdPlaybackMode.AudioAdActive else AdPlaybackMode.NotPlayingAd)
        })
    }

    override fun attachViewDelegate(viewDelegate: PlayerViewDelegate) {
        singleStreamPlayerPresenter.attachViewDelegate(viewDelegate)
        // Subscribed again on every attach. Non-Success manifest responses are ignored.
        asyncSubscribe(singleStreamPlayerPresenter.manifestObservable, onNext = {
            if (it !is ManifestResponse.Success) return@asyncSubscribe

            firstPlayState.successfulManifestRequest = true
            val model = it.model
            hasSurestreamAds = model.hasSurestreamAds()
            if (getAdPlaybackMode().isClientSideAdPlaying) {
                // We shouldn't be playing a manifest if there is an active ad
                singleStreamPlayerPresenter.stop()
            } else {
                // Unlike hasSurestreamAds, this flag changes only when no client-side ad is
                // playing.
                firstPlayState.usesSurestream = model.hasSurestreamAds()
                if (!model.hasSurestreamAds()) {
                    Logger.d(LogTag.ADS_INFO, "stream has Client Side ads")
                } else {
                    Logger.d(LogTag.ADS_INFO, "stream has SureStream ads")
                }
            }
        })
    }

    /**
     * Also passed to the bounty impression presenter when a stream loads.
     */
    fun audioOnlyModeObserver(): Flowable<Boolean> = singleStreamPlayerPresenter.audioOnlyModeObserver()

    /**
     * Combines request metadata passed in with the live state of the wrapped player: session id,
     * implementation, latency, size, visibility, volume and mute. Content mode is fixed to LIVE,
     * and isAudioAdProvider is stored as pbypEnabled.
     */
    override fun createAdTrackingSnapshot(
        channelModel: ChannelModel?,
        clientAdRequestMetadata: ClientAdRequestMetadata,
        isAudioAdProvider: Boolean,
        adSessionId: String?,
        videoSessionId: String?
    ): IPlayerAdTrackingSnapshot {
        return PlayerAdTrackingSnapshot(
            ContentMode.LIVE,
            singleStreamPlayerPresenter.playerTracker.playbackSessionId,
            singleStreamPlayerPresenter.playerImplementation,
            singleStreamPlayerPresenter.getUsesFallbackPlayer(),
            singleStreamPlayerPresenter.playerTracker.videoRequestPlayerType,
            clientAdRequestMetadata.adBreakPosition,
            clientAdRequestMetadata.timebreakSec,
            channelModel,
            streamModel,
            null,
            pbypEnabled = isAudioAdProvider,
            commercialId = clientAdRequestMetadata.commercialId,
            liveLatency = singleStreamPlayerPresenter.getHandwaveLatencyMs(),
            adSessionId = adSessionId ?: RandomUtil.generateRandomHexadecimal32Characters(),
            videoSessionId = videoSessionId,
            isViewerLevelMidroll = clientAdRequestMetadata.isViewerLevelMidroll,
            playerSize = singleStreamPlayerPresenter.playerTracker.playerSize,
            isPlayerVisible = singleStreamPlayerPresenter.isPlayerVisible(),
            playerVolume = singleStreamPlayerPresenter.getAudioLevel(),
            isPlayerMuted = singleStreamPlayerPresenter.isMuted()
        )
    }

    override fun fetchNewManifest(forceNewSession: Boolean, rollEdgeMode: Int?) = singleStreamPlayerPresenter.fetchNewManifest(forceNewSession, rollEdgeMode)

    /**
     * Reads the mode held by the wrapped presenter, the same value setAdPlaybackMode writes.
     */
    override fun getAdPlaybackMode(): AdPlaybackMode = singleStreamPlayerPresenter.getAdPlaybackMode()

    private fun setAdPlaybackMode(value: AdPlaybackMode) {
        singleStreamPlayerPresenter.setAdPlaybackMode(value)
    }

    /**
     * Emits only snapshots pushed for SureStream ads. createAdTrackingSnapshot called from outside
     * does not push here.
     */
    override fun getAdTrackingStateObservable(): Flowable<IPlayerAdTrackingSnapshot> = playerTrackingState.stateObserver()

    override var currentPlaybackQuality: String?
        get() = singleStreamPlayerPresenter.currentPlaybackQuality
        set(value) {
            singleStreamPlayerPresenter.currentPlaybackQuality = value
        }

    override val currentPositionInMs: Int
        get() = singleStreamPlayerPresenter.currentPositionInMs

    override fun getCurrentSegmentOffsetInSeconds(): Long = singleStreamPlayerPresenter.getCurrentSegmentOffsetInSeconds()

    override val manifestObservable: Observable<ManifestResponse>
        get() = singleStreamPlayerPresenter.manifestObservable

    override val mediaQualities: PlayerQualitySet
        get() = singleStreamPlayerPresenter.mediaQualities

    override fun getPlaybackRate(): Float? = singleStreamPlayerPresenter.getPlaybackRate()

    override fun setPlaybackRate(rate: Float?) = singleStreamPlayerPresenter.setPlaybackRate(rate)

    override fun getPlaybackState(): TwitchPlayer.PlaybackState = singleStreamPlayerPresenter.getPlaybackState()

    override fun getCcEnabled(): Boolean = singleStreamPlayerPresenter.getCcEnabled()

    override fun getHasCC(): Boolean = singleStreamPlayerPresenter.getHasCC()

    override fun onRecoverableError(isRecoverable: Boolean, errorCode: Int?) = singleStreamPlayerPresenter.onRecoverableError(isRecoverable, errorCode)

    override val playerImplementation: PlayerImplementation
        get() = singleStreamPlayerPresenter.playerImplementation

    override fun getPlayerPresenterState(): PlayerPresenterState = singleStreamPlayerPresenter.getPlayerPresenterState()

    override fun getPlayerPresenterStateFlowable(): Flowable<PlayerPresenterState> = singleStreamPlayerPresenter.getPlayerPresenterStateFlowable()

    override val playerTracker: IPlayerPresenterTracker
        get() = singleStreamPlayerPresenter.playerTracker

    override val sessionPlayerState: SessionPlayerState
        get() = singleStreamPlayerPresenter.sessionPlayerState

    override fun getVideoStatsObservable(): Observable<VideoStats> = singleStreamPlayerPresenter.getVideoStatsObservable()

    override val videoTimeObservable: Observable<Int>
        get() = singleStreamPlayerPresenter.videoTimeObservable

    override fun initialize(model: Playable, isAudioOnly: Boolean, errorCallback: ((error: Throwable, model: Playable) -> Unit)?) {
        singleStreamPlayerPresenter.initialize(model, isAudioOnly, errorCallback)
    }

    override fun initializeWithStreamModel(stream: StreamModel, isAudioOnly: Boolean) {
        singleStreamPlayerPresenter.initializeWithStreamModel(stream, isAudioOnly)
    }

    override fun invalidateManifest() = singleStreamPlayerPresenter.invalidateManifest()

    override fun isCCAvailableObserver(): Flowable<Boolean> = singleStreamPlayerPresenter.isCCAvailableObserver()

    override fun isDrmContent(): Boolean = singleStreamPlayerPresenter.isDrmContent()

    override fun lifecycleStateObserver(): Flowable<LifecycleAware.LifecycleState> = singleStreamPlayerPresenter.lifecycleStateObserver()

    override fun matureGateStream() = singleStreamPlayerPresenter.matureGateStream()

    /**
     * Goes through BasePresenter so registered sub-presenters receive the callback.
     */
    override fun onActive() = super.onActive()

    override fun onConfigurationChanged() = super.onConfigurationChanged()

    /**
     * Clears the provider set by updatePlayerInLoudnessNormalizer after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        adsLoudnessNormalizer.audioLevelProvider = null
    }

    override fun onInactive() = super.onInactive()

    override fun onPlayerModeChanged(playerMode: PlayerMode) = singleStreamPlayerPresenter.onPlayerModeChanged(playerMode)

    override fun onViewDetached() = super.onViewDetached()

    override fun pause() = singleStreamPlayerPresenter.pause()

    override fun play(source: String?) {
        // While a client-side ad is active, content is not started and canRequestFirstAd stays
        // unchanged.
        if (getAdPlaybackMode().isClientSideAdPlaying) {
            // We shouldn't be playing a manifest if there is an active ad
            return
        }
        // During a SureStream ad the player only resumes. The source is not used, and
        // canRequestFirstAd is not set.
        if (getAdPlaybackMode().isSurestreamAdPlaying) {
            singleStreamPlayerPresenter.resume()
            return
        }
        singleStreamPlayerPresenter.play(source)
        // Set only after a real content play call.
        firstPlayState.canRequestFirstAd = true
    }

    override fun playerMetadataObserver(): Flowable<PlayerEvent.Metadata> = singleStreamPlayerPresenter.playerMetadataObserver()

    override fun playerStateObserver(): Flowable<PlayerPresenterState> = singleStreamPlayerPresenter.playerStateObserver()

    override fun removeMatureGate() = singleStreamPlayerPresenter.removeMatureGate()

    override fun resume() = singleStreamPlayerPresenter.resume()

    override fun setAudioOnlyMode(audioOnly: Boolean) = singleStreamPlayerPresenter.setAudioOnlyMode(audioOnly)

    override fun setCcEnabled(shouldEnable: Boolean) = singleStreamPlayerPresenter.setCcEnabled(shouldEnable)

    override fun successfulManifestObserver(): Flowable<AdSessionManifest> = singleStreamPlayerPresenter.successfulManifestObserver()

    override fun setIsBeingUsedInBackgroundAudio(isBeingUsed: Boolean) {
        singleStreamPlayerPresenter.setIsBeingUsedInBackgroundAudio(isBeingUsed)
    }

    /**
     * Also driven by audio ad state in updatePlayerVolumeAndPlaybackModeBaseOnAudioAds.
     */
    fun setMuted(isMuted: Boolean) {
        singleStreamPlayerPresenter.setMuted(isMuted)
    }

    override fun setPlayerErrorFrameVisibility(visible: Boolean, animate: Boolean) {
        singleStreamPlayerPresenter.setPlayerErrorFrameVisibility(visible, animate)
    }

    override fun setPlayerType(playerType: VideoRequestPlayerType) {
        singleStreamPlayerPresenter.setPlayerType(playerType)
    }

    override fun setQuality(audioOnlyName: String, checkInStackTraces: Boolean) {
        singleStreamPlayerPresenter.setQuality(audioOnlyName, checkInStackTraces)
    }

    override fun showPlayerErrorUI(errorString: Int?, textAlign: Int?, secondErrorCode: Int?, showRetryButton: Boolean) {
        singleStreamPlayerPresenter.showPlayerErrorUI(errorString, textAlign, secondErrorCode, showRetryButton)
    }

    override fun stop() {
        singleStreamPlayerPresenter.stop()
    }

    /**
     * Called from init. onDestroy clears the provider it sets.
     */
    fun updatePlayerInLoudnessNormalizer() {
        adsLoudnessNormalizer.audioLevelProvider = singleStreamPlayerPresenter
    }

    override fun showPlayerErrorUI(manifestError: ManifestError) {
        singleStreamPlayerPresenter.showPlayerErrorUI(manifestError)
    }

    /**
     * Mutable flags describing the first play of this session. All three start false.
     */
    class FirstPlayState {
        /**
         * Becomes true after play() reaches the wrapped presenter's play.
         */
        var canRequestFirstAd = false
        /**
         * Becomes true once any manifest Success arrives, even if a client-side ad stops it.
         */
        var successfulManifestRequest = false
        /**
         * Mirrors hasSurestreamAds from the last manifest handled while no client-side ad was
         * playing.
         */
        var usesSurestream = false
    }

    @AssistedFactory
    interface Factory {
        /**
         * The assisted parameter becomes the wrapped presenter that nearly every call here is
         * forwarded to.
         */
        fun createAdsPlayerPresenter(openPlayer: SingleStreamPlayerPresenter): AdsPlayerPresenter
    }
}
