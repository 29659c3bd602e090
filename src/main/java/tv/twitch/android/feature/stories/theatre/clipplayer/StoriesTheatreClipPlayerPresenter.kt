/*
 * Plays one clip in the stories theatre by wrapping a shared clip asset player and turning its
 * callbacks into presenter state and outward events. bindClip loads a clip and pushes a fresh
 * state with isLoaded set to false. attach hands the player its view and subscribes to player
 * state, playback time and size changes. Player states set the isLoaded flag, and time ticks
 * become progress fractions. When a clip finishes, it replays in Creator mode and otherwise emits
 * a completion event. Lifecycle calls are passed on to the wrapped player.
 */
package tv.twitch.android.feature.stories.theatre.clipplayer

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.models.player.VideoAspectRatio
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode
import tv.twitch.android.shared.creator.briefs.theatre.data.prefs.CreatorBriefsTheatrePrefs
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.presenters.ClipAssetPlayerPresenter

class StoriesTheatreClipPlayerPresenter @Inject constructor(
    private val clipPlayerPresenter: ClipAssetPlayerPresenter,
    private val eventDispatcher: EventDispatcher<Event>,
    private val creatorStoriesTheatrePrefs: CreatorBriefsTheatrePrefs,
    private val storiesTheatreMode: StoriesTheatreMode,
) : RxPresenter<StoriesTheatreClipPlayerPresenter.State, StoriesTheatreClipPlayerViewDelegate>() {
    /**
     * isLoaded stays false from bindClip until the player reports a playable or finished state,
     * and it goes back to false whenever the player is loading, unloaded or failed.
     */
    data class State(
        val clipModel: ClipModel?,
        val fillClip: Boolean,
        val isLoaded: Boolean,
    ) : PresenterState, ViewDelegateState

    sealed class Event {
        data class ClipPlaybackProgressUpdated(val progress: Float) : Event()
        data class PlayerSizeChanged(val videoAspectRatio: VideoAspectRatio) : Event()
        object ClipPlaybackComplete : Event()
    }

    init {
        renderViewOnStateChange()
        registerSubPresentersForLifecycleEvents(clipPlayerPresenter)
    }

    private fun observePlayerEvents() {
        // Each player state is paired with the current presenter state. Because withLatestFrom is
        // used, player states that arrive before any state has been pushed are dropped.
        val playerStateObservable = clipPlayerPresenter.playerStateObserver()
            .withLatestFrom(stateObserver()) { playerState, state ->
                playerState to state
            }

        directSubscribe(playerStateObservable, DisposeOn.VIEW_DETACHED) { (playerState, state) ->

            when (playerState) {
                PlayerPresenterState.FirstPlay, PlayerPresenterState.Playing, PlayerPresenterState.Paused,
                PlayerPresenterState.Stopped -> {
                    pushState(state.copy(isLoaded = true))
                }
                is PlayerPresenterState.Finished -> {
                    // Creators see their clip loop instead of advancing
                    if (storiesTheatreMode == StoriesTheatreMode.Creator) {
                        clipPlayerPresenter.replayClip()
                    } else {
                        eventDispatcher.pushEvent(Event.ClipPlaybackComplete)
                    }
                    pushState(state.copy(isLoaded = true))
                }
                PlayerPresenterState.Loading, PlayerPresenterState.Unloaded, is PlayerPresenterState.Error -> {
                    pushState(state.copy(isLoaded = false))
                }
            }
        }

        val videoTimeObservable = clipPlayerPresenter.videoTimeObservable
            .withLatestFrom(stateObserver().toObservable()) { progressMillis,state ->
                TimeUnit.MILLISECONDS.toSeconds(progressMillis.toLong()) to state
            }

        directSubscribe(videoTimeObservable) { (progress, state) ->
            state.clipModel?.let { clipModel ->
                eventDispatcher.pushEvent(Event.ClipPlaybackProgressUpdated(progress.toFloat() / clipModel.duration))
            }
        }

        directSubscribe(clipPlayerPresenter.sizeChangedEventObserver()) { videoAspectRatio ->
            eventDispatcher.pushEvent(Event.PlayerSizeChanged(videoAspectRatio))
        }
    }

    private fun startClip() {
        // Called from both onActive and attach, so playback starts when the presenter becomes
        // active and starts again when a view is attached while active. Each start rewinds to the
        // beginning and reapplies the saved mute setting.
        if (isActive()) {
            clipPlayerPresenter.seekTo(0)
            clipPlayerPresenter.setMuted(creatorStoriesTheatrePrefs.getIsMuted())
            clipPlayerPresenter.resume()
            clipPlayerPresenter.onActive()
        }
    }

    fun bindClip(
        clip: ClipModel?,
        selectedClipAsset: ClipAsset?,
        fillClip: Boolean,
    ) {
        // A new bind resets isLoaded to false. A null clip clears the bound clip in state and
        // leaves the player untouched.
        pushState(State(clip, fillClip, false))
        clip?.let {
            // Without a selected asset, the clip's default asset is used, and playback is set up
            // from position 0 with the 1080p quality label.
            clipPlayerPresenter.init(it, selectedClipAsset ?: it.defaultAsset, 0, ClipQuality.Quality1080p.toString())
            clipPlayerPresenter.setMuted(creatorStoriesTheatrePrefs.getIsMuted())
        }
    }

    fun observeEvents(): Flowable<Event> {
        return eventDispatcher.eventObserver()
    }

    override fun onActive() {
        super.onActive()
        startClip()
    }

    override fun onDestroy() {
        super.onDestroy()
        clipPlayerPresenter.onDestroy()
    }

    override fun onInactive() {
        super.onInactive()
        clipPlayerPresenter.onInactive()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        clipPlayerPresenter.onViewDetached()
    }

    fun pause() {
        clipPlayerPresenter.pause()
    }

    fun resume() {
        clipPlayerPresenter.resume()
    }

    fun toggleMute(isMuted: Boolean) {
        clipPlayerPresenter.setMuted(isMuted)
    }

    override fun attach(viewDelegate: StoriesTheatreClipPlayerViewDelegate) {
        super.attach(viewDelegate)
        clipPlayerPresenter.attachViewDelegate(viewDelegate.playerViewDelegate)

        // The player-state subscription is disposed when the view detaches, so subscribing here
        // renews it for every attached view.
        observePlayerEvents()
        startClip()
    }
}
