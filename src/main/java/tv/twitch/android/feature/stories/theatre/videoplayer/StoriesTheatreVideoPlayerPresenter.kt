/*
 * Plays a single story video in the stories theatre by wrapping a static-content player created
 * for creator stories, forwarding lifecycle calls to it and turning its output into presenter
 * state and events. bindVideo stores the asset in state and opens it as an MP4. Once a view is
 * attached, three subscriptions map player state to a loaded flag, map playback time to progress
 * fractions and completion events, and send once-per-second playback times to the time tracker.
 * Playback restarts from zero on bind, attach and activation, but only while the presenter is
 * active.
 */
package tv.twitch.android.feature.stories.theatre.videoplayer

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.shared.creator.briefs.data.models.VideoAsset
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode
import tv.twitch.android.shared.creator.briefs.theatre.data.prefs.CreatorBriefsTheatrePrefs
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.presenters.StaticContentPlayerPresenter
import tv.twitch.android.shared.player.trackers.PlayerTrackingModel

class StoriesTheatreVideoPlayerPresenter @Inject constructor(
    staticContentPlayerPresenterFactory: StaticContentPlayerPresenter.Factory,
    private val eventDispatcher: EventDispatcher<Event>,
    private val creatorStoriesTheatrePrefs: CreatorBriefsTheatrePrefs,
    private val storiesTheatreMode: StoriesTheatreMode,
    private val videoTimeTracker: StoriesTheatreVideoTimeTracker
) : RxPresenter<StoriesTheatreVideoPlayerPresenter.State, StoriesTheatreVideoPlayerViewDelegate>() {

    /**
     * Events sent to outside listeners through observeEvents, not rendered by the view.
     */
    sealed class Event {
        /**
         * Fraction of the video played, from playback time divided by the known duration.
         */
        data class VideoProgress(val progress: Float) : Event()
        object VideoComplete : Event()
    }

    /**
     * Each field starts empty. durationMs is filled in from the player once it reports a positive
     * duration, and isLoaded follows the player's state.
     */
    data class State(
        val videoAsset: VideoAsset? = null,
        val durationMs: Long? = null,
        val isLoaded: Boolean = false
    ) : PresenterState, ViewDelegateState

    private val staticContentPlayerPresenter = staticContentPlayerPresenterFactory.createStaticContentPlayerPresenter(
        VideoRequestPlayerType.CREATOR_STORIES
    )

    init {
        renderViewOnStateChange()
    }

    /**
     * Replaces the whole state, so any earlier duration and loaded flag are cleared for the new
     * video. With a null asset only that empty state is pushed and the player is not opened.
     */
    fun bindVideo(videoAsset: VideoAsset?, videoDurationSeconds: Int?, promoId: String?) {
        pushState(State(videoAsset = videoAsset))

        if (videoAsset != null) {
            staticContentPlayerPresenter.open(videoAsset.url, TwitchPlayer.UrlSourceType.MP4)
            playVideo()

            // The tracking model is set only when the caller knows the duration. Without it the
            // video still plays, but no tracking model is set here.
            if (videoDurationSeconds != null) {
                staticContentPlayerPresenter.setTrackingModel(
                    PlayerTrackingModel.StoriesVideo(
                        videoAsset.url,
                        videoDurationSeconds,
                        promoId
                    )
                )
            }
        }
    }

    fun observeEvents(): Flowable<Event> = eventDispatcher.eventObserver()

    override fun onActive() {
        super.onActive()
        // Each activation seeks back to zero, so returning to the presenter replays the story from
        // its start.
        playVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        staticContentPlayerPresenter.onDestroy()
    }

    override fun onInactive() {
        super.onInactive()
        staticContentPlayerPresenter.onInactive()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        staticContentPlayerPresenter.onViewDetached()
    }

    fun pause() {
        staticContentPlayerPresenter.pause()
    }

    fun resume() {
        staticContentPlayerPresenter.resume()
    }

    fun toggleMute(isMuted: Boolean) {
        staticContentPlayerPresenter.setMuted(isMuted)
    }

    override fun attach(viewDelegate: StoriesTheatreVideoPlayerViewDelegate) {
        super.attach(viewDelegate)

        // The player view must be attached before playVideo runs below, so playback has a surface
        // to render to.
        staticContentPlayerPresenter.attachViewDelegate(viewDelegate.playerViewDelegate)

        // These subscriptions are disposed on view detach, which is why attach sets them up again
        // for each new view.
        observePlayerEvents()
        playVideo()
    }

    private fun observePlayerEvents() {
        directSubscribe(
            staticContentPlayerPresenter.playerStateObserver()
                .withLatestFrom(stateObserver()) { playerState, state ->
                    playerState to state
                }
                .filter { (_, state) -> state.videoAsset != null },
            DisposeOn.VIEW_DETACHED
        ) { (playerState, state) ->
            when (playerState) {
                // Every state that means the player has content counts as loaded, including paused
                // and stopped.
                PlayerPresenterState.FirstPlay,
                PlayerPresenterState.Playing,
                PlayerPresenterState.Paused,
                PlayerPresenterState.Stopped -> {
                    pushState(state.copy(isLoaded = true))
                }
                PlayerPresenterState.Loading,
                PlayerPresenterState.Unloaded,
                is PlayerPresenterState.Error -> {
                    // Loading, unloaded and error states all clear the loaded flag.
                    pushState(state.copy(isLoaded = false))
                }
                is PlayerPresenterState.Finished -> {
                    // Creators see their video loop; otherwise the viewer moves on
                    if (storiesTheatreMode == StoriesTheatreMode.Creator) {
                        staticContentPlayerPresenter.loopVideo()
                    } else {
                        eventDispatcher.pushEvent(Event.VideoComplete)
                    }
                    // Loaded stays true in both branches, whether the video loops or the viewer
                    // moves on.
                    pushState(state.copy(isLoaded = true))
                }
                else -> {}
            }

        }

        // withLatestFrom drops time ticks that arrive before any state exists, and the filter
        // drops ticks while no asset is bound.
        directSubscribe(
            staticContentPlayerPresenter.videoTimeObservable
                .withLatestFrom(stateObserver().toObservable()) { videoTimeMs, state ->
                    videoTimeMs to state
                }
                .filter { (_, state) -> state.videoAsset != null },
            DisposeOn.VIEW_DETACHED
        ) { (videoTimeMs, state) ->

            var currentState = state

            // The player's duration is read only while the state has none and the player reports
            // more than zero milliseconds.
            if (currentState.durationMs == null && staticContentPlayerPresenter.getDurationInMs() > 0) {
                pushState(currentState)
                // The local copy carries the duration, so a progress event can still be sent for
                // this tick.
                currentState =
                    currentState.copy(durationMs = staticContentPlayerPresenter.getDurationInMs().toLong())
            }

            currentState.durationMs?.let { durationMs ->
                val progress = videoTimeMs.toFloat() / durationMs.toFloat()
                // For example, 1500 ms into a 6000 ms video gives 1500 / 6000 = 0.25.
                eventDispatcher.pushEvent(Event.VideoProgress(progress))
            }
        }

        // Track video if needed
        directSubscribe(
            staticContentPlayerPresenter.videoTimeObservable
                .map { playbackTimeMs ->

                    // Drop the milliseconds from the timestamp so tracking only reacts once per second.
                    playbackTimeMs - (playbackTimeMs % 1000)
                }
                .distinctUntilChanged()
                .withLatestFrom(stateObserver().toObservable()) { videoTimeMs, state ->
                    videoTimeMs to state
                },
            DisposeOn.VIEW_DETACHED
        ) { (trackedTimeMs, state) ->

            videoTimeTracker.maybeTrackVideoTimeEvent(
                trackedTimeMs,
                state.videoAsset?.url ?: ""
            )
        }
    }

    private fun playVideo() {
        // When the presenter is inactive, this does nothing, so bind and attach before activation
        // only open the video. onActive later starts it.
        if (isActive()) {
            // Start playback from the beginning.
            staticContentPlayerPresenter.seekTo(0)

            // Respect the user's mute preference.
            staticContentPlayerPresenter.setMuted(creatorStoriesTheatrePrefs.getIsMuted())

            // The mute preference is applied before resuming, so the first audible frames already
            // follow the user's setting.
            staticContentPlayerPresenter.resume()
            staticContentPlayerPresenter.onActive()
        }
    }
}
