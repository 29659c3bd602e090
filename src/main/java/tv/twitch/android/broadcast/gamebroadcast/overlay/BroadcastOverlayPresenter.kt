/*
 * Runs the floating overlay shown while a game is being broadcast. It moves between four states:
 * collapsed, stream info expanded, feedback form expanded and chat input open. Clicks, chat
 * events, viewer-count taps and game-broadcast lifecycle events are turned into pushState calls,
 * and each pushed state reaches the sub-presenters and the view through onViewAndStateChanged.
 * Subscriptions made in init last as long as the presenter, while those made in attach are bound
 * to VIEW_DETACHED and are made again on each attach. The bubble's position is stored per
 * orientation whenever the configuration changes.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.SnackbarHelperWrapper
import tv.twitch.android.broadcast.gamebroadcast.StreamControlsRouter
import tv.twitch.android.broadcast.gamebroadcast.chat.StreamControlsChatPresenter
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEvent
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEventConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastStopCause
import tv.twitch.android.broadcast.gamebroadcast.overlay.event.ViewDragChangedEvent
import tv.twitch.android.broadcast.gamebroadcast.overlay.feed.BroadcastOverlayCollapsibleFeedPresenter
import tv.twitch.android.broadcast.gamebroadcast.scene.BroadcastSceneControlsPresenter
import tv.twitch.android.broadcast.tracker.BroadcastOverlayTracker
import tv.twitch.android.broadcast.uptime.BroadcastUptimePresenter
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.creator.broadcast.overlay.quick.actions.BroadcastOverlayQuickActionsPresenter
import tv.twitch.android.feature.creator.quick.actions.CreatorQuickActionsVisibilityProvider
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment
import tv.twitch.android.shared.broadcast.feedback.form.BroadcastFeedbackFormPresenter
import tv.twitch.android.shared.broadcast.models.BroadcastOverlayErrorAlert
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.shared.broadcast.viewercount.BroadcastViewerCountPresenter
import tv.twitch.android.shared.chat.viewerlist.ViewerListPresenter
import tv.twitch.android.shared.chat.viewerlist.ViewerListViewDelegate
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.toMaybe

/**
 * gameBroadcastEventConsumer is not kept as a field; it is only used to subscribe to broadcast
 * events in init.
 */
class BroadcastOverlayPresenter @Inject constructor(
    private val context: Context,
    private val alertsPresenter: BroadcastOverlayAlertsPresenter,
    private val controlsPresenter: BroadcastOverlayControlsPresenter,
    private val sceneControlsPresenter: BroadcastSceneControlsPresenter,
    private val collapsibleFeedPresenter: BroadcastOverlayCollapsibleFeedPresenter,
    private val streamControlsChatPresenter: StreamControlsChatPresenter,
    private val overlayTracker: BroadcastOverlayTracker,
    private val broadcastFeedbackFormPresenter: BroadcastFeedbackFormPresenter,
    private val broadcastPreferences: BroadcastingSharedPreferences,
    private val viewDragDispatcher: EventDispatcher<ViewDragChangedEvent>,
    private val streamControlsRouter: StreamControlsRouter,
    private val broadcastViewerCountPresenter: BroadcastViewerCountPresenter,
    private val uptimePresenter: BroadcastUptimePresenter,
    private val viewerListPresenter: ViewerListPresenter,
    private val channelInfo: ChannelInfo,
    private val experience: Experience,
    private val ivsExperimentHelper: IvsBroadcastingExperiment,
    private val overlayExpandedStateUpdater: DataUpdater<BroadcastOverlayState>,
    private val overlayErrorAlertEventProvider: DataProvider<BroadcastOverlayErrorAlert>,
    private val snackbarHelperWrapper: SnackbarHelperWrapper,
    private val quickActionsPresenter: BroadcastOverlayQuickActionsPresenter,
    private val quickActionsVisibilityProvider: CreatorQuickActionsVisibilityProvider,
    gameBroadcastEventConsumer: GameBroadcastEventConsumer,
) : RxPresenter<BroadcastOverlayPresenter.State, BroadcastOverlayViewDelegate>() {

    init {
        // Only these sub-presenters follow this presenter's lifecycle; controlsPresenter,
        // broadcastFeedbackFormPresenter and viewerListPresenter are not in the list and are only
        // attached in attach.
        registerSubPresentersForLifecycleEvents(
            alertsPresenter,
            collapsibleFeedPresenter,
            streamControlsChatPresenter,
            broadcastViewerCountPresenter,
            uptimePresenter,
            sceneControlsPresenter,
            quickActionsPresenter
        )

        // The settings branch pushes OverlayCollapsed before it routes to the settings screen, so
        // the overlay is collapsed by the time settings opens.
        directSubscribe(controlsPresenter.observeViewEvents()) {
            when (it) {
                BroadcastOverlayControlsPresenter.ViewEvent.ChatButtonClicked -> {
                    pushState(State.ChatInputOpen)
                }
                BroadcastOverlayControlsPresenter.ViewEvent.SettingsButtonClicked -> {
                    pushState(State.OverlayCollapsed)
                    streamControlsRouter.openStreamControlsSettings(context)
                }
            }
        }

        // Any event from the feedback form returns the overlay to stream info; the event's value
        // is not read.
        directSubscribe(broadcastFeedbackFormPresenter.viewEventObserver) { openStreamInfo() }

        // This is the only place that pushed states are rendered, on the main thread, paired with
        // the current view delegate.
        directSubscribe(viewAndStateObserver().mainThread()) { (view, state) -> onViewAndStateChanged(view, state) }

        observeOverlayErrorAlertEvents()

        directSubscribe(configurationChangedObserver) { view ->
            // Remember where the bubble ended up in the orientation that was just left
            val finalBubblePosition = view.getCurrentOverlayPosition()
            // The landscape flag is the key the position is stored under, so portrait and
            // landscape each keep their own bubble position.
            val finishedOnLandscape = experience.isLandscapeMode(context)
            broadcastPreferences.saveBubblePosition(finishedOnLandscape, finalBubblePosition)
            // Asking with isPortraitMode returns the saved position for the orientation now
            // shown, which is the position rendered below.
            val positionForFinishedOrientation =
                broadcastPreferences.getBubblePosition(experience.isPortraitMode(context))
            // The scenes flag is passed along with the position so the rebuilt layout matches the
            // current experiment setting.
            view.render(
                BroadcastOverlayViewDelegate.State.ConfigurationChanged(
                    positionForFinishedOrientation,
                    ivsExperimentHelper.isGameBroadcastScenesEnabled
                )
            )
            // Any open chat input is hidden after every configuration change.
            streamControlsChatPresenter.hideMessageInput()
        }

        directSubscribe(gameBroadcastEventConsumer.eventObserver()) { onGameBroadcastEvent(it) }

        directSubscribe(broadcastViewerCountPresenter.observeViewEvents()) { onBroadcastViewerCountEvent(it) }

        // The overlay starts collapsed; this is pushed only after every init subscription is in
        // place.
        pushState(State.OverlayCollapsed)
    }

    // The view's drag events are re-published into viewDragDispatcher in attach, so outside
    // observers get drags through this stream no matter which view is attached.
    val dragEventsObserver: Flowable<ViewDragChangedEvent> = viewDragDispatcher.eventObserver()

    // Only CollapseOverlayRequest has an effect; every other request is ignored.
    fun handleOverlayUpdateRequest(request: BroadcastOverlayUpdateRequest) {
        when (request) {
            BroadcastOverlayUpdateRequest.CollapseOverlayRequest -> {
                pushState(State.OverlayCollapsed)
            }
            else -> {
                // noop
            }
        }
    }

    // With onboarding the alerts presenter shows it and the state is left unchanged; otherwise the
    // overlay opens straight to stream info.
    fun setupStreamControlsOverlay(shouldShowOnboarding: Boolean) {
        if (shouldShowOnboarding) {
            alertsPresenter.showStreamControlsOnboarding()
        } else {
            openStreamInfo()
        }
    }

    // When the flag is off, the quick-actions presenter is given no container and is not shown.
    private fun maybeAttachQuickActions(viewDelegateContainer: ViewDelegateContainer) {
        if (!quickActionsVisibilityProvider.isQuickActionsInBroadcastOverlayEnabled()) return
        quickActionsPresenter.setViewDelegateContainer(viewDelegateContainer)
        quickActionsPresenter.show()
    }

    private fun observeOverlayErrorAlertEvents() {
        // withLatestFrom emits only after the view stream has produced a value, so error alerts
        // that arrive before any view delegate exists are dropped; flatMapMaybe with toMaybe
        // passes on only present delegates.
        directSubscribe(
            overlayErrorAlertEventProvider.dataObserver()
                .withLatestFrom(viewObserver().flatMapMaybe { it.toMaybe() }) { errorAlert, viewDelegate ->
                    Pair(errorAlert, viewDelegate)
                }
        ) { (errorAlert, viewDelegate) ->
            snackbarHelperWrapper.createErrorSnackbar(
                viewDelegate.snackbarContainer.viewGroup,
                errorAlert.errorStringRes,
                0
            )
        }
    }

    // Only ViewerCountClicked is handled: it is tracked, then the viewer list is opened for this
    // channel's name.
    private fun onBroadcastViewerCountEvent(viewEvent: BroadcastViewerCountPresenter.Event) {
        if (viewEvent == BroadcastViewerCountPresenter.Event.ViewerCountClicked) {
            overlayTracker.trackViewerCountTap()
            viewerListPresenter.show(channelInfo.name)
        }
    }

    // GameBroadcastPermissionsRequested and AbortStreamRequested collapse the overlay; other event
    // types are ignored.
    private fun onGameBroadcastEvent(gameBroadcastEvent: GameBroadcastEvent) {
        when (gameBroadcastEvent) {
            GameBroadcastEvent.GameBroadcastPermissionsRequested,
            GameBroadcastEvent.AbortStreamRequested -> {
                pushState(State.OverlayCollapsed)
            }
            is GameBroadcastEvent.GameBroadcastStartRequested -> {
                // Setting this flag makes openStreamInfo hide the controls education banner from
                // then on.
                broadcastPreferences.didShowGameBroadcastStreamStartBanner = true
            }
            is GameBroadcastEvent.GameBroadcastStopRequested -> {
                // A stop from the stream button or a drag dismiss opens the feedback form, a
                // screen lock collapses and shows an alert, and other causes do nothing.
                when (gameBroadcastEvent.cause) {
                    GameBroadcastStopCause.StreamButtonClick, GameBroadcastStopCause.DragDismiss ->
                        pushState(State.FeedbackFormExpanded)
                    GameBroadcastStopCause.ScreenLock -> showScreenLockDialog()
                    else -> {}
                }
            }
            else -> {}
        }
    }

    // Sending a message or closing chat returns to stream info, whose branch in
    // onViewAndStateChanged also hides the message input.
    private fun onStreamControlsChatEvent(
        event: StreamControlsChatPresenter.Event,
        viewDelegate: BroadcastOverlayViewDelegate
    ) {
        when (event) {
            StreamControlsChatPresenter.Event.ChatMessageSent,
            StreamControlsChatPresenter.Event.ChatCloseRequested -> openStreamInfo()
            StreamControlsChatPresenter.Event.ChatMessageCopied -> {
                // Copy feedback and the education banner are rendered straight on the view and are
                // not kept in State, so a later state push does not restore them.
                viewDelegate.render(BroadcastOverlayViewDelegate.State.ChatMessageCopied)
            }
            StreamControlsChatPresenter.Event.FirstChatMessageReceived -> {
                viewDelegate.render(
                    BroadcastOverlayViewDelegate.State.CopyMessageEducationVisibilityUpdated(
                        true
                    )
                )
            }
        }
    }

    // The expanded flag pushed to overlayExpandedStateUpdater follows the state: Expanded for the
    // feedback form and stream info, Collapsed for collapsed. ChatInputOpen pushes nothing, so the
    // last flag stays in effect.
    private fun onViewAndStateChanged(
        viewDelegate: BroadcastOverlayViewDelegate,
        state: State
    ) {
        when (state) {
            is State.FeedbackFormExpanded -> {
                // The form is reset before it is rendered, so each stop shows it in its default
                // state.
                broadcastFeedbackFormPresenter.resetToDefault()
                overlayExpandedStateUpdater.pushUpdate(BroadcastOverlayState.Expanded)
                alertsPresenter.feedbackFormStateChanged(true)
                viewDelegate.render(BroadcastOverlayViewDelegate.State.FeedbackFormExpanded)
            }
            is State.OverlayCollapsed -> {
                overlayExpandedStateUpdater.pushUpdate(BroadcastOverlayState.Collapsed)
                alertsPresenter.feedbackFormStateChanged(false)
                // Collapsing also closes any chat input left open from ChatInputOpen.
                streamControlsChatPresenter.hideMessageInput()
                viewDelegate.render(BroadcastOverlayViewDelegate.State.OverlayCollapsed)
            }
            is State.StreamInfoExpanded -> {
                overlayExpandedStateUpdater.pushUpdate(BroadcastOverlayState.Expanded)
                alertsPresenter.feedbackFormStateChanged(false)
                streamControlsChatPresenter.hideMessageInput()
                viewDelegate.render(
                    BroadcastOverlayViewDelegate.State.StreamInfoExpanded(
                        state.isControlsEducationBannerVisible,
                        state.isScenesEnabled
                    )
                )
            }
            is State.ChatInputOpen -> {
                // The chat presenter opens its input before the overlay renders its chat layout.
                streamControlsChatPresenter.showMessageInput()
                viewDelegate.render(BroadcastOverlayViewDelegate.State.ChatInput)
            }
        }
    }

    // Handles events from the currently attached view; the delegate is passed in by the
    // subscription made in attach.
    private fun onViewEvent(
        viewDelegate: BroadcastOverlayViewDelegate,
        viewEvent: BroadcastOverlayViewDelegate.Event
    ) {
        when (viewEvent) {
            BroadcastOverlayViewDelegate.Event.ExpandRequested -> {
                overlayTracker.trackExpandHudTapped()
                // Expanding also hides any onboarding shown by setupStreamControlsOverlay.
                openStreamInfo()
                alertsPresenter.hideStreamControlsOnboarding()
            }
            BroadcastOverlayViewDelegate.Event.CollapseRequested -> {
                overlayTracker.trackCollapseHudTapped()
                pushState(State.OverlayCollapsed)
            }
            BroadcastOverlayViewDelegate.Event.DismissControlsEducationBannerClicked -> {
                // The flag is stored before openStreamInfo runs. With the flag false the banner
                // shows (visible = true); after this click openStreamInfo reads true and pushes
                // visible = false.
                broadcastPreferences.didShowGameBroadcastStreamStartBanner = true
                openStreamInfo()
            }
            BroadcastOverlayViewDelegate.Event.DismissCopyMessageEducationBannerClicked -> {
                viewDelegate.render(
                    BroadcastOverlayViewDelegate.State.CopyMessageEducationVisibilityUpdated(
                        false
                    )
                )
            }
            is BroadcastOverlayViewDelegate.Event.ViewDragged -> {
                // The drag position is rendered directly and not stored in State; the stored
                // bubble position is only updated on configuration changes.
                viewDelegate.render(
                    BroadcastOverlayViewDelegate.State.OverlayDragged(
                        viewEvent.newX,
                        viewEvent.newY
                    )
                )
            }
            BroadcastOverlayViewDelegate.Event.BubbleLayoutUpdated -> {
                viewDelegate.render(BroadcastOverlayViewDelegate.State.BubbleLayoutUpdated)
            }
        }
    }

    // The banner is visible only while the flag is unset. For example, a flag of false with scenes
    // enabled pushes StreamInfoExpanded(true, true).
    private fun openStreamInfo() {
        val showControlsEducationBanner =
            !broadcastPreferences.didShowGameBroadcastStreamStartBanner
        pushState(
            State.StreamInfoExpanded(
                showControlsEducationBanner,
                ivsExperimentHelper.isGameBroadcastScenesEnabled
            )
        )
    }

    private fun showScreenLockDialog() {
        // The overlay collapses before the router shows the screen-lock alert.
        pushState(State.OverlayCollapsed)
        streamControlsRouter.showScreenLockEndedStreamAlert(context)
    }

    // Each state is both the presenter state and the view-delegate state. Only StreamInfoExpanded
    // carries data; as a data class, two instances with equal flags compare equal.
    sealed class State : PresenterState, ViewDelegateState {
        object OverlayCollapsed : State()
        data class StreamInfoExpanded(
            val isControlsEducationBannerVisible: Boolean,
            val isScenesEnabled: Boolean
        ) : State()

        object FeedbackFormExpanded : State()
        object ChatInputOpen : State()
    }

    override fun attach(viewDelegate: BroadcastOverlayViewDelegate) {
        // super.attach runs first, then each sub-presenter is given its part of this view
        // delegate.
        super.attach(viewDelegate)

        alertsPresenter.attach(viewDelegate.bubbleViewDelegate, viewDelegate.streamAlertsViewDelegate)
        controlsPresenter.attach(viewDelegate.controlsViewDelegate)
        sceneControlsPresenter.setViewDelegateContainer(viewDelegate.sceneControlsContainer)
        collapsibleFeedPresenter.setViewDelegateContainer(viewDelegate.broadcastOverlayFeedContainer)
        // The feed and uptime presenters are shown as soon as their containers are set, on every
        // attach.
        collapsibleFeedPresenter.show()
        streamControlsChatPresenter.attach(viewDelegate.streamControlsChatViewDelegate)
        broadcastFeedbackFormPresenter.attach(viewDelegate.feedbackFormViewDelegate)
        broadcastViewerCountPresenter.attach(viewDelegate.viewerCountViewDelegate)
        uptimePresenter.setViewDelegateContainer(viewDelegate.uptimeContainer)
        uptimePresenter.show()
        maybeAttachQuickActions(viewDelegate.quickActionsContainer)


        // These two subscriptions, like the chat and viewer-list subscriptions below, are tied to
        // VIEW_DETACHED, so they are re-created on every attach.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { onViewEvent(viewDelegate, it) }

        // Drags are forwarded to the dispatcher that backs dragEventsObserver.
        directSubscribe(viewDelegate.dragEventsObserver(), DisposeOn.VIEW_DETACHED) { viewDragDispatcher.pushEvent(it) }

        directSubscribe(streamControlsChatPresenter.observeChatEvents(), DisposeOn.VIEW_DETACHED) {
            onStreamControlsChatEvent(it, viewDelegate)
        }

        // Viewer-list show and hide requests drive this view's bottom sheet, which hosts the
        // list's own view delegate.
        directSubscribe(viewerListPresenter.viewEventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is ViewerListViewDelegate.Event.ShowViewerListRequested -> viewDelegate.bottomSheetBehaviorViewDelegate.show(
                    event.viewDelegate
                )
                is ViewerListViewDelegate.Event.HideViewerListRequested -> viewDelegate.bottomSheetBehaviorViewDelegate.hide()
                // The broadcast overlay has no user card to open for a viewer row.
                is ViewerListViewDelegate.Event.OnUserRowClicked -> Unit
            }
        }
    }
}
