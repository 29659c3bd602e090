/*
 * Plays a single clip as MP4 through the seekable player base class, separating preparation
 * ("preload") from starting playback. init stores the clip, seeds the current position and
 * quality, asks the URL fetcher to load the clip and preloads at once. preloadSubject holds the
 * Unloaded, Loading and Loaded stage, and play reacts to it: an Unloaded stage triggers a new
 * preload and a Loaded stage starts the player. releaseResources resets the stage to Unloaded so
 * the next play reopens the clip; init supplies the clip that preloadClip and onRecoverableError
 * read.
 */
package tv.twitch.android.shared.player.presenters

import android.content.Context
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.disposables.Disposable
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQuality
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
 * The base class receives a tracker built for the given player type and a player configuration
 * fixed to the MP4 content format.
 */
class ClipPlayerPresenter @AssistedInject constructor(
    @Assisted videoRequestPlayerType: VideoRequestPlayerType,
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
    playerTrackerFactory.create(videoRequestPlayerType),
    playerFactory,
    experimentHelper,
    playerPoolExperiment,
    playerAvailabilityTracker,
    audioFocusPresenter,
    playerConfigurationFactory.create(ContentFormat.MP4),
    fmpTracker,
    fmpTrackingIdFactory,
    referrerPropertiesProvider
) {

    /**
     * Dagger generates this factory; callers supply only the player type, and every other
     * constructor argument is injected.
     */
    @AssistedFactory
    interface Factory {
        fun createClipPlayerPresenter(videoRequestPlayerType: VideoRequestPlayerType): ClipPlayerPresenter
    }

    /**
     * Stages of preparing the clip; play waits for Unloaded to preload again and for Loaded to
     * start playback.
     */
    sealed class PreloadState {
        object Unloaded : PreloadState()
        object Loading : PreloadState()
        object Loaded : PreloadState()
    }

    /**
     * Written by preloadClip, play and releaseResources, and observed by the two one-shot
     * subscriptions that play creates.
     */
    private val preloadSubject = StateObserver<PreloadState>()

    /**
     * Stays null until init runs; onRecoverableError then reloads nothing and preloadClip goes
     * straight to the URL fetcher branch.
     */
    private var clipModel: ClipModel? = null

    /**
     * Both subscriptions are disposed when the presenter becomes inactive, so a start that play
     * left pending is dropped.
     */
    private var playbackDisposable: Disposable? by AutoDisposeProperty(DisposeOn.INACTIVE)
    private var preloadDisposable: Disposable? by AutoDisposeProperty(DisposeOn.INACTIVE)

    /**
     * The tracking session begins at construction, before any clip is known; init later attaches
     * the clip's tracking model.
     */
    init {
        playerTracker.startSession()
        playerTracker.setPlayerSnapshotProvider(this)
        playerTracker.trackVideoInit()
    }

    // Reloads the clip so that playback can recover.
    override fun onRecoverableError(isRecoverable: Boolean, errorCode: Int?) {
        // The reload happens only when init has stored a clip; the arguments do not affect it.
        clipModel?.let {
            clipUrlFetcher.loadClip(it)
        }
    }

    /**
     * Starts playback at the given position and quality once the clip has been preloaded.
     */
    fun play(
        initialPositionMs: Int = videoTimeSubjectMs.valueOrDefault(0),
        requestedClipQuality: String? = currentPlaybackQuality
    ) {
        // Clearing the stop request is required because the start subscription below filters on
        // it.
        getPlayerPresenterStateSubject().onNext(PlayerPresenterState.Loading)
        setStopRequested(false)

        // If position or quality have changed, un-preload it to force a change
        if (initialPositionMs != videoTimeSubjectMs.valueOrDefault(0) || requestedClipQuality != currentPlaybackQuality) {
            // The defaults equal the stored values, so play() with no arguments keeps the existing
            // preload; play(5000) while the time is 0 differs and pushes Unloaded, which makes the
            // next subscription preload at 5000 ms.
            preloadSubject.pushState(PreloadState.Unloaded)
        }

        // Only the first Unloaded stage is acted on, and it re-runs preloadClip with this call's
        // position and quality.
        preloadDisposable = preloadSubject.stateObserver()
            .ofType(PreloadState.Unloaded::class.java)
            .take(1)
            .safeSubscribe {
                preloadClip(initialPositionMs, requestedClipQuality)
            }

        // Starts once, on the first Loaded stage seen while the presenter is active and no stop
        // was requested; a Loaded stage that fails the filter is skipped and the next one is
        // awaited.
        playbackDisposable = preloadSubject.stateObserver()
            .ofType(PreloadState.Loaded::class.java)
            .filter { isActive() && !getStopRequested() }
            .take(1)
            .safeSubscribe {
                start()
            }
    }

    /**
     * Must receive the clip before play or a recoverable error can use it.
     */
    fun init(clip: ClipModel, asset: ClipAsset, initialPositionMs: Int, requestedClipQuality: String?) {
        clipModel = clip

        // Seeding time and quality here makes a later default play() compare equal and keep this
        // preload.
        videoTimeSubjectMs.onNext(initialPositionMs)
        currentPlaybackQuality = requestedClipQuality

        // The fetcher is given the clip before preloadClip asks it for a URL.
        clipUrlFetcher.loadClip(clip)
        playerTracker.setTrackingModel(PlayerTrackingModel.Clip(clip, asset))

        // preload initially here
        preloadClip(initialPositionMs, requestedClipQuality)
    }

    /**
     * Opens the clip at the requested quality and seeks to the given position, without starting playback.
     *
     * @param requestedClipQuality parsed with ClipQuality.fromString.
     */
    private fun preloadClip(initialPositionMs: Int, requestedClipQuality: String?) {
        // The quality is stored before the URL is fetched, so it reflects the request even if the
        // fetch fails.
        currentPlaybackQuality = requestedClipQuality
        preloadSubject.pushState(PreloadState.Loading)

        // A clip with a parent clip opens its web URL, ignores the requested quality and position
        // (no seek), and is marked Loaded right away.
        clipModel?.parentClipId?.let {
            clipModel?.let {
                // Clips with a parent clip open their web clip URL directly
                open(it.webClipUrl, TwitchPlayer.UrlSourceType.MP4)
            }
            preloadSubject.pushState(PreloadState.Loaded)
        } ?: run {
            // Only the first URL for the parsed quality is used; the seek happens only for
            // positions above 0. On error the failure is only logged, the stage stays Loading, and
            // the start subscription in play never fires.
            directSubscribe(clipUrlFetcher.fetchUrlForQuality(
                ClipQuality.fromString(requestedClipQuality)).take(1),
                onNext = { url: String ->
                    open(url, TwitchPlayer.UrlSourceType.MP4)
                    if (initialPositionMs > 0) {
                        seekTo(initialPositionMs)
                    }
                    preloadSubject.pushState(PreloadState.Loaded)
                },
                onError = { throwable: Throwable ->
                    Logger.e(LogTag.CLIP_PLAYER, "Error fetching clip URL", throwable)
                })
        }
    }

    /**
     * Pushing Unloaded after the base class releases the player makes the next play preload again
     * instead of starting the released player.
     */
    override fun releaseResources() {
        super.releaseResources()
        preloadSubject.pushState(PreloadState.Unloaded)
    }

    /**
     * Replays through the base loopVideo without a new preload.
     */
    fun replayClip() {
        loopVideo()
    }
}
