/*
 * Drives the theatre screen through a single state machine that holds a TheatreViewState. The init
 * block subscribes to many providers (player mode, player state, keyboard, chat, ads, overlay and
 * coordinator requests), and each one translates its values into an Event pushed into that
 * machine. processStateUpdate turns the current state and one event into a new state plus optional
 * Actions, and handleAction then runs those side effects: orientation locks, immersive mode,
 * keyboard hiding, preference writes, request dispatches and analytics. Every distinct state is
 * rendered on the main thread and pushed to theatreViewStateUpdater, and player size and chat
 * visibility are derived from it and published. Overlay and metadata hiding loops through the
 * machine: a StartOverlayAndMetadataHideTimer action starts a timer, and when it fires it pushes
 * OverlayAndMetadataHideRequested.
 */
package tv.twitch.android.feature.theatre.refactor

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.ads.PbypTheatreState
import tv.twitch.android.models.analytics.PlayerSize
import tv.twitch.android.models.chat.ChatVisibility
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.hasPlayer
import tv.twitch.android.models.player.isMiniPlayerMode
import tv.twitch.android.models.player.shouldShowPreview
import tv.twitch.android.provider.experiments.helpers.OneChatExperiment
import tv.twitch.android.shared.ads.pub.TheatreAdsState
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.bits.BitsChatOverlayVisibility
import tv.twitch.android.shared.chat.pub.model.communityhighlights.CommunityHighlightsRequest
import tv.twitch.android.shared.messageinput.pub.ChatDrawerRequest
import tv.twitch.android.shared.messageinput.pub.ChatWidgetVisibilityObserver
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayVisibilityProvider
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.BottomSheetViewModel
import tv.twitch.android.shared.theatre.data.pub.model.LiveChatEvent
import tv.twitch.android.shared.theatre.data.pub.model.OneChatRequest
import tv.twitch.android.shared.theatre.data.pub.model.PreviewImageModel
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatViewModel
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayViewModel
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState
import tv.twitch.android.shared.ui.elements.util.ImmersiveMode
import tv.twitch.android.shared.ui.gestures.RxTouchEvent
import tv.twitch.android.util.KeyboardStateProvider
import tv.twitch.android.util.KeyboardVisibilityState
import tv.twitch.android.util.ThreadUtil
import tv.twitch.android.util.safeSubscribe

/**
 * Presenter that owns the TheatreViewState and coordinates the bottom sheet, error and tracker
 * sub-presenters. Back presses are forwarded to the bottom sheet presenter.
 */
class TheatreViewCoordinatorPresenter @Inject internal constructor(
    private val activity: FragmentActivity,
    private val immersiveMode: ImmersiveMode,
    private val theatreLayoutPreferences: TheatreLayoutPreferences,
    private val bottomSheetPresenter: TheatreCoordinatorBottomSheetPresenter,
    private val theatreErrorPresenter: TheatreErrorPresenter,
    private val playerModeProvider: PlayerModeProvider,
    private val playerStateProvider: DataProvider<PlayerPresenterState>,
    private val liveChatEventProvider: DataProvider<LiveChatEvent>,
    private val theatreCoordinatorRequestProvider: DataProvider<TheatreCoordinatorRequest>,
    private val playerOverlayEventUpdater: DataUpdater<RxPlayerOverlayEvent>,
    private val playerOverlayEventProvider: DataProvider<RxPlayerOverlayEvent>,
    private val experience: Experience,
    private val inputMethodManager: InputMethodManagerWrapper,
    private val keyboardStateProvider: KeyboardStateProvider,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val theatreViewCoordinatorTracker: TheatreViewCoordinatorTracker,
    private val playerSizeUpdater: DataUpdater<PlayerSize>,
    private val previewImageDataProvider: DataProvider<PreviewImageModel>,
    private val pbypTheatreStateProvider: DataProvider<PbypTheatreState>,
    private val chatVisibilityUpdater: DataUpdater<ChatVisibility>,
    private val theatreOverlayRequestProvider: DataProvider<TheatreOverlayRequest>,
    private val theatreViewStateUpdater: DataUpdater<TheatreViewState>,
    private val bitsChatOverlayVisibilityProvider: DataProvider<BitsChatOverlayVisibility>,
    private val chatTrayVisibilityProvider: ChatTrayVisibilityProvider,
    private val oneChatExperiment: OneChatExperiment,
    private val oneChatRequestUpdater: DataUpdater<OneChatRequest>,
    private val chatDrawerRequestUpdater: DataUpdater<ChatDrawerRequest>,
    private val communityHighlightRequestDispatcher: DataUpdater<CommunityHighlightsRequest>,
    private val chatWidgetVisibilityObserver: ChatWidgetVisibilityObserver
) : RxPresenter<TheatreViewState, TheatreViewCoordinatorViewDelegate>(), BackPressListener {

    // Every input to the state machine. processStateUpdate handles each subtype exhaustively, so a
    // new subtype must get a branch there.
    sealed class Event : StateUpdateEvent {
        /**
         * These also implement ViewDelegateEvent, so the view delegate emits them and the init
         * block forwards them unchanged through viewEventObserver.
         */
        sealed class View : Event(), ViewDelegateEvent {
            object PlayerTapped : View()
            object PlayerDoubleTapped : View()
            /**
             * The direction is only acted on in landscape: LEFT expands chat, RIGHT collapses it,
             * and other directions change nothing.
             */
            data class PlayerFlung(val direction: RxTouchEvent.Fling.FlingDirection) : View()
        }

        /**
         * Raised from live chat events and the chat tray provider. Most of them set one flag on
         * chatViewModel; WidgetVisibilityChanged also affects the player overlay and the metadata.
         */
        sealed class Chat : Event() {
            data class ChatTrayVisibilityChanged(val isVisible: Boolean) : Chat()
            data class ChatOverlayVisibilityChanged(val isVisible: Boolean) : Chat()
            data class WidgetVisibilityChanged(val isVisible: Boolean) : Chat()
            data class ChatRulesVisibilityChanged(val isVisible: Boolean) : Chat()
            data class CommunityHighlightsExpandedStateChanged(val isExpanded: Boolean) : Chat()
            data class ExtensionsVisibilityChanged(val isVisible: Boolean) : Chat()
            data class MessageInputPromptVisibilityChanged(val isVisible: Boolean) : Chat()
        }

        /**
         * Requests that come from other components (player overlay events, coordinator requests,
         * live chat) rather than from this view.
         */
        sealed class ExternalEvents : Event() {
            /**
             * wasInitiatedByUser is true only when the change comes from the player overlay.
             * Forced changes pass false, and that flag alone decides whether the chat mode
             * snackbar request is dispatched.
             */
            data class LandscapeChatModeChanged(
                val landscapeChatMode: LandscapeChatMode, val wasInitiatedByUser: Boolean
            ) : ExternalEvents()

            /**
             * Shows the overlay and the metadata again and restarts the hide timer, unless an ad
             * is active or a mini player is shown.
             */
            object RestartMetadataHideTimer : ExternalEvents()
            /**
             * Sets overlaysPlayerInLandscape on the chat view model to the overlay's isExpanded
             * value.
             */
            data class LandscapeVideoLayoutChanged(val isExpanded: Boolean) : ExternalEvents()
            /**
             * Sets isForcingColumnChatForOneChatMessageInput to true. A landscape player tap, a
             * double tap, or drawers closing while the preference is OneChat clear it again.
             */
            object ForceColumnChatForOneChatMessageInput : ExternalEvents()
        }

        /**
         * Comes from onActiveObserver and decides whether the portrait orientation lock is applied
         * or removed.
         */
        data class ActiveStateChanged(val isActive: Boolean) : Event()
        data class KeyboardVisibilityChanged(val state: KeyboardVisibilityState) : Event()
        /**
         * isPortrait is read fresh from experience on each configuration change.
         */
        data class ConfigurationChanged(val isPortrait: Boolean) : Event()
        data class BottomSheetViewModelChanged(val viewModel: BottomSheetViewModel) : Event()
        /**
         * Pushed only by windowFocusRequested(); it re-derives whether immersive mode should be
         * entered or exited.
         */
        object WindowFocusRequested : Event()
        data class PlayerModeUpdated(val playerMode: PlayerMode) : Event()
        /**
         * Marks the player content as ready, which hides the preview image unless the player mode
         * asks for it, and can start the hide timer.
         */
        object PlayerStateFirstPlay : Event()
        /**
         * Pushed only by the timer that startHideTimer creates.
         */
        object OverlayAndMetadataHideRequested : Event()
        data class InterruptiveAdUpdate(val theatreAdsState: TheatreAdsState) : Event()
        /**
         * Emitted by chatWidgetVisibilityObserver and used only to clear the OneChat forced-column
         * flag when the drawers close.
         */
        data class ChatDrawerVisiblityChanged(val isVisible: Boolean) : Event()
        data class PreviewImageUpdated(val previewImageModel: PreviewImageModel) : Event()
        data class BitsOverlayVisibilityChanged(val bitsChatOverlayVisibility: BitsChatOverlayVisibility) : Event()
        /**
         * Only the Active.Playing PBYP state maps to true; PlayerReady and Inactive both map to
         * false.
         */
        data class PictureByPictureStateUpdated(val isPbypActive: Boolean) : Event()
        data class TheatreOverlayViewModelChanged(val viewModel: TheatreOverlayViewModel) : Event()
    }

    // Side effects returned next to each new state by processStateUpdate and carried out in
    // handleAction.
    sealed class Action : PresenterAction {
        object StartOverlayAndMetadataHideTimer : Action()
        object LockPortraitOrientation : Action()
        object UnlockOrientationChanges : Action()
        object EnterImmersiveMode : Action()
        object ExitImmersiveMode : Action()
        object HideKeyboard : Action()
        object HideWidgetContainer : Action()
        data class UpdateChatModePreference(val mode: LandscapeChatMode) : Action()
        data class DispatchCommunityHighlightRequest(val request: CommunityHighlightsRequest) : Action()
        data class DispatchOneChatRequest(val request: OneChatRequest) : Action()

        /**
         * Every Analytics subtype is passed whole to theatreViewCoordinatorTracker.trackAction.
         */
        sealed class Analytics : Action() {
            data class TrackPlayerTap(val overlayVisible: Boolean) : Analytics()
            data class TrackPlayerFling(val isExpanded: Boolean) : Analytics()
            data class TrackPlayerDoubleTap(
                val currentChatMode: LandscapeChatMode,
                val nextChatMode: LandscapeChatMode
            ) : Analytics()
        }
    }

    companion object {
        /**
         * Hide delay in seconds used while accessibility touch exploration is enabled.
         */
        private const val IMMERSIVE_MODE_TIMEOUT_S = 30L
        /**
         * Hide delay in seconds used in all other cases.
         */
        private const val DEFAULT_TIMEOUT_S = 3L
    }

    // State machine
    private val stateMachine: StateMachine<TheatreViewState, Event, Action>

    // Holds the pending overlay/metadata hide timer subscription. startHideTimer assigns a new one
    // on each StartOverlayAndMetadataHideTimer action.
    private var hideTimerDisposable: Disposable? by AutoDisposeProperty()

    // Builds the initial state, wires the state machine, and starts every subscription. From then
    // on, events flow in through pushEvent and state flows out to rendering and updaters.
    init {
        val isPortrait = experience.isPortraitMode(activity)
        // The stored landscape chat mode is read with the OneChat experiment flag, so the starting
        // preference depends on whether that experiment is enabled.
        val landscapeChatMode = theatreLayoutPreferences.getLandscapeChatMode(oneChatExperiment.isEnabled())
        val videoExpanded = theatreLayoutPreferences.isVideoExpanded
        // The starting orientation and landscape layout come from the device and stored
        // preferences; isExpandedByUser always starts as false.
        val initialState = TheatreViewState(
            isPortrait = isPortrait,
            chatViewModel = TheatreChatViewModel(
                landscapeChatModePreference = landscapeChatMode,
                overlaysPlayerInLandscape = videoExpanded,
                isExpandedByUser = false
            )
        )
        // processStateUpdate is the reducer for every event, and handleAction receives each Action
        // it returns.
        stateMachine = StateMachine(
            initialState,
            stateUpdater = ::processStateUpdate,
            actionHandler = ::handleAction
        )

        // These sub-presenters receive this presenter's lifecycle events.
        registerSubPresentersForLifecycleEvents(bottomSheetPresenter, theatreErrorPresenter, theatreViewCoordinatorTracker)
        // Attaches the machine to this presenter's state stream, which stateObserver and
        // viewAndStateObserver below read from.
        registerStateMachine(stateMachine)

        // Rendering has to happen on the main thread
        viewAndStateObserver().distinctUntilChanged().directSubscribe { (viewDelegate, state) ->
            if (ThreadUtil.isOnMainThread()) {
                viewDelegate.render(state)
            } else {
                // Providers can emit on other threads, so the render is posted to the UI thread
                // and the delegate is only touched there.
                activity.runOnUiThread {
                    viewDelegate.render(state)
                }
            }
        }

        // Each distinct state is republished so other components can read the theatre view state;
        // identical consecutive states are dropped first.
        stateObserver().distinctUntilChanged().directSubscribe {
            theatreViewStateUpdater.pushUpdate(it)
        }
        // Taps, double taps and flings from the view delegate go straight into the state machine.
        viewEventObserver().directSubscribe { stateMachine.pushEvent(it) }

        onActiveObserver().directSubscribe { stateMachine.pushEvent(Event.ActiveStateChanged(it)) }

        // Each observe method turns one source into Events. updatePlayerSize and
        // updateChatVisibility do the reverse: they derive outputs from the state.
        observeConfigurationChanges()
        observeBottomSheetChanges()
        observeKeyboardVisibilityChanges()
        observePlayerMode()
        observePlayerState()
        observeLiveChatEvents()
        observeTheatreCoordinatorRequests()
        observePlayerOverlayEvents()
        observeAdUpdates()
        observePreviewImageUpdates()
        updatePlayerSize()
        observePictureByPictureUpdates()
        updateChatVisibility()
        observeTheatreOverlayRequests()
        observeBitsChatOverlayVisibilityChanges()
        observeChatTrayVisibility()
        observeChatDrawerChanges()
    }

    private fun observeAdUpdates() {
        // The full ad state is stored so that overlay, metadata and preview visibility can react
        // to video ads.
        theatreAdsStateProvider.getDetailedAdState().directSubscribe {
            stateMachine.pushEvent(Event.InterruptiveAdUpdate(it))
        }
    }

    private fun observeBitsChatOverlayVisibilityChanges() {
        bitsChatOverlayVisibilityProvider.dataObserver().directSubscribe {
            stateMachine.pushEvent(Event.BitsOverlayVisibilityChanged(it))
        }
    }

    private fun observeBottomSheetChanges() {
        // Repeated identical bottom sheet models are dropped before they copy the state.
        bottomSheetPresenter.bottomSheetViewModelObserver().distinctUntilChanged().directSubscribe {
            stateMachine.pushEvent(Event.BottomSheetViewModelChanged(it))
        }
    }

    private fun observeChatDrawerChanges() {
        // Drawer visibility changes only matter to the OneChat forced-column handling in
        // processStateUpdate.
        chatWidgetVisibilityObserver.chatDrawersVisibility(true).directSubscribe {
            stateMachine.pushEvent(Event.ChatDrawerVisiblityChanged(it))
        }
    }

    private fun observeChatTrayVisibility() {
        chatTrayVisibilityProvider.observeChatTrayVisibility().directSubscribe {
            stateMachine.pushEvent(Event.Chat.ChatTrayVisibilityChanged(it))
        }
    }

    private fun observeConfigurationChanges() {
        // The emitted value is ignored; orientation is re-queried from experience so the event
        // carries a plain portrait flag.
        configurationChangedObserver.directSubscribe {
            stateMachine.pushEvent(Event.ConfigurationChanged(experience.isPortraitMode(activity)))
        }
    }

    private fun observeKeyboardVisibilityChanges() {
        // The keyboard stream is switched through onActiveAndAttachedObservable, so it follows
        // that signal. distinctUntilChanged drops repeated keyboard states before they reach the
        // reducer.
        onActiveAndAttachedObservable().switchMapFlowable(keyboardStateProvider.keyboardStateObserver()
        ).distinctUntilChanged().directSubscribe { keyboardState ->
            stateMachine.pushEvent(Event.KeyboardVisibilityChanged(keyboardState))
        }
    }

    private fun observeLiveChatEvents() {
        // Maps each live chat event to a Chat event. KeyboardOrBottomWidgetVisibilityChanged is
        // deliberately dropped, and a forced show becomes a non-user change to Column mode.
        liveChatEventProvider.dataObserver().directSubscribe { event ->
            when (event) {
                is LiveChatEvent.ChatOverlayVisibilityChanged -> {
                    stateMachine.pushEvent(Event.Chat.ChatOverlayVisibilityChanged(event.isVisible))
                }
                is LiveChatEvent.MessageInputPromptExpandedChanged -> {
                    stateMachine.pushEvent(Event.Chat.MessageInputPromptVisibilityChanged(event.isExpanded))
                }
                is LiveChatEvent.ExtensionVisibilityChanged -> {
                    stateMachine.pushEvent(Event.Chat.ExtensionsVisibilityChanged(event.isVisible))
                }
                is LiveChatEvent.ChatRulesVisibilityChanged -> {
                    stateMachine.pushEvent(Event.Chat.ChatRulesVisibilityChanged(event.isVisible))
                }
                is LiveChatEvent.CommunityHighlightsVisibilityChanged -> {
                    stateMachine.pushEvent(Event.Chat.CommunityHighlightsExpandedStateChanged(event.isExpanded))
                }
                is LiveChatEvent.KeyboardOrBottomWidgetVisibilityChanged -> { /*Already observed for the drawer widgets*/ }
                is LiveChatEvent.LandscapeWidgetVisibilityChanged -> {
                    stateMachine.pushEvent(Event.Chat.WidgetVisibilityChanged(event.isVisible))
                }
                // Not user initiated, so no chat mode snackbar is dispatched; the preference is
                // still written as Column.
                LiveChatEvent.ForceShowLandscapeChatRequested -> stateMachine.pushEvent(
                    Event.ExternalEvents.LandscapeChatModeChanged(
                        landscapeChatMode = LandscapeChatMode.Column,
                        wasInitiatedByUser = false
                    )
                )
            }
        }
    }

    private fun observePictureByPictureUpdates() {
        // Collapses the PBYP states into one boolean stored as isPictureByPictureActive.
        pbypTheatreStateProvider.dataObserver().directSubscribe { theatreState ->
            when (theatreState) {
                is PbypTheatreState.Active.Playing -> {
                    stateMachine.pushEvent(Event.PictureByPictureStateUpdated(isPbypActive = true))
                }
                is PbypTheatreState.Active.PlayerReady,
                PbypTheatreState.Inactive-> {
                    stateMachine.pushEvent(Event.PictureByPictureStateUpdated(isPbypActive = false))
                }
            }
        }
    }

    private fun observePlayerMode() {
        // The provider's mode stream is de-duplicated and switched through
        // onActiveAndAttachedObservable, so each distinct mode triggers one full mode update.
        onActiveAndAttachedObservable().switchMapFlowable(playerModeProvider.playerModeObserver().distinctUntilChanged()
        ).directSubscribe {
            stateMachine.pushEvent(Event.PlayerModeUpdated(it))
        }
    }

    private fun observePlayerOverlayEvents() {
        // Only layout and landscape chat mode changes are consumed; all other overlay events are
        // ignored here. Chat mode changes from the overlay count as user initiated.
        playerOverlayEventProvider.dataObserver().directSubscribe { event ->
            when (event) {
                is RxPlayerOverlayEvent.VideoLayoutChanged -> {
                    stateMachine.pushEvent(
                        Event.ExternalEvents.LandscapeVideoLayoutChanged(isExpanded = event.isExpanded)
                    )
                }
                is RxPlayerOverlayEvent.LandscapeChatModeChanged -> {
                    stateMachine.pushEvent(
                        Event.ExternalEvents.LandscapeChatModeChanged(
                            landscapeChatMode = event.landscapeChatMode,
                            wasInitiatedByUser = true
                        )
                    )
                }
                else -> {}
            }
        }
    }

    private fun observePlayerState() {
        // Only FirstPlay states are kept; the rest of the player state stream is ignored here.
        playerStateProvider.dataObserver()
            .ofType(PlayerPresenterState.FirstPlay::class.java)
            .directSubscribe {
                stateMachine.pushEvent(Event.PlayerStateFirstPlay)
            }
    }

    private fun observePreviewImageUpdates() {
        // Each new preview model replaces the stored one; whether it is shown is decided
        // separately by shouldShowPreviewImage.
        previewImageDataProvider
            .dataObserver()
            .let { onActiveAndAttachedObservable().switchMapFlowable(it) }
            .directSubscribe {
                stateMachine.pushEvent(Event.PreviewImageUpdated(it))
            }
    }

    private fun observeTheatreCoordinatorRequests() {
        // Most requests become events. Pause and resume are forwarded as media-control clicks with
        // source EXTERNAL and do not touch the state. Unmatched request types are ignored.
        theatreCoordinatorRequestProvider.dataObserver().directSubscribe { request ->
            when (request) {
                is TheatreCoordinatorRequest.RestartMetadataHideTimer -> stateMachine.pushEvent(
                    Event.ExternalEvents.RestartMetadataHideTimer
                )
                is TheatreCoordinatorRequest.ForceLandscapeModeChanged -> stateMachine.pushEvent(
                    Event.ExternalEvents.LandscapeChatModeChanged(request.landscapeChatMode, wasInitiatedByUser = false)
                )
                TheatreCoordinatorRequest.PauseRequested -> playerOverlayEventUpdater.pushUpdate(
                    RxPlayerOverlayEvent.MediaControls.PauseClicked(RxPlayerOverlayEvent.Source.EXTERNAL)
                )
                TheatreCoordinatorRequest.ResumePlayRequested -> playerOverlayEventUpdater.pushUpdate(
                    RxPlayerOverlayEvent.MediaControls.PlayClicked(RxPlayerOverlayEvent.Source.EXTERNAL)
                )
                is TheatreCoordinatorRequest.ForceColumnChatForOneChatMessageInput -> stateMachine.pushEvent(
                    Event.ExternalEvents.ForceColumnChatForOneChatMessageInput
                )
                else -> {}
            }
        }
    }

    private fun observeTheatreOverlayRequests() {
        // A display request carries its view delegate and its PiP flag into a Visible model; a
        // hide request maps to Hidden.
        theatreOverlayRequestProvider.dataObserver().directSubscribe {
            stateMachine.pushEvent(
                Event.TheatreOverlayViewModelChanged(
                    viewModel = when (it) {
                        is TheatreOverlayRequest.TheatreOverlayDisplayRequested -> {
                            TheatreOverlayViewModel.Visible(
                                it.viewDelegate,
                                it.isVisibleInPip
                            )
                        }
                        TheatreOverlayRequest.TheatreOverlayHideRequested -> {
                            TheatreOverlayViewModel.Hidden
                        }
                    }
                )
            )
        }
    }

    // Reducer for every event. Simple flag changes copy the state and return noAction; the mode,
    // tap, double tap, fling, keyboard, widget, rotation, chat mode, first play and timer-restart
    // cases go through the handlers below, which may also return Actions. It reads preferences and
    // the OneChat experiment, so its result is not a function of state and event alone.
    internal fun processStateUpdate(
        currentState: TheatreViewState,
        event: Event
    ): StateAndAction<TheatreViewState, Action> {
        return when (event) {
            is Event.ActiveStateChanged -> handleOnActiveChange(currentState, event.isActive)
            is Event.ConfigurationChanged -> handleConfigurationChange(currentState, event.isPortrait)
            is Event.KeyboardVisibilityChanged -> handleKeyboardVisibilityChange(event.state, currentState)
            is Event.BottomSheetViewModelChanged -> currentState.copy(bottomSheetViewModel = event.viewModel).noAction()
            Event.WindowFocusRequested -> handleWindowFocusRequest(currentState)
            is Event.PlayerModeUpdated -> handlePlayerModeUpdate(event.playerMode, currentState)
            Event.PlayerStateFirstPlay -> handleFirstPlay(currentState)
            // Metadata is always hidden; the overlay stays only when
            // canShowPersistentPlayerOverlay allows it.
            Event.OverlayAndMetadataHideRequested -> currentState.copy(
                    isPlayerOverlayVisible = currentState.canShowPersistentPlayerOverlay,
                    isChannelMetadataVisible = false
                ).noAction()
            is Event.ChatDrawerVisiblityChanged -> currentState.copy(chatViewModel = currentState.chatViewModel.copy(
                    isForcingColumnChatForOneChatMessageInput = when {
                        // Drawers closing while the preference is OneChat clear the forced-column
                        // flag. Example: preference OneChat, flag true, isVisible false gives
                        // false. Any other combination keeps the current flag.
                        !event.isVisible && currentState.chatViewModel.landscapeChatModePreference == LandscapeChatMode.OneChat -> {
                            false
                        }
                        else -> currentState.chatViewModel.isForcingColumnChatForOneChatMessageInput
                    }
                )).noAction()
            is Event.InterruptiveAdUpdate -> currentState
                .copy(theatreAdsState = event.theatreAdsState)
                .let {
                    // The copy with the new ad state is used here, so
                    // canShowPersistentPlayerOverlay sees the updated ads. Metadata is hidden
                    // while a video ad plays but is never turned back on by this event, and the
                    // preview is recomputed with the ad flag.
                    it.copy(
                            isPlayerOverlayVisible = it.canShowPersistentPlayerOverlay,
                            isChannelMetadataVisible = it.isChannelMetadataVisible && !event.theatreAdsState.isVideoAdActive,
                            previewImageViewModel = it.previewImageViewModel.copy(
                                isPreviewVisible = shouldShowPreviewImage(
                                    isPlayerContentReady = it.isPlayerContentReady,
                                    playerMode = it.playerMode,
                                    isInterruptiveAdActive = event.theatreAdsState.isVideoAdActive
                                )
                            )
                        ).noAction()
                }
            is Event.PreviewImageUpdated -> currentState.copy(previewImageViewModel = currentState.previewImageViewModel.copy(previewImageModel = event.previewImageModel)).noAction()
            is Event.BitsOverlayVisibilityChanged -> currentState.copy(
                    isBitsInfoVisible = event.bitsChatOverlayVisibility.isVisible,
                    isBitsOverlayVisible = event.bitsChatOverlayVisibility.isOverlayVisible,
                ).noAction()
            // Handled in handlePlayerTap; the chosen branch depends on orientation, keyboard,
            // widgets, ads and mini player mode.
            Event.View.PlayerTapped -> handlePlayerTap(currentState)
            // Cycles the landscape chat mode, or starts the OneChat seamless transition; it has no
            // effect in portrait.
            Event.View.PlayerDoubleTapped -> handleDoubleTap(currentState)
            is Event.View.PlayerFlung -> handlePlayerFling(currentState, event.direction)
            // Forced re-show of the overlay and metadata with a fresh hide timer.
            Event.ExternalEvents.RestartMetadataHideTimer -> handleRestartMetadataHideTimer(currentState)
            is Event.ExternalEvents.LandscapeVideoLayoutChanged -> currentState.copy(
                    chatViewModel = currentState.chatViewModel.copy(overlaysPlayerInLandscape = event.isExpanded)
                ).noAction()
            // Forces column chat while the OneChat message input is used; only the flag changes
            // here.
            Event.ExternalEvents.ForceColumnChatForOneChatMessageInput -> currentState.copy(chatViewModel = currentState.chatViewModel.copy(
                    isForcingColumnChatForOneChatMessageInput = true
                )).noAction()
            is Event.ExternalEvents.LandscapeChatModeChanged -> handleLandscapeChatModeChanged(
                currentState, event.landscapeChatMode, event.wasInitiatedByUser
            )
            is Event.Chat.WidgetVisibilityChanged -> handleWidgetVisibilityChange(event.isVisible, currentState)
            is Event.Chat.ChatOverlayVisibilityChanged -> currentState.copy(
                    chatViewModel = currentState.chatViewModel.copy(isChatOverlayVisible = event.isVisible)
                ).noAction()
            is Event.Chat.ChatRulesVisibilityChanged -> currentState.copy(
                    chatViewModel = currentState.chatViewModel.copy(isChatRulesVisible = event.isVisible)
                ).noAction()
            is Event.Chat.ChatTrayVisibilityChanged -> currentState.copy(
                    chatViewModel = currentState.chatViewModel.copy(isChatTrayVisible = event.isVisible)
                ).noAction()
            is Event.Chat.CommunityHighlightsExpandedStateChanged -> currentState.copy(
                    chatViewModel = currentState.chatViewModel.copy(
                        isCommunityHighlightExpanded = event.isExpanded
                    )
                ).noAction()
            is Event.Chat.ExtensionsVisibilityChanged -> currentState.copy(
                    chatViewModel = currentState.chatViewModel.copy(
                        isExtensionsVisible = event.isVisible
                    )
                ).noAction()
            is Event.Chat.MessageInputPromptVisibilityChanged -> currentState.copy(
                    chatViewModel = currentState.chatViewModel.copy(isMessageInputPromptVisible = event.isVisible)
                ).noAction()
            is Event.PictureByPictureStateUpdated -> currentState.copy(
                    isPictureByPictureActive = event.isPbypActive
                ).noAction()
            is Event.TheatreOverlayViewModelChanged -> currentState.copy(theatreOverlayViewModel = event.viewModel).noAction()
        }
    }

    // Modes that pin the screen to portrait. The when is exhaustive with no else, so adding a
    // PlayerMode value requires a decision here.
    private fun shouldLockPortraitOrientation(playerMode: PlayerMode): Boolean {
        return when (playerMode) {
            PlayerMode.AUDIO_AND_CHAT,
            PlayerMode.CHAT_ONLY,
            PlayerMode.CHROMECAST -> true
            PlayerMode.MINIMIZED,
            PlayerMode.MINIMIZED_AUDIO_ONLY,
            PlayerMode.MINIMIZED_CHAT_ONLY,
            PlayerMode.VIDEO_AND_CHAT,
            PlayerMode.PICTURE_IN_PICTURE -> false
        }
    }

    // Modes in which the overlay hide timer may start; mini, minimized and picture-in-picture
    // modes never start it.
    private fun shouldStartOverlayHideTimer(playerMode: PlayerMode): Boolean = when (playerMode) {
        PlayerMode.AUDIO_AND_CHAT,
        PlayerMode.CHAT_ONLY,
        PlayerMode.CHROMECAST,
        PlayerMode.VIDEO_AND_CHAT -> true
        PlayerMode.MINIMIZED,
        PlayerMode.MINIMIZED_AUDIO_ONLY,
        PlayerMode.MINIMIZED_CHAT_ONLY,
        PlayerMode.PICTURE_IN_PICTURE -> false
    }

    // The preview is shown until content is ready, or when the mode asks for it, and never while a
    // video ad is active. Example: ready false, ad false gives true; ready true with a mode whose
    // shouldShowPreview is false gives false; any case with ad true gives false.
    private fun shouldShowPreviewImage(
        isPlayerContentReady: Boolean,
        playerMode: PlayerMode,
        isInterruptiveAdActive: Boolean
    ): Boolean = (!isPlayerContentReady || playerMode.shouldShowPreview()) && !isInterruptiveAdActive

    // Runs the side effect for each Action returned by the reducer. Only
    // StartOverlayAndMetadataHideTimer feeds back into the machine, through the timer.
    internal fun handleAction(action: Action) {
        when (action) {
            Action.StartOverlayAndMetadataHideTimer -> startHideTimer()
            // Requests a portrait orientation lock from experience for this activity.
            Action.LockPortraitOrientation -> experience.setDeviceOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false)
            Action.UnlockOrientationChanges -> experience.removeOrientationLock(activity)
            Action.EnterImmersiveMode -> immersiveMode.start()
            Action.ExitImmersiveMode -> immersiveMode.stop()
            // The keyboard is hidden using the window's decor view.
            Action.HideKeyboard -> activity.window.decorView.let { inputMethodManager.hideKeyboardImmediate(it) }
            is Action.UpdateChatModePreference -> theatreLayoutPreferences.setLandscapeChatMode(action.mode)
            is Action.Analytics -> theatreViewCoordinatorTracker.trackAction(action)
            is Action.DispatchCommunityHighlightRequest -> communityHighlightRequestDispatcher.pushUpdate(action.request)
            is Action.DispatchOneChatRequest -> oneChatRequestUpdater.pushUpdate(action.request)
            // Every HideWidgetContainer action sends HideChatDrawers; this presenter does not set
            // any drawer state itself.
            Action.HideWidgetContainer -> chatDrawerRequestUpdater.pushUpdate(ChatDrawerRequest.HideChatDrawers)
        }
    }

    // Leaves the state unchanged and only re-emits the immersive mode action for the current
    // orientation and mode.
    private fun handleWindowFocusRequest(currentState: TheatreViewState): StateAndAction<TheatreViewState, Action> {
        return currentState.plus(
            createImmersiveModeActionForState(currentState)
        )
    }

    // Becoming inactive always removes the orientation lock. Becoming active locks portrait only
    // for AUDIO_AND_CHAT, CHAT_ONLY or CHROMECAST, and unlocks otherwise.
    private fun handleOnActiveChange(
        currentState: TheatreViewState,
        isActive: Boolean
    ): StateAndAction<TheatreViewState, Action> {
        return currentState.plus(
            if (isActive && shouldLockPortraitOrientation(currentState.playerMode)) {
                Action.LockPortraitOrientation
            } else {
                Action.UnlockOrientationChanges
            }
        )
    }

    // Mini player modes hide the metadata and the overlay, and other modes show both. Content
    // counts as ready once the mode has no player. The result then goes through the ad rule with a
    // timer request for modes that allow it, then an orientation action, then an immersive action.
    private fun handlePlayerModeUpdate(
        playerMode: PlayerMode,
        currentState: TheatreViewState
    ): StateAndAction<TheatreViewState, Action> {
        val newState = currentState.copy(
            playerMode = playerMode,
            isChannelMetadataVisible = !playerMode.isMiniPlayerMode(),
            previewImageViewModel = currentState.previewImageViewModel.copy(
                isPreviewVisible = shouldShowPreviewImage(
                    isPlayerContentReady = currentState.isPlayerContentReady,
                    playerMode = playerMode,
                    isInterruptiveAdActive = currentState.isInterruptiveAdActive
                )
            ),
            isPlayerOverlayVisible = !playerMode.isMiniPlayerMode(),
            isPlayerContentReady = (currentState.isPlayerContentReady || !playerMode.hasPlayer())
        )
        // Action order: an optional hide timer, then the lock or unlock, then enter or exit
        // immersive mode, all computed from the new mode.
        return showPlayerOverlayOnlyIfInterruptiveAdNotActive(
            newState,
            shouldStartOverlayHideTimer(playerMode)
        ).plus(
            if (shouldLockPortraitOrientation(playerMode)) {
                Action.LockPortraitOrientation
            } else {
                Action.UnlockOrientationChanges
            }
        ).plus(
            createImmersiveModeActionForState(newState)
        )
    }

    // Marks content ready, recomputes the preview with ready set to true, and always asks the ad
    // rule to start the hide timer.
    private fun handleFirstPlay(
        currentState: TheatreViewState
    ): StateAndAction<TheatreViewState, Action> {
        return showPlayerOverlayOnlyIfInterruptiveAdNotActive(currentState.copy(
            isPlayerContentReady = true,
            previewImageViewModel = currentState.previewImageViewModel.copy(
                isPreviewVisible = shouldShowPreviewImage(
                    isPlayerContentReady = true,
                    playerMode = currentState.playerMode,
                    isInterruptiveAdActive = currentState.isInterruptiveAdActive
                )
            )
        ), shouldStartHideTimer = true)
    }

    // Runs the StartOverlayAndMetadataHideTimer action. It waits 30 seconds when touch exploration
    // is on and 3 seconds otherwise, on the main thread, then pushes
    // OverlayAndMetadataHideRequested.
    private fun startHideTimer() {
        val accessibilityManager =
            activity.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // If the accessibility service is missing or is not an AccessibilityManager, this is false
        // and the 3 second delay applies.
        val isTouchExplorationEnabled = accessibilityManager?.isTouchExplorationEnabled == true
        val timeout =
            if (isTouchExplorationEnabled) IMMERSIVE_MODE_TIMEOUT_S else DEFAULT_TIMEOUT_S
        hideTimerDisposable =
            Completable.timer(timeout, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .safeSubscribe {
                    stateMachine.pushEvent(Event.OverlayAndMetadataHideRequested)
                }
    }

    // An active video ad hides the metadata and keeps the overlay only when
    // canShowPersistentPlayerOverlay allows it. The timer starts only when the overlay ends up
    // visible, a timer was requested and content is ready. Example: overlay visible, no ad, ready,
    // timer requested gives state plus StartOverlayAndMetadataHideTimer.
    private fun showPlayerOverlayOnlyIfInterruptiveAdNotActive(
        currentState: TheatreViewState,
        shouldStartHideTimer: Boolean = false
    ): StateAndAction<TheatreViewState, Action> {
        val newState = currentState.copy(
            isPlayerOverlayVisible = currentState.canShowPersistentPlayerOverlay || (currentState.isPlayerOverlayVisible && !currentState.isInterruptiveAdActive),
            isChannelMetadataVisible = currentState.isChannelMetadataVisible && !currentState.isInterruptiveAdActive
        )
        return when {
            newState.isPlayerOverlayVisible && shouldStartHideTimer && newState.isPlayerContentReady -> newState.plus(Action.StartOverlayAndMetadataHideTimer)
            else -> newState.noAction()
        }
    }

    // Showing the keyboard hides the widget container, the overlay and the metadata. Hiding it
    // leaves all three as they were, since false AND current equals current. No hide timer is
    // requested.
    private fun handleKeyboardVisibilityChange(
        keyboardVisibilityState: KeyboardVisibilityState,
        currentState: TheatreViewState
    ): StateAndAction<TheatreViewState, Action> {
        val isKeyboardVisible = keyboardVisibilityState.isVisible
        return showPlayerOverlayOnlyIfInterruptiveAdNotActive(
            currentState.copy(
                isKeyboardVisible = isKeyboardVisible,
                keyboardHeightPx = keyboardVisibilityState.keyboardHeightPx,
                isWidgetContainerVisible = !isKeyboardVisible && currentState.isWidgetContainerVisible,
                isPlayerOverlayVisible = !isKeyboardVisible && currentState.isPlayerOverlayVisible,
                isChannelMetadataVisible = !isKeyboardVisible && currentState.isChannelMetadataVisible
            )
        )
    }

    // Showing the widgets hides the overlay and the metadata, and hiding them restores nothing.
    // The ad rule is then applied without a timer.
    private fun handleWidgetVisibilityChange(isVisible: Boolean, currentState: TheatreViewState) = showPlayerOverlayOnlyIfInterruptiveAdNotActive(
        currentState.copy(
            isWidgetContainerVisible = isVisible,
            isPlayerOverlayVisible = !isVisible && currentState.isPlayerOverlayVisible,
            isChannelMetadataVisible = !isVisible && currentState.isChannelMetadataVisible
        )
    )

    // Branches are checked in order. First, in landscape with the keyboard or widgets open, the
    // tap dismisses them and clears forced column chat. Second, in landscape with no forcing split
    // elements, it collapses user-expanded chat. Third, during ads or in mini mode, it does
    // nothing. Otherwise it toggles the metadata.
    private fun handlePlayerTap(currentState: TheatreViewState): StateAndAction<TheatreViewState, Action> = when {
        !currentState.isPortrait && (currentState.isKeyboardVisible || currentState.isWidgetContainerVisible) -> {
            currentState.copy(
                isWidgetContainerVisible = false,
                chatViewModel = currentState.chatViewModel.copy(isForcingColumnChatForOneChatMessageInput = false)
            )
                .plus(
                    when {
                        // HideKeyboard and HideWidgetContainer are each added only if that element
                        // was open; a null action is not added.
                        currentState.isKeyboardVisible -> Action.HideKeyboard
                        else -> null
                    }
                )
                .plus(
                    when {
                        currentState.isWidgetContainerVisible -> Action.HideWidgetContainer
                        else -> null
                    }
                )
        }
        !currentState.isPortrait && !currentState.hasForcingLandscapeSplitElements && currentState.chatViewModel.isExpandedByUser -> {
            currentState.copy(chatViewModel = currentState.chatViewModel.copy(isExpandedByUser = false)).noAction()
        }
        currentState.isInterruptiveAdActive || currentState.playerMode.isMiniPlayerMode() -> currentState.noAction()
        else -> {
            // Toggles the metadata. Example: metadata visible gives false, so the overlay stays
            // only if persistent, no timer starts, and the tap is tracked with that overlay value.
            // Metadata hidden gives true, the overlay shows and the timer starts.
            val metadataVisible = !currentState.isChannelMetadataVisible
            currentState.copy(
                isPlayerOverlayVisible = currentState.canShowPersistentPlayerOverlay || metadataVisible,
                isChannelMetadataVisible = metadataVisible
            ).let {
                it.plus(
                    when {
                        metadataVisible -> Action.StartOverlayAndMetadataHideTimer
                        else -> null
                    }
                ).plus(
                    Action.Analytics.TrackPlayerTap(it.isPlayerOverlayVisible)
                )
            }
        }
    }

    // Immersive mode is entered only in landscape with VIDEO_AND_CHAT; every other combination
    // exits it.
    private fun createImmersiveModeActionForState(
        currentState: TheatreViewState
    ): Action = when (!currentState.isPortrait && currentState.playerMode == PlayerMode.VIDEO_AND_CHAT) {
        true -> Action.EnterImmersiveMode
        false -> Action.ExitImmersiveMode
    }

    // The first match wins, so PiP outranks mini player, which outranks the full-screen,
    // full-screen chat and theatre checks. The mini check reads the provider's active mode, not
    // the state's playerMode.
    private fun getPlayerSize(currentState: TheatreViewState): PlayerSize = when {
        currentState.isInPipMode -> PlayerSize.Popout
        playerModeProvider.activePlayerMode.isMiniPlayerMode() -> PlayerSize.MiniPlayer
        currentState.isFullScreenMode() -> PlayerSize.FullScreen
        currentState.isFullScreenChatMode() -> PlayerSize.FullScreenChat
        currentState.isTheatreMode() -> PlayerSize.Theatre
        else -> PlayerSize.Standard
    }

    // In landscape, the chat mode moves to the next one, or to OneChat for the seamless
    // transition. Widgets and forced column chat are cleared. The action chain hides the keyboard
    // or drawers, collapses highlights if chat was Column, saves the new preference, dispatches
    // OneChat tracking and either a callout or a snackbar, and records analytics.
    private fun handleDoubleTap(currentState: TheatreViewState): StateAndAction<TheatreViewState, Action> {
        return if (currentState.isPortrait) {
            currentState.noAction()
        } else {
            // We show the seamless transition if the user hasn't seen 1C yet.
            val shouldShowSeamlessTransition = !theatreLayoutPreferences.oneChatEducationDialogShown &&
                    currentState.chatViewModel.landscapeChatModePreference != LandscapeChatMode.OneChat &&
                    oneChatExperiment.isEnabled()

            // The seamless transition always jumps to OneChat; otherwise nextChatMode picks from
            // all LandscapeChatMode values, given the experiment flag.
            val newLandscapeChatMode = when {
                shouldShowSeamlessTransition -> LandscapeChatMode.OneChat
                else -> currentState.chatViewModel.landscapeChatModePreference.nextChatMode(oneChatExperiment.isEnabled(), LandscapeChatMode.values().toList())
            }

            currentState.copy(
                isWidgetContainerVisible = false,
                chatViewModel = currentState.chatViewModel.copy(
                    landscapeChatModePreference = newLandscapeChatMode,
                    isForcingColumnChatForOneChatMessageInput = false
                )
            )
                .plus((if (currentState.isKeyboardVisible) Action.HideKeyboard else null))
                .plus((if (currentState.isWidgetContainerVisible) Action.HideWidgetContainer else null))
                .plus((when (currentState.chatViewModel.landscapeChatMode) {
                    // The check reads landscapeChatMode from the state before the change, so
                    // highlights collapse when the user is leaving Column chat.
                    LandscapeChatMode.Column -> {
                        // Hide the community highlights if it's in column chat mode
                        Action.DispatchCommunityHighlightRequest(CommunityHighlightsRequest.CollapseCommunityHighlights)
                    }
                    else -> {
                        null
                    }
                }))
                .plus(Action.UpdateChatModePreference(newLandscapeChatMode))
                // Track the double tap
                .plus(Action.DispatchOneChatRequest(OneChatRequest.MaybeTrackOnVideoDoubleTap(currentState.chatViewModel.landscapeChatMode)))
                .plus(Action.DispatchOneChatRequest(when {
                    // The callout receives the preference held before the tap; the snackbar
                    // receives the newly chosen mode.
                    shouldShowSeamlessTransition -> OneChatRequest.Overlay.ShowOneChatCallout(currentState.chatViewModel.landscapeChatModePreference)
                    else -> OneChatRequest.Popup.ShowChatModeSnackbar(newLandscapeChatMode)
                }))
                .plus(Action.Analytics.TrackPlayerDoubleTap(
                    currentChatMode = currentState.chatViewModel.landscapeChatModePreference,
                    nextChatMode = newLandscapeChatMode
                ))
        }
    }

    // Only in landscape without forcing split elements. LEFT expands chat if it was not expanded
    // and RIGHT collapses it if it was, each tracked. A repeated fling in the same direction
    // changes nothing and is not tracked.
    private fun handlePlayerFling(
        currentState: TheatreViewState,
        direction: RxTouchEvent.Fling.FlingDirection
    ): StateAndAction<TheatreViewState, Action> {
        return when {
            !currentState.isPortrait && !currentState.hasForcingLandscapeSplitElements -> when {
                direction == RxTouchEvent.Fling.FlingDirection.LEFT && !currentState.chatViewModel.isExpandedByUser ->
                    currentState.copy(chatViewModel = currentState.chatViewModel.copy(isExpandedByUser = true))
                        .plus(Action.Analytics.TrackPlayerFling(isExpanded = true))
                direction == RxTouchEvent.Fling.FlingDirection.RIGHT && currentState.chatViewModel.isExpandedByUser ->
                    currentState.copy(chatViewModel = currentState.chatViewModel.copy(isExpandedByUser = false))
                        .plus(Action.Analytics.TrackPlayerFling(isExpanded = false))
                else -> currentState.noAction()
            }
            else -> currentState.noAction()
        }
    }

    // On rotation from portrait to landscape, the widget container is hidden when chat is not in
    // column mode. The OneChat seamless transition is chosen when the preference is Hidden, the
    // education dialog has not been shown, and the experiment allows it on rotation. The immersive
    // action uses the new orientation, and the preference is written on every configuration
    // change, even when unchanged.
    private fun handleConfigurationChange(
        currentState: TheatreViewState,
        isPortrait: Boolean
    ): StateAndAction<TheatreViewState, Action> {
        val shouldShowChatWidget = currentState.isPortrait && !isPortrait && !currentState.chatViewModel.isColumnChatMode()

        // Manages showing the seamless transition onRotate if the user hasn't seen 1C yet.
        val shouldShowSeamlessTransition = currentState.isPortrait && !isPortrait &&
                currentState.chatViewModel.landscapeChatModePreference == LandscapeChatMode.Hidden &&
                !theatreLayoutPreferences.oneChatEducationDialogShown &&
                oneChatExperiment.shouldShowFtueUponRotation()

        val landscapeChatModePreference = when {
            shouldShowSeamlessTransition -> LandscapeChatMode.OneChat
            else -> currentState.chatViewModel.landscapeChatModePreference
        }

        val newState = currentState.copy(
            isPortrait = isPortrait,
            chatViewModel = currentState.chatViewModel.copy(
                landscapeChatModePreference = landscapeChatModePreference
            )
        )

        return newState.plus(
            createImmersiveModeActionForState(newState)
        ).plus(
            when {
                shouldShowChatWidget -> {
                    Action.HideWidgetContainer
                }
                else -> null
            }
        ).plus(
            when {
                // The callout is told the previous mode was Hidden, which is the only preference
                // that allows this path.
                shouldShowSeamlessTransition -> Action.DispatchOneChatRequest(
                    OneChatRequest.Overlay.ShowOneChatCallout(LandscapeChatMode.Hidden)
                )
                else -> null
            }
        ).plus(
            Action.UpdateChatModePreference(landscapeChatModePreference)
        )
    }

    // Stores the new preference and always persists it. Highlights are collapsed when the mode
    // before the change was Column, and the snackbar is shown only for changes the user started.
    private fun handleLandscapeChatModeChanged(
        currentState: TheatreViewState,
        landscapeChatMode: LandscapeChatMode,
        wasInitiatedByUser: Boolean
    ): StateAndAction<TheatreViewState, Action> = currentState.copy(
        chatViewModel = currentState.chatViewModel.copy(landscapeChatModePreference = landscapeChatMode)
    )
        .plus(
            when {
                currentState.chatViewModel.landscapeChatMode == LandscapeChatMode.Column -> {
                    Action.DispatchCommunityHighlightRequest(CommunityHighlightsRequest.CollapseCommunityHighlights)
                }
                else -> null
            }
        )
        .plus(Action.UpdateChatModePreference(landscapeChatMode))
        .plus(when {
            wasInitiatedByUser -> Action.DispatchOneChatRequest(OneChatRequest.Popup.ShowChatModeSnackbar(landscapeChatMode))
            else -> null
        })

    // During an ad or in mini player mode the request is ignored; otherwise the overlay and the
    // metadata are both shown and a new hide timer is started.
    private fun handleRestartMetadataHideTimer(
        currentState: TheatreViewState
    ): StateAndAction<TheatreViewState, Action> = when {
        currentState.isInterruptiveAdActive || currentState.playerMode.isMiniPlayerMode() ->
            currentState.noAction()
        else -> currentState.copy(
            isPlayerOverlayVisible = true,
            isChannelMetadataVisible = true
        ).plus(Action.StartOverlayAndMetadataHideTimer)
    }

    private fun updateChatVisibility() {
        // Maps each state through ChatVisibilityForState and publishes only when the resulting
        // boolean changes.
        stateObserver()
            .map { ChatVisibilityForState(it) }
            .distinctUntilChanged()
            .directSubscribe {
                chatVisibilityUpdater.pushUpdate(
                    if (it) ChatVisibility.Visible else ChatVisibility.NotVisible
                )
            }
    }

    private fun updatePlayerSize() {
        // Publishes a PlayerSize only when the derived size differs from the last one.
        stateObserver()
            .map { getPlayerSize(it) }
            .distinctUntilChanged()
            .directSubscribe {
                playerSizeUpdater.pushUpdate(it)
            }
    }

    // The result is whatever the bottom sheet presenter returns; this presenter adds no back
    // handling of its own.
    override fun onBackPressed(): Boolean = bottomSheetPresenter.onBackPressed()

    // Public entry point that routes a window focus request through the state machine, so
    // immersive mode is re-evaluated.
    fun windowFocusRequested() {
        stateMachine.pushEvent(Event.WindowFocusRequested)
    }

    // After the base attach, the sub-presenters are given their parts of the view: the bottom
    // sheet delegate and the error container.
    override fun attach(viewDelegate: TheatreViewCoordinatorViewDelegate) {
        super.attach(viewDelegate)

        bottomSheetPresenter.attachBottomSheetViewDelegate(viewDelegate.bottomSheetViewDelegate)
        theatreErrorPresenter.setViewDelegateContainer(viewDelegate.errorContainer)
    }
}
