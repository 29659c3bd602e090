/*
 * Coordinates playback of one story in the theatre by choosing the clip player, the video player,
 * or a fixed-length timer for stories with no playable asset. It relays progress and completion
 * from whichever source is in use as playback events. bindStory resets the view, pushes the new
 * State and then binds the players. bindVideo builds the timer Flowable when needed, and
 * startPlaybackTimer subscribes to it, from onActive, attach or a play request, in modes that
 * allow it. The atomic fields for timer progress, pause and load status are shared between the
 * main thread and the computation-thread timer, and lifecycle callbacks arm, cancel, pause or
 * dispose the loading timeout and the timer.
 */
package tv.twitch.android.feature.stories.theatre.composition

import android.os.CountDownTimer
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.stories.theatre.clipplayer.StoriesTheatreClipPlayerPresenter
import tv.twitch.android.feature.stories.theatre.loading.StoryLoadingViewPresenter
import tv.twitch.android.feature.stories.theatre.videoplayer.StoriesTheatreVideoPlayerPresenter
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefBaseLayerData
import tv.twitch.android.shared.creator.briefs.data.models.VideoAsset
import tv.twitch.android.shared.creator.briefs.theatre.data.CreatorBriefsTheatreEventsDispatcher
import tv.twitch.android.shared.creator.briefs.theatre.data.PlaybackStateRepository
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefPlaybackEvent
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefsTheatreEvent
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsViewerTheatreTracker
import tv.twitch.android.shared.creator.briefs.tracking.StoriesLatencyTracker

class StoriesTheatreCompositionPresenter @Inject constructor(
    private val storiesTheatreClipPlayerPresenter: StoriesTheatreClipPlayerPresenter,
    private val storiesTheatreVideoPlayerPresenter: StoriesTheatreVideoPlayerPresenter,
    private val playbackEventDataUpdater: DataUpdater<CreatorBriefPlaybackEvent>,
    private val playbackEventDataProvider: DataProvider<CreatorBriefPlaybackEvent>,
    private val theatreEventsDispatcher: CreatorBriefsTheatreEventsDispatcher,
    private val storiesTheatreMode: StoriesTheatreMode,
    private val playbackStateRepository: PlaybackStateRepository,
    private val storyLoadingViewPresenter: StoryLoadingViewPresenter,
    private val theatreTracker: CreatorBriefsViewerTheatreTracker,
    private val storiesLatencyTracker: StoriesLatencyTracker,
    private val storiesExperiment: StoriesExperiment,
) : RxPresenter<StoriesTheatreCompositionPresenter.State, StoriesTheatreCompositionViewDelegate>()  {

    /**
     * Holds the currently bound story. It is null between reset and the next bindStory, and events
     * sent then carry an empty id.
     */
    data class State(
        val story: CreatorBrief?,
    ) : PresenterState, ViewDelegateState

    /**
     * A single 60-second countdown. checkLoadingState replaces it and resetLoadingTimeout cancels
     * it, so at most one is running at a time.
     */
    private var loadingTimer: CountDownTimer? = null
    /**
     * A cold stream built by initializePlaybackTimer and subscribed only in startPlaybackTimer. It
     * is null while the story plays through its own player.
     */
    private var playbackTimer: Flowable<Long>? = null
    private var playbackTimerDisposable: Disposable? = null
    /**
     * Elapsed timer milliseconds, advanced by 100 per counted tick. It is atomic because the
     * interval runs on the computation scheduler.
     */
    private val playbackTimerProgress = AtomicLong(0)
    /**
     * While true, ticks are filtered out so progress freezes, but the subscription stays alive.
     */
    private val playbackTimerPaused = AtomicBoolean(false)
    /**
     * Gates timer ticks until playback has really started. It is set by handlePlaybackStarted and
     * cleared by LoadingAssets and reset.
     */
    private val hasLoaded = AtomicBoolean(false)
    /**
     * Carries the CountDownTimer expiry into an Rx chain that can pair it with the current view
     * delegate.
     */
    private val loadingTimerExpiredEventDispatcher = EventDispatcher<Unit>()


    init {
        renderViewOnStateChange()

        // Each view event is handled together with the latest State, so handlers see the story
        // that is bound at that moment.
        directSubscribe(viewEventObserver().withLatestFromStateObserver()) { (event, state) ->
            handleViewEvent(event, state)
        }
        // Forwards this presenter's lifecycle events to both player presenters.
        registerSubPresentersForLifecycleEvents(storiesTheatreClipPlayerPresenter, storiesTheatreVideoPlayerPresenter)
        observePlayPauseEvents()
        observeFirstPlayEvent()
        observeMuteUnmuteEvents()
        observeClipPlaybackEvents()
        observeVideoPlaybackEvents()
        observeLoadingTimerExpiration()
    }

    /**
     * Exactly one source gets a real asset, and the other player is bound with nulls. A non-empty
     * flattenedAsset always wins and goes to the video player; otherwise clips go to the clip
     * player, videos to the video player (null if the list is empty) and static layers to the
     * timer. Any other base layer binds nothing here, because bindStory's reset has already
     * cleared both players.
     */
    private fun bindVideo(story: CreatorBrief) {
        val baseLayer = story.baseLayer
        if (baseLayer is CreatorBriefBaseLayerData.Clip) {
            clearPlaybackTimer()
            if (story.flattenedAsset.isEmpty()) {
                storiesTheatreClipPlayerPresenter.bindClip(
                    baseLayer.clipModel,
                    baseLayer.clipAsset,
                    baseLayer.shouldZoom
                )
                storiesTheatreVideoPlayerPresenter.bindVideo(
                    null,
                    story.creator.id.toInt(),
                    story.creator.displayName
                )
            } else {
                // The first flattened asset must be a VideoAsset, because the cast fails for any
                // other type.
                storiesTheatreVideoPlayerPresenter.bindVideo(
                    story.flattenedAsset[0] as VideoAsset,
                    story.creator.id.toInt(),
                    story.creator.displayName
                )
                storiesTheatreClipPlayerPresenter.bindClip(null, null, false)
            }
        } else if (baseLayer is CreatorBriefBaseLayerData.Video) {
            clearPlaybackTimer()
            storiesTheatreVideoPlayerPresenter.bindVideo(
                story.flattenedAsset.getOrNull(0) as VideoAsset?,
                story.creator.id.toInt(),
                story.creator.displayName
            )
            storiesTheatreClipPlayerPresenter.bindClip(null, null, false)
        } else if (baseLayer is CreatorBriefBaseLayerData.Color ||
            baseLayer is CreatorBriefBaseLayerData.Image ||
            baseLayer is CreatorBriefBaseLayerData.TwitchImage ||
            baseLayer is CreatorBriefBaseLayerData.Reshare) {
            if (story.flattenedAsset.isEmpty()) {
                // The timer is rebuilt before the players are cleared. It starts here only if one
                // was already running; otherwise onActive, attach or play starts it.
                initializePlaybackTimer()
                storiesTheatreClipPlayerPresenter.bindClip(null, null, false)
                storiesTheatreVideoPlayerPresenter.bindVideo(
                    null,
                    story.creator.id.toInt(),
                    story.creator.displayName
                )
            } else {
                clearPlaybackTimer()
                storiesTheatreVideoPlayerPresenter.bindVideo(
                    story.flattenedAsset[0] as VideoAsset,
                    story.creator.id.toInt(),
                    story.creator.displayName
                )
                storiesTheatreClipPlayerPresenter.bindClip(null, null, false)
            }
        }
    }

    /**
     * Arms the timeout only when nothing has loaded yet. onTick is empty because the interval
     * equals the duration, so only onFinish matters.
     */
    private fun checkLoadingState() {
        if (!hasLoaded.get()) {
            resetLoadingTimeout()
            loadingTimer = object : CountDownTimer(60000, 60000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // observeLoadingTimerExpiration turns this into performFinalLoadCheck on the
                    // view.
                    loadingTimerExpiredEventDispatcher.pushEvent(Unit)
                }
            }.also { it.start() }
        }
    }

    /**
     * After this, startPlaybackTimer does nothing until initializePlaybackTimer builds a new
     * stream.
     */
    private fun clearPlaybackTimer() {
        playbackTimerDisposable?.dispose()
        playbackTimerDisposable = null
        playbackTimer = null
    }

    /**
     * Runs on every progress update, so repeat calls must stay cheap. It cancels the timeout,
     * marks the story as loaded (which lets timer ticks through) and hides the loading view.
     */
    private fun handlePlaybackStarted(storyId: String?) {
        resetLoadingTimeout()
        hasLoaded.set(true)
        storyLoadingViewPresenter.hide()
        if(isActive()) {
            storyId?.let { theatreTracker.trackStoriesAssetLoadEnd(it) }
        }
    }

    /**
     * Falls back to an empty id when no story is bound.
     */
    private fun handleVideoComplete(state: State) {
        playbackEventDataUpdater.pushUpdate(
            CreatorBriefPlaybackEvent.PlaybackComplete(
                state.story?.id ?: ""
            )
        )
    }

    /**
     * Any progress report also counts as proof that playback started.
     */
    private fun handleVideoProgress(progress: Float, state: State) {
        val storyId = state.story?.id
        handlePlaybackStarted(storyId)
        playbackEventDataUpdater.pushUpdate(
            CreatorBriefPlaybackEvent.PlaybackProgressUpdate(
                briefId = state.story?.id ?: "",
                progress = progress
            )
        )
    }

    private fun handleViewEvent(event: StoriesTheatreCompositionViewDelegate.Event, state: State) {
        when(event) {
            StoriesTheatreCompositionViewDelegate.Event.AssetsLoaded -> {
                handlePlaybackStarted(state.story?.id)
            }
            StoriesTheatreCompositionViewDelegate.Event.LoadingAssets -> {
                // Clearing hasLoaded also freezes a running static timer through its filter.
                hasLoaded.set(false)
                storyLoadingViewPresenter.show()
            }
            // When no story is bound, or the presenter is inactive, only the timeout is cancelled.
            // Otherwise the latency timers are cancelled and the story is reported complete.
            StoriesTheatreCompositionViewDelegate.Event.AssetsLoadTimeout -> {
                resetLoadingTimeout()
                if (isActive()){
                    state.story?.id?.let {
                        storiesLatencyTracker.cancelOpenStoryTimer()
                        storiesLatencyTracker.cancelChangeStoryTimer()
                        playbackEventDataUpdater.pushUpdate(CreatorBriefPlaybackEvent.PlaybackComplete(it))
                    }
                }
            }
            else -> {}
        }
    }

    // Stories without a playable asset advance on a timer ticking every 100 ms for up to 10 seconds.
    private fun initializePlaybackTimer() {
        // Read before clearPlaybackTimer, which nulls the disposable this check depends on.
        val wasRunning = playbackTimerDisposable?.isDisposed == false
        clearPlaybackTimer()
        playbackTimerProgress.set(0)
        playbackTimerPaused.set(false)
        // takeWhile runs before filter, so paused ticks still poll the limit, and it reads the
        // counter before map adds 100. With no pauses, 100 counted ticks (about 10 seconds) bring
        // progress to 10000.
        playbackTimer = Flowable.interval(100, TimeUnit.MILLISECONDS, Schedulers.computation())
                .takeWhile { playbackTimerProgress.get() <= 10000 }
                .filter { !playbackTimerPaused.get() && hasLoaded.get() }
                .map { playbackTimerProgress.addAndGet(100) }
        // Keeps a running timer running across a rebind while the presenter is active.
        if (wasRunning && isActive()) {
            startPlaybackTimer()
        }
    }

    private fun observeClipPlaybackEvents() {
        directSubscribe(
            storiesTheatreClipPlayerPresenter.observeEvents().withLatestFromStateObserver()
        ) { (event, state) ->
            when (event) {
                is StoriesTheatreClipPlayerPresenter.Event.ClipPlaybackProgressUpdated -> {
                    handleVideoProgress(event.progress, state)
                }
                StoriesTheatreClipPlayerPresenter.Event.ClipPlaybackComplete -> {
                    handleVideoComplete(state)
                }
                is StoriesTheatreClipPlayerPresenter.Event.PlayerSizeChanged -> {
                    state.story?.id?.let { id ->
                        theatreTracker.setStoryVideoOrientation(
                            id,
                            event.videoAspectRatio.getVideoOrientation()
                        )
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Fires on every progress update while active, not only the first, and stops both latency
     * timers each time.
     */
    private fun observeFirstPlayEvent() {
        directSubscribe(playbackEventDataProvider
            .dataObserver()
            .ofType(CreatorBriefPlaybackEvent.PlaybackProgressUpdate::class.java)
            .filter {
                isActive()
            }
        ) {
            storiesLatencyTracker.stopOpenStoryTimer()
            storiesLatencyTracker.stopChangeStoryTimer()
        }
    }

    private fun observeLoadingTimerExpiration() {
        // withLatestFrom drops expiries that arrive before the view observer has emitted, and
        // ifPresent skips them when no delegate is attached.
        directSubscribe(loadingTimerExpiredEventDispatcher
            .eventObserver()
            .withLatestFrom(viewObserver()) { _, viewDelegate ->
                viewDelegate
            }
        ) {
            it.ifPresent { viewDelegate -> viewDelegate.performFinalLoadCheck() }
        }
    }

    /**
     * The mute preference applies only while this presenter is active (see toggleMuted).
     */
    private fun observeMuteUnmuteEvents() {
        directSubscribe(
            theatreEventsDispatcher
                .dataObserver()
                .ofType(CreatorBriefsTheatreEvent.MutePreferenceUpdated::class.java)
        ) {
            toggleMuted(it.mute)
        }
    }

    private fun observePlayPauseEvents() {
        directSubscribe(playbackEventDataProvider
                .dataObserver()
                .filter {
                    // Inactive presenters ignore play/pause requests entirely.
                    isActive()
                }
                .ofType(CreatorBriefPlaybackEvent.TogglePlayPauseRequested::class.java)
        ) {
            togglePlayPause(it.play)
        }
    }

    private fun observeVideoPlaybackEvents() {
        directSubscribe(
            storiesTheatreVideoPlayerPresenter.observeEvents().withLatestFromStateObserver()
        ) { (event, state) ->
            when (event) {
                is StoriesTheatreVideoPlayerPresenter.Event.VideoProgress -> {
                    handleVideoProgress(event.progress, state)
                }
                StoriesTheatreVideoPlayerPresenter.Event.VideoComplete -> {
                    handleVideoComplete(state)
                }
                else -> {}
            }
        }
    }

    /**
     * Unlike stopPlaybackTimer, this keeps the accumulated progress, so resuming continues where
     * it stopped.
     */
    private fun pausePlaybackTimer() {
        playbackTimerPaused.set(true)
    }

    /**
     * Clears the state and both players, and marks the story unloaded so timer ticks are held
     * until the next story reports progress.
     */
    private fun reset() {
        pushState(State(story = null))
        hasLoaded.set(false)
        storiesTheatreClipPlayerPresenter.bindClip(null, null, false)
        storiesTheatreVideoPlayerPresenter.bindVideo(null, null, null)
    }

    private fun resetLoadingTimeout() {
        loadingTimer?.cancel()
        loadingTimer = null
    }

    private fun startPlaybackTimer() {
        // Pause is cleared even in the modes that return early below.
        playbackTimerPaused.set(false)
        // Only CreatorPlayback, SingleCreator, Viewer and Static.Viewer reach the subscription.
        // Creator, Static.Creator and any other mode return without subscribing.
        when(storiesTheatreMode) {
            StoriesTheatreMode.Creator -> return
            StoriesTheatreMode.Static.Creator -> return
            StoriesTheatreMode.CreatorPlayback -> {}
            StoriesTheatreMode.SingleCreator -> { }
            StoriesTheatreMode.Viewer -> { }
            StoriesTheatreMode.Static.Viewer -> { }
            else -> return
        }

        // A live subscription is kept, so repeated calls never subscribe twice.
        playbackTimerDisposable?.takeIf { !it.isDisposed }?.let { return }

        // The safe calls leave the disposable null when no timer stream exists.
        playbackTimerDisposable = playbackTimer
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.let { it.withLatestFromStateObserver() }
            ?.map { (progress, state) ->
                val currentProgress = progress / 10000.toFloat()
                val story = state.story?.id ?: ""
                Pair(currentProgress, story)
            }
            ?.doOnComplete {
                playbackTimerDisposable?.dispose()
                playbackTimerDisposable = null
            }
            ?.subscribe { (progress, story) ->
                playbackEventDataUpdater.pushUpdate(
                    CreatorBriefPlaybackEvent.PlaybackProgressUpdate(
                        story,
                        progress
                    )
                )
                // Progress only moves in steps of 100, so 10000 / 10000f gives exactly 1.0f and
                // completion is pushed on that tick.
                if (progress == 1.0f) {
                    playbackEventDataUpdater.pushUpdate(
                        CreatorBriefPlaybackEvent.PlaybackComplete(
                            story
                        )
                    )
                }
            }
    }

    /**
     * Zeroes progress while keeping the subscription, so the next start replays the full duration.
     */
    private fun stopPlaybackTimer() {
        playbackTimerPaused.set(true)
        playbackTimerProgress.set(0)
    }

    private fun toggleMuted(mute: Boolean) {
        if (isActive()) {
            storiesTheatreClipPlayerPresenter.toggleMute(mute)
            storiesTheatreVideoPlayerPresenter.toggleMute(mute)
        }
    }

    /**
     * A play request while inactive falls into the pause branch. The repository is updated only
     * while active.
     */
    private fun togglePlayPause(play: Boolean) {
        if (play && isActive()) {
            startPlaybackTimer()
            storiesTheatreClipPlayerPresenter.resume()
            storiesTheatreVideoPlayerPresenter.resume()
        } else {
            pausePlaybackTimer()
            storiesTheatreClipPlayerPresenter.pause()
            storiesTheatreVideoPlayerPresenter.pause()
        }

        if (isActive()) {
            playbackStateRepository.pushUpdate(play)
        }
    }

    /**
     * reset comes first so the old story's players are cleared. pushState comes before bindVideo
     * so progress events carry the new story's id.
     */
    fun bindStory(story: CreatorBrief) {
        reset()
        pushState(State(story))
        bindVideo(story)
    }

    override fun onActive() {
        super.onActive()
        // The loading timeout is armed only when the story has not loaded yet.
        checkLoadingState()
        startPlaybackTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        resetLoadingTimeout()
        // Disposing here ends the interval. onInactive only pauses it.
        clearPlaybackTimer()
    }

    override fun onInactive() {
        super.onInactive()
        resetLoadingTimeout()
        // Pauses and zeroes the timer while keeping its subscription for the next onActive.
        stopPlaybackTimer()
    }

    override fun attach(viewDelegate: StoriesTheatreCompositionViewDelegate) {
        super.attach(viewDelegate)
        storiesTheatreClipPlayerPresenter.attach(viewDelegate.clipPlayerViewDelegate)
        // The video player view is attached only when the experiment allows it, although bindVideo
        // still calls its presenter in every case.
        if (storiesExperiment.storiesCreateVideoEnabled()) {
            storiesTheatreVideoPlayerPresenter.attach(viewDelegate.videoPlayerViewDelegate)
        }
        storyLoadingViewPresenter.attach(viewDelegate.storyLoadingViewDelegate)
        // Starts the timer if activation came before the view was attached; the guard in
        // startPlaybackTimer prevents a second subscription.
        if (isActive()) {
            startPlaybackTimer()
        }
    }

    companion object
}
