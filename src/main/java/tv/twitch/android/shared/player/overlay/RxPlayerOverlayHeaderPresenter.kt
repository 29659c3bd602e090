/*
 * Drives the header row of the player overlay by keeping a State of header options, overlay mode
 * and settings-tooltip visibility, and re-rendering the view whenever that state changes. Option
 * data comes from a DataProvider while the presenter is active and attached. Overlay mode comes
 * from updatePlayerOverlayMode, and tooltip visibility from hideTooltip and maybeShowTooltip. All
 * of these go through one StateUpdater as UpdateEvents. View clicks are reported to the tracker
 * and forwarded as overlay or theatre coordinator events. Once the tooltip is visible while the
 * overlay is Expanded, a preference flag is set, so later checks no longer offer it.
 */
package tv.twitch.android.shared.player.overlay

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.helpers.OneChatExperiment
import tv.twitch.android.shared.analytics.theatre.PlayerOverlayTracker
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.theatre.data.pub.model.MinimizeUiInteraction
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorEvent

class RxPlayerOverlayHeaderPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val experience: Experience,
    private val playerOverlayTracker: PlayerOverlayTracker,
    private val theatreCoordinatorRequestUpdater: DataUpdater<TheatreCoordinatorEvent>,
    private val overlayEventUpdater: DataUpdater<RxPlayerOverlayEvent>,
    private val viewModelProvider: DataProvider<PlayerOverlayHeaderViewModel>,
    private val theatreLayoutPreferences: TheatreLayoutPreferences,
    private val oneChatExperiment: OneChatExperiment
) :
    RxPresenter<RxPlayerOverlayHeaderPresenter.State, RxPlayerOverlayHeaderViewDelegate>() {

    /**
     * Single snapshot rendered by the view delegate; each of the three fields is changed by
     * exactly one UpdateEvent kind.
     */
    data class State(
        val viewModel: PlayerOverlayHeaderViewModel,
        val mode: PlayerOverlayMode,
        val isTooltipVisible: Boolean
    ) :
        PresenterState,
        ViewDelegateState

    private val viewEventDispatcher = EventDispatcher<RxPlayerOverlayEvent>()
    sealed class UpdateEvent : StateUpdateEvent {
        data class ViewModelUpdated(val viewModel: PlayerOverlayHeaderViewModel) : UpdateEvent()
        data class OverlayModeChanged(val mode: PlayerOverlayMode) : UpdateEvent()
        data class UpdateTooltipVisibility(val isVisible: Boolean) : UpdateEvent()
    }

    /**
     * Starts with every header option hidden, no info description and the overlay Hidden, so
     * nothing is shown until the provider emits. Tooltip visibility is evaluated once here, when
     * the presenter is built, from the constructor dependencies.
     */
    private val stateUpdater: StateUpdater<State, UpdateEvent> = object : StateUpdater<State, UpdateEvent>(
            State(
                PlayerOverlayHeaderViewModel.PlayerOverlayOptions(
                    isInfoOptionVisible = false,
                    infoOptionContentDescription = null,
                    isShareOptionVisible = false,
                    isClipsOptionVisible = false,
                    isStreamSettingsVisible = false,
                    isAudioOptionVisible = false
                ),
                PlayerOverlayMode.Hidden,
                shouldShowTooltip()
            )
        ) {
        // Pure reducer: each event copies the current state and replaces only its own field, so an
        // OverlayModeChanged(Expanded), for example, keeps the last view model and tooltip flag.
        override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
            return when (updateEvent) {
                is UpdateEvent.ViewModelUpdated -> {
                    currentState.copy(viewModel = updateEvent.viewModel)
                }
                is UpdateEvent.OverlayModeChanged -> {
                    currentState.copy(mode = updateEvent.mode)
                }
                is UpdateEvent.UpdateTooltipVisibility -> {
                    currentState.copy(isTooltipVisible = updateEvent.isVisible)
                }
            }
        }
    }

    init {
        // The updater is registered before rendering is wired, so renderViewOnStateChange has a
        // state stream to observe.
        registerStateUpdater(stateUpdater)

        observeViewModelUpdates()
        renderViewOnStateChange()
    }

    private fun observeViewModelUpdates() {
        // switchMapFlowable re-subscribes to the provider each time the presenter becomes active
        // and attached and drops the previous subscription, so only the latest view model stream
        // updates the state.
        directSubscribe(onActiveAndAttachedObservable().switchMapFlowable(viewModelProvider.dataObserver())) { viewModel: PlayerOverlayHeaderViewModel ->
            stateUpdater.pushStateUpdate(UpdateEvent.ViewModelUpdated(viewModel))
        }
    }

    /**
     * Maps each view click to analytics and outward events. Minimize is not tracked, clip creation
     * goes only to the shared overlay updater, and cast is only tracked.
     */
    private fun onViewEventReceived(event: RxPlayerOverlayHeaderViewDelegate.Event) {
        when (event) {
            is RxPlayerOverlayHeaderViewDelegate.Event.AudioSettingsClicked -> {
                playerOverlayTracker.trackPlayerButtonClicked("audio_settings_button")
                viewEventDispatcher.pushEvent(RxPlayerOverlayEvent.AudioSettingsClicked)
            }
            is RxPlayerOverlayHeaderViewDelegate.Event.InfoClicked -> {
                playerOverlayTracker.trackPlayerButtonClicked("content_info_button")
                viewEventDispatcher.pushEvent(RxPlayerOverlayEvent.InfoButtonClicked)
            }
            is RxPlayerOverlayHeaderViewDelegate.Event.SettingsClicked -> {
                playerOverlayTracker.trackPlayerButtonClicked("player_settings_button")
                viewEventDispatcher.pushEvent(RxPlayerOverlayEvent.StreamSettingsClicked)
                // Settings and share are pushed both to the local dispatcher and to the shared
                // overlay updater.
                overlayEventUpdater.pushUpdate(RxPlayerOverlayEvent.StreamSettingsClicked)
            }
            is RxPlayerOverlayHeaderViewDelegate.Event.ShareClicked -> {
                playerOverlayTracker.trackPlayerButtonClicked("share_button")
                viewEventDispatcher.pushEvent(RxPlayerOverlayEvent.ShareButtonClicked)
                overlayEventUpdater.pushUpdate(RxPlayerOverlayEvent.ShareButtonClicked)
            }
            is RxPlayerOverlayHeaderViewDelegate.Event.MinimizePlayerClicked -> {
                viewEventDispatcher.pushEvent(RxPlayerOverlayEvent.MinimizePlayerClicked)
                // Asks the theatre coordinator to minimize, tagged as a button tap.
                val miniPlayerStart = TheatreCoordinatorEvent.MinimizePlayerRequested(MinimizeUiInteraction.BUTTON_TAP)
                theatreCoordinatorRequestUpdater.pushUpdate(miniPlayerStart)
            }
            is RxPlayerOverlayHeaderViewDelegate.Event.CreateClipClicked -> {
                playerOverlayTracker.trackPlayerButtonClicked("clip_button")
                overlayEventUpdater.pushUpdate(RxPlayerOverlayEvent.CreateClipClicked)
            }
            is RxPlayerOverlayHeaderViewDelegate.Event.CastClicked -> {
                playerOverlayTracker.trackPlayerButtonClicked("chromecast_button")
            }
        }
    }

    private fun shouldShowTooltip(): Boolean {
        // All three must hold: the tooltip has not been recorded as shown, the activity is in
        // landscape, and the experiment is enabled. Once the flag is set, this returns false.
        return !theatreLayoutPreferences.settingsTooltipShown &&
                experience.isLandscapeMode(activity) &&
                oneChatExperiment.isEnabled()
    }

    fun hideTooltip() {
        stateUpdater.pushStateUpdate(UpdateEvent.UpdateTooltipVisibility(false))
    }

    /**
     * Returns whether the tooltip was requested. When the check fails, it leaves the current
     * visibility untouched instead of pushing false.
     */
    fun maybeShowTooltip(): Boolean {
        val tooltipCanBeShown = shouldShowTooltip()

        if (tooltipCanBeShown) {
            stateUpdater.pushStateUpdate(UpdateEvent.UpdateTooltipVisibility(true))
        }

        return tooltipCanBeShown
    }

    fun updatePlayerOverlayMode(mode: PlayerOverlayMode) {
        stateUpdater.pushStateUpdate(UpdateEvent.OverlayModeChanged(mode))
    }

    override fun attach(viewDelegate: RxPlayerOverlayHeaderViewDelegate) {
        super.attach(viewDelegate)
        // Subscriptions made here are disposed on view detach, so attaching a new view delegate
        // does not stack duplicate click handlers.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            onViewEventReceived(event)
        }

        // Remember that the settings tooltip was shown once it is visible on the expanded overlay
        directSubscribe(stateUpdater.sideEffectObserver, DisposeOn.VIEW_DETACHED) {
            // Both conditions are needed: a visible tooltip in any mode other than Expanded is not
            // recorded, so it can be offered again later.
            if (it.newState.mode == PlayerOverlayMode.Expanded && it.newState.isTooltipVisible) {
                theatreLayoutPreferences.settingsTooltipShown = true
            }
        }
    }
}
