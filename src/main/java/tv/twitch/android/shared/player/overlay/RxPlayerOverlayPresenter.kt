/*
 * Drives the video player overlay by combining theatre view state, player state and player mode
 * into overlay visibility and a play/pause button state, and rendering the result into the overlay
 * view delegate. Every change goes through stateUpdater: updatePresenterState builds the next
 * State and shows or hides tooltips, then the side-effect observer passes the state it supplies
 * and the event to onUpdateEventReceived. A main-thread hide timer is started on an expanding
 * toggle and on some bottom-bar events, and it ends in hideOverlay, which collapses the overlay,
 * hides the header and play/pause button, and disposes the timer. Child presenters are registered
 * for lifecycle events in init and bound to their child view delegates in attach.
 */
package tv.twitch.android.shared.player.overlay

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.player.hasPlayer
import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosurePresenter
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.overlay.stream.PlayPausePresenter
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState
import tv.twitch.android.util.Optional
import tv.twitch.android.util.safeSubscribe

/**
 * The mature content disclosure presenter is optional, so attach and init touch it only through
 * ifPresent.
 */
class RxPlayerOverlayPresenter @Inject constructor(
    private val playerOverlayHeaderPresenter: RxPlayerOverlayHeaderPresenter,
    private val bottomPlayerControlOverlayPresenter: RxBottomPlayerControlOverlayPresenter,
    private val matureContentDisclosurePresenter: Optional<MatureContentDisclosurePresenter>,
    private val playPausePresenter: PlayPausePresenter,
    private val playerModeProvider: PlayerModeProvider,
    private val theatreViewStateProvider: DataProvider<TheatreViewState>,
    private val playerPresenterStateProvider: DataProvider<PlayerPresenterState>,
    private val overlayPlayControlsViewModelProvider: DataProvider<PlayerOverlayVideoControlsViewModel>
) : RxPresenter<RxPlayerOverlayPresenter.State, RxPlayerOverlayViewDelegate>() {

    companion object {
        /**
         * Delay in seconds that startHideTimer waits before it calls hideOverlay.
         */
        const val HIDE_TIMER_DELAY_S = 3L
    }

    /**
     * A missing player wins over the player state: Playing with hasActivePlayer false gives
     * Hidden. Any player state other than Paused or Playing also gives Hidden.
     */
    private fun mapPlayerStateToPlayPauseState(
        state: PlayerPresenterState,
        hasActivePlayer: Boolean
    ): PlayPausePresenter.State {
        return when {
            !hasActivePlayer -> PlayPausePresenter.State.Hidden
            state == PlayerPresenterState.Paused -> PlayPausePresenter.State.Paused
            state == PlayerPresenterState.Playing -> PlayPausePresenter.State.Playing
            else -> PlayPausePresenter.State.Hidden
        }
    }

    /**
     * isHeaderTooltipVisible is private, so it can be changed only through copy in
     * updatePresenterState. hasSeenHeaderTooltipThisSession only goes from false to true and never
     * back.
     */
    data class State(
        val playControlsViewModel: PlayerOverlayVideoControlsViewModel,
        val mode: PlayerOverlayMode,
        private val isHeaderTooltipVisible: Boolean,
        val hasSeenHeaderTooltipThisSession: Boolean
    ) : PresenterState, ViewDelegateState

    /**
     * Each event is reduced to a new State in updatePresenterState. Only OverlayToggled also has a
     * side effect in onUpdateEventReceived.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class HeaderTooltipVisibilityChanged(val isVisible: Boolean) : UpdateEvent()

        object OverlayToggled : UpdateEvent()

        data class OverlayVisibilityChanged(val isVisible: Boolean) : UpdateEvent()

        data class OverlayPlayControlsViewModelUpdated(
            val viewModel: PlayerOverlayVideoControlsViewModel
        ) : UpdateEvent()

        data class PlayControlsVisibilityChanged internal constructor(
            val isVisible: Boolean
        ) : UpdateEvent()

        data class LoadingStateChanged internal constructor(
            val isLoading: Boolean
        ) : UpdateEvent()
    }

    private fun observeOverlayVisibilityChange() {
        // combineLatest emits only after both the player state and the mode stream have emitted
        // once. After that, a change to either one remaps the button state.
        val playPauseStateObservable =
            Flowable.combineLatest(
                playerPresenterStateProvider.dataObserver().distinctUntilChanged(),
                playerModeProvider.playerModeObserver()
                    .map { it.hasPlayer() }
                    .distinctUntilChanged(),
                BiFunction<PlayerPresenterState, Boolean, PlayPausePresenter.State> { playerState, hasActivePlayer ->
                    mapPlayerStateToPlayPauseState(playerState, hasActivePlayer)
                }
            )

        // The visibility and button-state pair comes from streams filtered by
        // distinctUntilChanged, so the pair is rebuilt only when overlay visibility or the mapped
        // button state changes. It is wired through onActiveAndAttachedObservable with
        // switchMapFlowable.
        onActiveAndAttachedObservable().switchMapFlowable(
            Flowable.combineLatest(
                theatreViewStateProvider.dataObserver()
                    .map { state -> state.isPlayerOverlayVisible }
                    .distinctUntilChanged(),
                playPauseStateObservable.distinctUntilChanged(),
                BiFunction<Boolean, PlayPausePresenter.State, Pair<Boolean, PlayPausePresenter.State>> { isOverlayVisible, playPauseState ->
                    isOverlayVisible to playPauseState
                }
            )
        ).directSubscribe(
            onNext = { (isOverlayVisible, nextButtonStates) ->
                when {
                    // The visible branch sets the mode to Expanded and may show a tooltip through
                    // the reducer. It does not start the hide timer, so the overlay stays up until
                    // the theatre state hides it or another path calls hideOverlay.
                    isOverlayVisible -> {
                        stateUpdater.pushStateUpdate(UpdateEvent.OverlayVisibilityChanged(true))
                        playerOverlayHeaderPresenter.updatePlayerOverlayMode(
                            PlayerOverlayMode.Expanded
                        )
                        // The mapped button state is pushed only while the overlay is visible. The
                        // hidden branch always forces Hidden through hideOverlay.
                        playPausePresenter.pushState(nextButtonStates)
                    }
                    else -> hideOverlay()
                }
            }
        )
    }

    /**
     * Each emitted view model replaces the whole playControlsViewModel in State. Neither its
     * isLoading nor its visibility flag is merged with the earlier value.
     */
    private fun observePlayControlsViewModelChanges() {
        onActiveAndAttachedObservable().switchMapFlowable(
            overlayPlayControlsViewModelProvider.dataObserver()
        ).directSubscribe(
            onNext = {
                stateUpdater.pushStateUpdate(UpdateEvent.OverlayPlayControlsViewModelUpdated(it))
            }
        )
    }

    /**
     * Layout, landscape chat and orientation changes start a new hide timer. Every other
     * bottom-bar event is ignored here.
     */
    private fun onBottomOverlayViewEventReceived(event: RxPlayerOverlayEvent) {
        when (event) {
            is RxPlayerOverlayEvent.VideoLayoutChanged,
            is RxPlayerOverlayEvent.LandscapeChatModeChanged,
            RxPlayerOverlayEvent.OrientationChanged -> startHideTimer()
            RxPlayerOverlayEvent.InfoButtonClicked -> return
            RxPlayerOverlayEvent.ShareButtonClicked -> return
            RxPlayerOverlayEvent.StreamSettingsClicked -> return
            RxPlayerOverlayEvent.AudioSettingsClicked -> return
            RxPlayerOverlayEvent.VideoStatsClicked -> return
            RxPlayerOverlayEvent.ViewCountClicked -> return
            RxPlayerOverlayEvent.MinimizePlayerClicked -> return
            RxPlayerOverlayEvent.CreateClipClicked -> return
            is RxPlayerOverlayEvent.MediaControls -> return
        }
    }

    /**
     * Holds the pending hide timer so that hideOverlay can dispose it.
     */
    private var hideTimerDisposable: Disposable? by AutoDisposeProperty()
    private fun onUpdateEventReceived(state: State, event: UpdateEvent) {
        when (event) {
            is UpdateEvent.HeaderTooltipVisibilityChanged -> return
            // The header is told the toggled mode. Only Expanded starts the hide timer, so
            // toggling into Hidden or MiniPlayer starts none.
            UpdateEvent.OverlayToggled -> {
                playerOverlayHeaderPresenter.updatePlayerOverlayMode(state.mode)
                when (state.mode) {
                    PlayerOverlayMode.Expanded -> startHideTimer()
                    else -> {
                        /* no-op */
                    }
                }
            }
            is UpdateEvent.OverlayPlayControlsViewModelUpdated -> return
            is UpdateEvent.OverlayVisibilityChanged -> return
            is UpdateEvent.PlayControlsVisibilityChanged -> return
            is UpdateEvent.LoadingStateChanged -> return
        }
    }

    /**
     * The initial State is collapsed (Hidden), with play controls hidden, no loading, and no
     * tooltip shown or seen.
     */
    private val stateUpdater =
        object : StateUpdater<State, UpdateEvent>(
            State(
                playControlsViewModel = PlayerOverlayVideoControlsViewModel(
                    isPlayControlsVisible = false,
                    isLoading = false
                ),
                mode = PlayerOverlayMode.Hidden,
                isHeaderTooltipVisible = false,
                hasSeenHeaderTooltipThisSession = false
            )
        ) {
            // All reduction is delegated to updatePresenterState. That method also calls tooltip
            // methods on the child presenters, so reducing has side effects.
            override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
                return updatePresenterState(currentState, updateEvent)
            }
        }

    /**
     * Starts a timer of [HIDE_TIMER_DELAY_S] seconds after which the overlay is hidden.
     */
    private fun startHideTimer() {
        // The timer runs on the main thread, so hideOverlay and its view updates run there too.
        hideTimerDisposable = Single.timer(HIDE_TIMER_DELAY_S, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .safeSubscribe {
                hideOverlay()
            }
    }

    private fun onViewAndStateChanged(delegate: RxPlayerOverlayViewDelegate, state: State) {
        val viewDelegateState =
            when (state.mode) {
                // Only Expanded renders the overlay as expanded. In every mode, loading and
                // play-controls visibility pass through unchanged.
                PlayerOverlayMode.Expanded -> {
                    RxPlayerOverlayViewDelegate.State(
                        isLoading = state.playControlsViewModel.isLoading,
                        isExpanded = true,
                        isPlayControlsVisible = state.playControlsViewModel.isPlayControlsVisible
                    )
                }
                // MiniPlayer renders the same as Hidden, collapsed but still showing its loading
                // and controls flags.
                PlayerOverlayMode.Hidden,
                PlayerOverlayMode.MiniPlayer -> {
                    RxPlayerOverlayViewDelegate.State(
                        isLoading = state.playControlsViewModel.isLoading,
                        isExpanded = false,
                        isPlayControlsVisible = state.playControlsViewModel.isPlayControlsVisible
                    )
                }
            }

        delegate.render(viewDelegateState)
    }

    private fun updatePresenterState(
        state: State,
        event: UpdateEvent
    ): State {
        return when (event) {
            is UpdateEvent.HeaderTooltipVisibilityChanged -> {
                // For example, tooltip true sets visible and seen to true, and a later false sets
                // visible to false while seen stays true.
                state.copy(
                    isHeaderTooltipVisible = event.isVisible,
                    hasSeenHeaderTooltipThisSession = event.isVisible ||
                        state.hasSeenHeaderTooltipThisSession
                )
            }
            is UpdateEvent.OverlayToggled -> {
                // Toggling flips between Hidden and Expanded. MiniPlayer is left as it is.
                val mode = when (state.mode) {
                    PlayerOverlayMode.Hidden -> PlayerOverlayMode.Expanded
                    PlayerOverlayMode.Expanded -> PlayerOverlayMode.Hidden
                    PlayerOverlayMode.MiniPlayer -> PlayerOverlayMode.MiniPlayer
                }

                state.copy(mode = mode)
            }
            is UpdateEvent.OverlayVisibilityChanged -> {
                if (event.isVisible) {
                    // The header tooltip is tried first. The bottom-bar tooltip is tried only when
                    // the header shows none and no header tooltip has been seen this session.
                    if (!playerOverlayHeaderPresenter.maybeShowTooltip() &&
                        !state.hasSeenHeaderTooltipThisSession
                    ) {
                        bottomPlayerControlOverlayPresenter.maybeShowTooltip()
                    }
                } else if (state.mode == PlayerOverlayMode.Expanded) {
                    playerOverlayHeaderPresenter.hideTooltip()
                    bottomPlayerControlOverlayPresenter.hideTooltip()
                }

                // Visibility events override every mode, MiniPlayer included: true always gives
                // Expanded and false always gives Hidden.
                state.copy(
                    mode = if (event.isVisible) {
                        PlayerOverlayMode.Expanded
                    } else {
                        PlayerOverlayMode.Hidden
                    }
                )
            }
            is UpdateEvent.OverlayPlayControlsViewModelUpdated -> {
                state.copy(
                    playControlsViewModel = event.viewModel
                )
            }
            is UpdateEvent.PlayControlsVisibilityChanged -> {
                // Changes only the visibility flag and keeps the current isLoading.
                state.copy(
                    playControlsViewModel = state.playControlsViewModel.copy(
                        isPlayControlsVisible = event.isVisible
                    )
                )
            }
            is UpdateEvent.LoadingStateChanged -> {
                // Changes only the loading flag and keeps the current controls visibility.
                state.copy(
                    playControlsViewModel = state.playControlsViewModel.copy(
                        isLoading = event.isLoading
                    )
                )
            }
        }
    }

    /**
     * Hides the overlay and the play/pause button and cancels the pending hide timer
     */
    fun hideOverlay() {
        // The state update comes first, so the render and the tooltip hiding use the collapsed
        // mode before the child presenters are updated. When the timer itself calls this method,
        // the disposable being disposed is the one that just fired.
        stateUpdater.pushStateUpdate(UpdateEvent.OverlayVisibilityChanged(false))
        playerOverlayHeaderPresenter.updatePlayerOverlayMode(PlayerOverlayMode.Hidden)
        playPausePresenter.pushState(PlayPausePresenter.State.Hidden)
        hideTimerDisposable?.dispose()
    }

    override fun attach(viewDelegate: RxPlayerOverlayViewDelegate) {
        // The base attach runs before the child presenters are bound to the sub-delegates of this
        // view delegate.
        super.attach(viewDelegate)
        playerOverlayHeaderPresenter.attach(viewDelegate.playerOverlayHeaderViewDelegate)
        bottomPlayerControlOverlayPresenter.attach(viewDelegate.bottomPlayerControlOverlayViewDelegate)
        playPausePresenter.attach(viewDelegate.playPauseViewDelegate)
        // The mature content presenter is handed only a container to use; it is not attached like
        // the other children.
        matureContentDisclosurePresenter.ifPresent {
            it.setViewDelegateContainer(viewDelegate.matureContentDisclosureContainer)
        }
    }

    init {
        // The updater is registered before the subscriptions below that read from it or push into
        // it.
        registerStateUpdater(stateUpdater)

        registerSubPresentersForLifecycleEvents(
            playerOverlayHeaderPresenter,
            bottomPlayerControlOverlayPresenter,
            playPausePresenter
        )

        matureContentDisclosurePresenter.ifPresent {
            registerSubPresenterForLifecycleEvents(it)
        }

        // Re-renders whenever either the view delegate or the State changes.
        viewAndStateObserver().directSubscribe(
            onNext = { (delegate, state) -> onViewAndStateChanged(delegate, state) }
        )

        // Runs the side effects of each event after the reducer has handled it.
        stateUpdater.sideEffectObserver.directSubscribe(
            onNext = { (_, state, event) -> onUpdateEventReceived(state, event) }
        )

        bottomPlayerControlOverlayPresenter.viewEventObserver().directSubscribe(
            onNext = { event -> onBottomOverlayViewEventReceived(event) }
        )

        // Mirrors the header presenter's tooltip visibility into State. distinctUntilChanged keeps
        // repeated values from pushing extra updates.
        playerOverlayHeaderPresenter.stateObserver()
            .map { it.isTooltipVisible }
            .distinctUntilChanged()
            .directSubscribe(
                onNext = { isVisible ->
                    stateUpdater.pushStateUpdate(
                        UpdateEvent.HeaderTooltipVisibilityChanged(isVisible)
                    )
                }
            )

        // Both observations are set up at construction and are fed through
        // onActiveAndAttachedObservable.
        observePlayControlsViewModelChanges()
        observeOverlayVisibilityChange()
    }
}
