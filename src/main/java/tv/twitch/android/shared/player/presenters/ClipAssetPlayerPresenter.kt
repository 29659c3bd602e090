/*
 * Plays one clip asset as MP4, fetching its URL ahead of time so play() can start without waiting
 * when nothing has changed. init() records the clip, asset, start position and quality, then
 * starts a preload. preloadSubject carries that preload through Loading, Loaded and Unloaded.
 * play() reacts to the state: Unloaded triggers a fresh preload with the requested position and
 * quality, and Loaded starts playback once, but only while the presenter is active and no stop is
 * requested. init() must run before play() or error recovery, because fetching does nothing
 * without a clip.
 */
package tv.twitch.android.shared.player.presenters

import android.content.Context
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.models.player.BufferReason
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.PlayerPoolExperiment
import tv.twitch.android.shared.analytics.theatre.FmpTracker
import tv.twitch.android.shared.player.audiofocus.AudioFocusPresenter
import tv.twitch.android.shared.player.availability.PlayerAvailabilityTracker
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.factory.PlayerFactory
import tv.twitch.android.shared.player.fetchers.ClipUrlFetcher
import tv.twitch.android.shared.player.models.ContentFormat
import tv.twitch.android.shared.player.models.PlayerConfiguration
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.trackers.PlayerPresenterTracker
import tv.twitch.android.shared.player.trackers.PlayerTrackingModel
import tv.twitch.android.shared.referrer.ReferrerPropertiesProvider
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.safeSubscribe
import tv.twitch.android.util.valueOrDefault

/**
 * ClipAssetPlayerPresenter maintains the basic interface for [TwitchPlayer] that
 * allows for the preloading and delayed playing of [ClipModel] items.
 */
open class ClipAssetPlayerPresenter @Inject constructor(
    context: Context,
    playerTrackerFactory: PlayerPresenterTracker.Factory,
    playerFactory: PlayerFactory,
    playerConfigurationFactory: PlayerConfiguration.Factory,
    private val clipUrlFetcher: ClipUrlFetcher,
    experimentHelper: ExperimentHelper,
    playerPoolExperiment: PlayerPoolExperiment,
    playerAvailabilityTracker: PlayerAvailabilityTracker,
    audioFocusPresenter: AudioFocusPresenter,
    fmpTracker: FmpTracker,
    fmpTrackingIdFactory: FmpTrackingId.Factory,
    referrerPropertiesProvider: ReferrerPropertiesProvider
) : SeekablePlayerPresenter(
    context,
    playerTracker = playerTrackerFactory.create(VideoRequestPlayerType.CLIP),
    playerFactory = playerFactory,
    experimentHelper = experimentHelper,
    playerPoolExperiment = playerPoolExperiment,
    playerAvailabilityTracker = playerAvailabilityTracker,
    audioFocusPresenter = audioFocusPresenter,
    playerConfiguration = playerConfigurationFactory.create(ContentFormat.MP4),
    fmpTracker = fmpTracker,
    fmpTrackingIdFactory = fmpTrackingIdFactory,
    referrerPropertiesProvider = referrerPropertiesProvider
) {

    /**
     * Set by init(); while null, fetchClipUrl() does nothing.
     */
    private var clipModel: ClipModel? = null
    /**
     * Asset to fetch; when null, the clip's defaultAsset is used instead.
     */
    private var clipAsset: ClipAsset? = null

    /**
     * Position from init(), reused by onRecoverableError(). play() passes its own position to
     * preloadClip() without updating this field.
     */
    private var initialPosition: Int = 0

    private val preloadSubject = StateObserver<PreloadState>()
    var onVideoLooped: () -> Unit = {}
    var onSeekBufferComplete: () -> Unit = {}

    private var playbackDisposable: Disposable? by AutoDisposeProperty(DisposeOn.INACTIVE)
    private var preloadDisposable: Disposable? by AutoDisposeProperty(DisposeOn.INACTIVE)

    init {
        // Starts the tracking session at construction, with this presenter as the snapshot source,
        // before any clip is set.
        playerTracker.apply {
            startSession()
            setPlayerSnapshotProvider(this@ClipAssetPlayerPresenter)
            trackVideoInit()
        }
    }

    /**
     * Opens the fetched URL, seeks if needed, then publishes Loaded. Fetch errors are logged and
     * publish Unloaded, so a waiting or later play() preloads again.
     */
    private fun fetchClipUrl(initialPosition: Int) {
        clipModel?.let { clipModel ->
            clipUrlFetcher.fetchClipUrlForAssetQuality(
                clip = clipModel,
                asset = clipAsset ?: clipModel.defaultAsset,
                quality = ClipQuality.fromString(currentPlaybackQuality)
            ).directSubscribe({ clipUrl ->
                open(clipUrl, TwitchPlayer.UrlSourceType.MP4)
                // The seek comes after open() so it applies to the newly opened URL; a position of
                // 0 starts from the beginning without seeking.
                if (initialPosition > 0) seekTo(initialPosition)
                // Loaded is pushed only after open and seek, so a waiting play() starts a player
                // that is already positioned.
                preloadSubject.pushState(PreloadState.Loaded)
            }, { error ->
                Logger.e(LogTag.CLIP_PLAYER, "Error fetching clip URL", error)
                preloadSubject.pushState(PreloadState.Unloaded)
            })
        }
    }

    private fun preloadClip(
        initialPosition: Int,
        quality: String?
    ) {
        // Stored before fetching because fetchClipUrl() reads the quality back from
        // currentPlaybackQuality.
        currentPlaybackQuality = quality
        preloadSubject.pushState(PreloadState.Loading)
        fetchClipUrl(initialPosition)
    }

    fun init(
        clip: ClipModel,
        asset: ClipAsset,
        initialPosition: Int = 0,
        playbackQuality: String? = currentPlaybackQuality
    ) {
        clipModel = clip
        clipAsset = asset

        this.initialPosition = initialPosition

        // Immediately update the video time subject with the initial position
        videoTimeSubjectMs.onNext(initialPosition)

        // Update the initial playback quality
        currentPlaybackQuality = playbackQuality

        // Prefetch the clip
        clipUrlFetcher.loadClip(clip)

        // The tracker learns which clip and asset are playing before the preload begins.
        playerTracker.setTrackingModel(PlayerTrackingModel.Clip(clip, asset))

        // Default clip preloading
        preloadClip(initialPosition, playbackQuality)
    }

    /**
     * Callers are told about every loop, including loops started through replayClip().
     */
    override fun loopVideo() {
        super.loopVideo()
        onVideoLooped()
    }

    override fun onBufferingCompleted(bufferReason: BufferReason) {
        super.onBufferingCompleted(bufferReason)
        // Only buffering caused by a seek notifies the listener; other buffer reasons go to the
        // parent alone.
        if (bufferReason == BufferReason.SEEK) {
            onSeekBufferComplete()
        }
    }

    override fun onRecoverableError(isRecoverable: Boolean, errorCode: Int?) {
        // Refetches and reopens the URL from the init() position, whatever isRecoverable or
        // errorCode say, and publishes Loaded or Unloaded when the fetch resolves.
        fetchClipUrl(initialPosition)
    }

    /**
     * Example: after init(clip, asset, 5000, "720"), play() with defaults compares 5000 and "720"
     * to the current values, pushes nothing and waits for Loaded. play(12000) differs, so it
     * pushes Unloaded. The Unloaded subscriber then preloads at 12000, seeks there and pushes
     * Loaded, and start() runs if the presenter is active and not stopped.
     */
    fun play(
        position: Int = videoTimeSubjectMs.valueOrDefault(0),
        quality: String? = currentPlaybackQuality
    ) {
        // Show loading state
        getPlayerPresenterStateSubject().onNext(PlayerPresenterState.Loading)

        // Clear the stop requested flag, as that will prevent playback from starting
        setStopRequested(false)

        // Re-fetch the clip URL if the player requested parameters don't match the current setup
        if (position != videoTimeSubjectMs.valueOrDefault(0) || quality != currentPlaybackQuality) {
            // Marks the current preload as stale so the Unloaded subscription below triggers a
            // preload with the new parameters.
            preloadSubject.pushState(PreloadState.Unloaded)
        }

        preloadDisposable = preloadSubject
            .stateObserver()
            .ofType(PreloadState.Unloaded::class.java)
            .take(1)
            .safeSubscribe {
                // take(1) limits each play() to at most one preload.
                preloadClip(position, quality)
            }

        // Waits for the first Loaded that arrives while active and not stopped; a Loaded seen
        // while inactive or stopped is skipped, not consumed.
        playbackDisposable = preloadSubject
            .stateObserver()
            .ofType(PreloadState.Loaded::class.java)
            .filter { isActive() && !getStopRequested() } // Only resume if the player is active and hasn't requested a stop
            .take(1)
            .safeSubscribe { start() }
    }

    override fun releaseResources() {
        super.releaseResources()
        // Marks the preload as gone so the next play() refetches and reopens the URL.
        preloadSubject.pushState(PreloadState.Unloaded)
    }

    fun replayClip() {
        loopVideo()
    }

    /**
     * Loading while fetching, Loaded once the URL is opened, and Unloaded after a fetch error, a
     * release, or a play() with a new position or quality.
     */
    sealed class PreloadState {
        object Loading : PreloadState()
        object Loaded : PreloadState()
        object Unloaded : PreloadState()
    }
}
