/*
 * Drives the play/pause/replay and fast-seek controls of a seekable player (VOD or clip) and
 * coordinates the general player overlay and the seekbar overlay presenters. Public methods and
 * view events become UpdateEvents pushed into a StateMachine. processStateUpdate turns each one
 * into a new State plus a list of Actions, and handleAction carries those Actions out against the
 * sub-presenters, the tracker and the play/pause listener. Each new State is rendered to the
 * attached PlayPauseFastSeekViewDelegate, while show/hide events from the overlay layout
 * controller and seekbar events also feed the overlay. Seekbar events and replay requests are
 * re-emitted to outside subscribers through seekableOverlayEventsSubject.
 */
package tv.twitch.android.shared.player.overlay.seekable

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.analytics.theatre.PlayerOverlayTracker
import tv.twitch.android.shared.chromecast.IChromecastHelper
import tv.twitch.android.shared.player.LandscapeChatHelper
import tv.twitch.android.shared.player.overlay.OverlayLayoutController
import tv.twitch.android.shared.player.overlay.OverlayLayoutEvents
import tv.twitch.android.shared.player.overlay.PlayerOverlayEvents
import tv.twitch.android.shared.player.overlay.PlayerOverlayPresenter
import tv.twitch.android.shared.player.overlay.PlayerOverlayViewDelegate
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.Action.Pause
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.Action.Play
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.Action.Replay
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.Action.ShowOverlayWithHideTimer
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.Action.ShowOverlayWithoutHideTimer
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.Action.TrackSeekForwardPressed
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.Action.TrackSeekRewindPressed
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.PlayPauseReplayState.PLAY
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.PlayPauseReplayState.REPLAY
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.State
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.UpdateEvent.ClipBound
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.UpdateEvent.OverlayVisibilityChanged
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.UpdateEvent.PlayPauseStateChanged
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.UpdateEvent.PlayerLoadingChanged
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.UpdateEvent.VodBound
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.UpdateEvent.ViewEvent.FastSeekForwardPressed
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.UpdateEvent.ViewEvent.FastSeekReady
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.UpdateEvent.ViewEvent.FastSeekRewindPressed
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.UpdateEvent.ViewEvent.PausePressed
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.UpdateEvent.ViewEvent.PlayPressed
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter.UpdateEvent.ViewEvent.ReplayPressed
import tv.twitch.android.util.safeSubscribe

/**
 * theatreAdsStateProvider is not kept as a field; it is only read once in init to build the
 * ad-aware seekbar subscription.
 */
class SeekableOverlayPresenter @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val activity: FragmentActivity,
    private val playerOverlayPresenter: PlayerOverlayPresenter,
    private val seekbarOverlayPresenter: SeekbarOverlayPresenter,
    private val twitchAccountManager: TwitchAccountManager,
    private val chromecastHelper: IChromecastHelper,
    private val landscapeChatHelper: LandscapeChatHelper,
    private val playerOverlayTracker: PlayerOverlayTracker,
    theatreAdsStateProvider: TheatreAdsStateProvider
) : RxPresenter<State, PlayPauseFastSeekViewDelegate>() {
    /**
     * Assigned once in init. Every bind, update and loading method below, and every view event,
     * reaches the State only by pushing an event into this machine.
     */
    private val stateMachine: StateMachine<State, UpdateEvent, Action>
    /**
     * A PublishSubject, so a subscriber only receives events emitted after it subscribes. It is
     * fed by forwarded seekbar events and by the Replay action.
     */
    private val overlayEventsSubject = PublishSubject.create<SeekableOverlayEvents>()
    /**
     * Mirrors State.currentPlayPauseState and is written inside processStateUpdate, so callers can
     * read it synchronously. Its starting value DEFAULT also seeds the initial State.
     */
    var currentPlayPauseState = PlayPauseReplayState.DEFAULT
        private set
    /**
     * Written by setLoading and read by the overlay layout subscription in init, which ignores
     * ShowOverlay while this is true.
     */
    private var loading = false

    /**
     * The returned Boolean is negated before it reaches the seekbar, so true is treated as "now
     * playing". While this is null, Play and Pause actions have no effect.
     */
    private var playPauseListener: (() -> Boolean)? = null

    /**
     * Side effects returned by processStateUpdate and executed by handleAction in the order of the
     * returned list.
     */
    sealed class Action : PresenterAction {
        object ShowOverlayWithHideTimer : Action()
        object ShowOverlayWithoutHideTimer : Action()
        object Play : Action()
        object Pause : Action()
        object Replay : Action()
        object TrackSeekForwardPressed : Action()
        object TrackSeekRewindPressed : Action()
        /**
         * runningTotalDelta is passed unchanged to seekbarOverlayPresenter.fastSeekWithDelta.
         */
        data class FastSeek(val runningTotalDelta: Int) : Action()
    }

    /**
     * Rendered to the view on every change. fastSeekEnabled becomes true on VodBound and false on
     * ClipBound.
     */
    data class State(val isVisible: Boolean,
                     val currentPlayPauseState: PlayPauseReplayState,
                     val fastSeekEnabled: Boolean,
                     val playerLoading: Boolean): PresenterState, ViewDelegateState

    /**
     * Inputs to the state machine: the non-view events come from this presenter's public methods,
     * and ViewEvent comes from the view delegate.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class OverlayVisibilityChanged(val isVisible: Boolean): UpdateEvent()
        data class PlayPauseStateChanged(val currentPlayPauseState: PlayPauseReplayState): UpdateEvent()
        data class PlayerLoadingChanged(val playerLoading: Boolean): UpdateEvent()
        object ClipBound: UpdateEvent()
        object VodBound: UpdateEvent()
        /**
         * These also implement ViewDelegateEvent, so the view can emit them, and init forwards
         * them straight into the state machine.
         */
        sealed class ViewEvent: UpdateEvent(), ViewDelegateEvent {
            object PlayPressed: ViewEvent()
            object PausePressed: ViewEvent()
            object ReplayPressed: ViewEvent()
            object FastSeekForwardPressed: ViewEvent()
            object FastSeekRewindPressed: ViewEvent()
            /**
             * Its runningTotalDelta is carried into Action.FastSeek.
             */
            data class FastSeekReady(val runningTotalDelta: Int): ViewEvent()
        }
    }

    /**
     * Read from playerOverlayPresenter on each access rather than cached.
     */
    val overlayLayoutController: OverlayLayoutController
        get() = playerOverlayPresenter.overlayLayoutController
    val playerOverlayEventsSubject: Flowable<PlayerOverlayEvents>
        get() = playerOverlayPresenter.getPlayerOverlayEventsSubject()

    /**
     * Each access wraps the subject in a new Flowable. With LATEST, a slow subscriber keeps only
     * the most recent undelivered event, so bursts such as ProgressUpdated can be dropped.
     */
    val seekableOverlayEventsSubject: Flowable<SeekableOverlayEvents>
        get() = overlayEventsSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Creates the general overlay view first, because the play/pause view and the seekbar view are
     * built into its playPauseFastSeekContainer and seekbarContainer. Only then is the overlay
     * view itself handed to playerOverlayPresenter.
     */
    fun inflateViewDelegate(container: ViewGroup) {
        val viewDelegate = PlayerOverlayViewDelegate.createAndAddToContainer(container.context, container, overlayLayoutController, chromecastHelper, landscapeChatHelper)
        attach(PlayPauseFastSeekViewDelegate.create(viewDelegate.context, viewDelegate.playPauseFastSeekContainer))
        seekbarOverlayPresenter.attachViewDelegate(SeekbarOverlayViewDelegate.create(fragmentRouter, activity, viewDelegate.seekbarContainer, viewDelegate.chromecastHelper))
        playerOverlayPresenter.attachViewDelegate(viewDelegate)
    }

    /**
     * Replaces any previous listener; a single listener is held at a time.
     */
    fun setPlayPauseListener(listener: () -> Boolean) {
        playPauseListener = listener
    }

    fun toggleOverlay() {
        playerOverlayPresenter.toggleOverlay()
    }

    fun hideOverlayAndStopHideTimer() {
        playerOverlayPresenter.hideOverlayAndStopHideTimer()
    }

    fun showOverlayAndStartHideTimer() {
        playerOverlayPresenter.showOverlayAndStartHideTimer()
    }

    fun showOverlayWithoutHideTimer() {
        playerOverlayPresenter.showOverlayWithoutHideTimer()
    }

    fun playerControlsVisible(): Boolean {
        return playerOverlayPresenter.playerControlsVisible()
    }

    /**
     * ClipBound resets the button to PLAY and disables fast seek. The seekbar is shown, and clip
     * creation is turned off for clips.
     */
    fun bindClip(clipModel: ClipModel) {
        stateMachine.pushEvent(ClipBound)
        seekbarOverlayPresenter.bindClip(clipModel)
        seekbarOverlayPresenter.setVisible(true)
        playerOverlayPresenter.setClipEnabled(false)
    }

    /**
     * Runs the full clip binding first, then switches the general overlay into edit-clip mode.
     */
    fun bindEditClip(clipModel: ClipModel) {
        bindClip(clipModel)
        playerOverlayPresenter.bindEditClip()
    }

    /**
     * REPLAY stays until updateIsPaused or a new bind pushes another play/pause state.
     */
    fun showReplayButton() {
        stateMachine.pushEvent(PlayPauseStateChanged(REPLAY))
    }

    /**
     * Example: updateIsPaused(true) pushes PlayPauseStateChanged(PAUSE), which sets both the State
     * and currentPlayPauseState to PAUSE.
     */
    fun updateIsPaused(isPaused: Boolean) {
        val updatedState = when (isPaused) {
            true -> PlayPauseReplayState.PAUSE
            false -> PlayPauseReplayState.PLAY
        }
        stateMachine.pushEvent(PlayPauseStateChanged(updatedState))
    }

    /**
     * The loading flag is stored before any event is pushed, so the overlay layout subscription
     * sees the new value at once. playerMode is not read here.
     */
    fun setLoading(isLoading: Boolean, playerMode: PlayerMode) {
        loading = isLoading
        when{
            isLoading -> {
                // Hide the overlay while the player is loading
                stateMachine.pushEvent(OverlayVisibilityChanged(false))
            }
            else /* when isLoading is false */ -> {
                // Show the overlay once the player has finished loading
                stateMachine.pushEvent(OverlayVisibilityChanged(true))
                // Pushed after the visibility change, so the overlay is marked visible before
                // playerLoading is cleared.
                stateMachine.pushEvent(PlayerLoadingChanged(false))
            }
        }
    }

    /**
     * Unlike bindClip, this enables fast seek, and the clip button depends on whether the account
     * is logged in at bind time.
     */
    fun bindVod(vodModel: VodModel) {
        stateMachine.pushEvent(VodBound)
        seekbarOverlayPresenter.bindVod(vodModel)
        seekbarOverlayPresenter.setVisible(true)
        playerOverlayPresenter.setClipEnabled(twitchAccountManager.isLoggedIn)
    }

    fun setSeekbarVisible(isVisible: Boolean) {
        seekbarOverlayPresenter.setVisible(isVisible)
    }

    fun updateSeekbar(progressMs: Int) {
        seekbarOverlayPresenter.updateSeekbar(progressMs)
    }

    fun updateSeekbarDuration(durationMs: Int) {
        seekbarOverlayPresenter.updateSeekbarDuration(durationMs)
    }

    fun updateSeekbarForChromecast() {
        seekbarOverlayPresenter.updateSeekbarForChromecast()
    }

    /**
     * Play and Pause take the same path: the listener decides the outcome, and its result updates
     * the seekbar. Replay is tracked first and then emitted to seekableOverlayEventsSubject
     * subscribers.
     */
    internal fun handleAction(action: Action) =
        when (action) {
            is ShowOverlayWithHideTimer -> playerOverlayPresenter.showOverlayAndStartHideTimer()
            is ShowOverlayWithoutHideTimer -> playerOverlayPresenter.showOverlayWithoutHideTimer()
            is Play -> updatePlayerPlayPauseState()
            is Pause -> updatePlayerPlayPauseState()
            is Replay -> {
                playerOverlayTracker.trackReplayButtonClicked()
                overlayEventsSubject.onNext(SeekableOverlayEvents.Replay)
            }
            is Action.FastSeek -> seekbarOverlayPresenter.fastSeekWithDelta(action.runningTotalDelta)
            is TrackSeekForwardPressed -> playerOverlayTracker.trackSeekForwards()
            is TrackSeekRewindPressed -> playerOverlayTracker.trackSeekBackwards()
        }

    /**
     * Example: if the listener returns false, seekbarOverlayPresenter.updateIsPaused(true) is
     * called. If the listener is null, the seekbar is not touched.
     */
    private fun updatePlayerPlayPauseState() {
        playPauseListener?.invoke()?.let {
            seekbarOverlayPresenter.updateIsPaused(!it)
        }
    }

    /**
     * Button presses leave the State unchanged and only yield actions; the shown play/pause state
     * changes only when updateIsPaused, showReplayButton or a bind pushes an event. Example:
     * FastSeekForwardPressed shows the overlay without a hide timer so it stays up during repeated
     * taps, then FastSeekReady applies the delta and restarts the hide timer.
     */
    internal fun processStateUpdate(state: State, event: UpdateEvent): StateAndAction<State, Action> =
        when(event) {
            is OverlayVisibilityChanged ->
                state.copy(isVisible = event.isVisible).noAction()
            is PlayPauseStateChanged -> {
                // The field is written before the new State is returned, so it matches the State
                // the machine is about to publish.
                currentPlayPauseState = event.currentPlayPauseState
                state.copy(currentPlayPauseState = event.currentPlayPauseState).noAction()
            }
            is PlayerLoadingChanged ->
                state.copy(playerLoading = event.playerLoading).noAction()
            is ClipBound -> {
                currentPlayPauseState = PLAY
                state.copy(currentPlayPauseState = PLAY, fastSeekEnabled = false).noAction()
            }
            is VodBound -> {
                currentPlayPauseState = PLAY
                state.copy(currentPlayPauseState = PLAY, fastSeekEnabled = true).noAction()
            }
            is PlayPressed -> state + listOf(Play, ShowOverlayWithHideTimer)
            is PausePressed -> state + listOf(Pause, ShowOverlayWithHideTimer)
            is ReplayPressed -> state + listOf(Replay, ShowOverlayWithHideTimer)
            is FastSeekForwardPressed -> state + listOf(ShowOverlayWithoutHideTimer, TrackSeekForwardPressed)
            is FastSeekRewindPressed -> state + listOf(ShowOverlayWithoutHideTimer, TrackSeekRewindPressed)
            is FastSeekReady -> state + listOf(Action.FastSeek(event.runningTotalDelta), ShowOverlayWithHideTimer)
        }

    init {
        // Starts hidden, with the DEFAULT button state, fast seek off and not loading.
        val initialState = State(false, currentPlayPauseState, false, false)
        stateMachine = StateMachine(initialState, actionHandler = ::handleAction, stateUpdater = ::processStateUpdate)
        // Registering the machine and then rendering on state change means every State it
        // publishes is drawn on the attached view.
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        // View events are pushed straight into the state machine. The subscription lasts until
        // the presenter is destroyed and follows each newly attached view.
        directSubscribe(viewEventObserver(), DisposeOn.DESTROY) { event ->
            stateMachine.pushEvent(event)
        }
        // Lets both sub-presenters receive this presenter's lifecycle events.
        registerSubPresenterForLifecycleEvents(playerOverlayPresenter)
        registerSubPresenterForLifecycleEvents(seekbarOverlayPresenter)

        // HideOverlay always hides. ShowOverlay is dropped while loading, so the overlay cannot
        // reappear before setLoading(false) shows it.
        autoDispose(
            overlayLayoutController.getOverlayLayoutEvents().safeSubscribe { overlayEvents ->
                when (overlayEvents) {
                    is OverlayLayoutEvents.ShowOverlay ->
                        if (!loading) stateMachine.pushEvent(OverlayVisibilityChanged(true))
                    is OverlayLayoutEvents.HideOverlay -> stateMachine.pushEvent(OverlayVisibilityChanged(false))
                }
            }
        )

        // Pair each seekbar event with whether a video ad is active, so that a
        // manual seek does not show the overlay with a hide timer during an ad.
        val adsStateMapping = theatreAdsStateProvider.isVideoAdActive()
            .switchMap { adsState ->
                seekbarOverlayPresenter.getSeekbarOverlayEventsSubject()
                    .map { event -> Pair(adsState, event) }
            }

        // Because of switchMap, each change in ad state resubscribes to the seekbar events, and
        // every event is paired with the latest ad flag.
        autoDispose(
            adsStateMapping.safeSubscribe { (hasAd, event) ->
                when (event) {
                    is SeekableOverlayEvents.ManualSeekToPos -> {
                        // During an ad, a manual seek leaves the overlay as it is.
                        if(!hasAd)
                            playerOverlayPresenter.showOverlayAndStartHideTimer()
                    }
                    is SeekableOverlayEvents.StartTrackingTouch -> {
                        // The overlay stays up without a hide timer for as long as the user drags
                        // the seekbar.
                        playerOverlayTracker.trackStartSeek()
                        playerOverlayPresenter.showOverlayWithoutHideTimer()
                    }
                    is SeekableOverlayEvents.Replay -> { /*NOP*/
                    }
                    is SeekableOverlayEvents.StopTrackingTouch -> { /*NOP*/
                    }
                    is SeekableOverlayEvents.MutedSegment -> { /*NOP*/
                    }
                    is SeekableOverlayEvents.ProgressUpdated -> { /*NOP*/
                    }
                }
                // Every seekbar event is forwarded, whatever its type, after the case handling
                // above.
                overlayEventsSubject.onNext(event)
            }
        )
    }

    /**
     * DEFAULT is used only until the first bind or play/pause update.
     */
    enum class PlayPauseReplayState {
        DEFAULT, PLAY, PAUSE, REPLAY
    }
}
