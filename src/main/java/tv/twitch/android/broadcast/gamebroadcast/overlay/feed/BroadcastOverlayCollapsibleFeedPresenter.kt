/*
 * Drives a collapsible overlay that holds a stream preview and an activity feed, using a
 * three-state machine. The starting state comes from the scenes experiment flag and the saved
 * preview preference. View toggles, preference updates and chatting-scene events without camera
 * permission all push events into the same machine. Each distinct new state is rendered and, when
 * scenes are enabled, also sent to the preview lifecycle presenter as an expanded flag. The only
 * side action, snapping the feed to the bottom, runs when the feed takes over from the preview.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay.feed

import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEvent
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEventConsumer
import tv.twitch.android.broadcast.gamebroadcast.preview.BroadcastPreviewLifecyclePresenter
import tv.twitch.android.broadcast.gamebroadcast.preview.BroadcastPreviewPresenter
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment
import tv.twitch.android.shared.activityfeed.ActivityFeedPresenter
import tv.twitch.android.shared.broadcast.preferences.BroadcastPreferenceUpdate
import tv.twitch.android.shared.broadcast.preferences.BroadcastPreferenceUpdateTopic
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.shared.broadcast.scene.Scene

class BroadcastOverlayCollapsibleFeedPresenter @Inject constructor(
    private val viewDelegateFactory: BroadcastOverlayCollapsibleFeedViewDelegateFactory,
    private val activityFeedPresenter: ActivityFeedPresenter,
    private val previewPresenter: BroadcastPreviewPresenter,
    private val previewLifecyclePresenter: BroadcastPreviewLifecyclePresenter,
    private val ivsBroadcastingExperiment: IvsBroadcastingExperiment,
    private val gameBroadcastEventConsumer: GameBroadcastEventConsumer,
    broadcastingSharedPreferences: BroadcastingSharedPreferences
) : RxPresenter<BroadcastOverlayCollapsibleFeedPresenter.State, BroadcastOverlayCollapsibleFeedViewDelegate>() {
    /**
     * The preview starts expanded only when the scenes flag and the saved preference are both
     * true; if either is false, the feed is shown alone.
     */
    private val stateMachine = StateMachine(
        initialState = if (ivsBroadcastingExperiment.isGameBroadcastScenesEnabled && broadcastingSharedPreferences.gameBroadcastShowStreamPreview) {
            State.PreviewExpanded
        } else {
            State.ActivityFeedOnly
        },
        actionHandler = ::actionHandler,
        stateUpdater = ::processStateUpdates
    )

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        registerSubPresentersForLifecycleEvents(activityFeedPresenter, previewPresenter, previewLifecyclePresenter)
        // distinctUntilChanged stops a repeated state from being rendered or sent again. When
        // scenes are on, the preview expansion flag is sent before the view renders.
        viewAndStateObserver().distinctUntilChanged().directSubscribe { (viewDelegate, state) ->
            if (ivsBroadcastingExperiment.isGameBroadcastScenesEnabled) {
                sendPreviewExpansionUpdates(state)
            }
            viewDelegate.render(state)
        }

        // View events are passed to the state machine without change, where processStateUpdates
        // handles the toggle.
        viewEventObserver().directSubscribe { viewEvent ->
            stateMachine.pushEvent(viewEvent)
        }

        // Only stream-preview visibility updates pass the ofType filter. Each one forces the state
        // to PreviewExpanded or ActivityFeedOnly, whatever the current state is.
        broadcastingSharedPreferences
            .observeBroadcastPreferenceUpdate(BroadcastPreferenceUpdateTopic.StreamPreviewVisibility)
            .ofType(BroadcastPreferenceUpdate.StreamPreviewVisibility::class.java)
            .directSubscribe { update ->
                stateMachine.pushEvent(Event.StreamPreviewVisibilityUpdated(isVisible = update.isVisible))
            }

        observeCameraAccessNeeded()
    }

    internal fun actionHandler(action: Action) {
        when (action) {
            is Action.SnapActivityFeedToBottom -> activityFeedPresenter.snapToBottom()
        }
    }

    // Shows the stream preview when the chatting scene is active without camera permission
    private fun observeCameraAccessNeeded() {
        // Because the check is != true, a null permission counts the same as false. Scenes other
        // than CHATTING never change the state here.
        gameBroadcastEventConsumer.eventObserver()
            .ofType(GameBroadcastEvent.GameBroadcastSceneStateChanged::class.java)
            .filter { event ->
                event.sceneState.scene == Scene.CHATTING && event.sceneState.isCameraPermissionEnabled != true
            }
            .directSubscribe {
                stateMachine.pushEvent(Event.StreamPreviewVisibilityUpdated(isVisible = true))
            }
    }

    /**
     * A toggle does nothing in ActivityFeedOnly and swaps between PreviewExpanded and
     * ActivityFeedExpanded otherwise. Only the swap to the feed emits SnapActivityFeedToBottom. A
     * visibility update replaces any state; for example, isVisible = true while in
     * ActivityFeedExpanded gives PreviewExpanded with no action.
     */
    internal fun processStateUpdates(state: State, event: Event): StateAndAction<State, Action> = when (event) {
        is Event.View.ExpandCollapsibleSectionToggled -> when (state) {
            is State.ActivityFeedOnly -> state.noAction()
            is State.PreviewExpanded -> State.ActivityFeedExpanded + Action.SnapActivityFeedToBottom
            is State.ActivityFeedExpanded -> State.PreviewExpanded.noAction()
        }
        is Event.StreamPreviewVisibilityUpdated -> (if (event.isVisible) {
            State.PreviewExpanded
        } else {
            State.ActivityFeedOnly
        }).noAction()
    }

    private fun sendPreviewExpansionUpdates(state: State) {
        // Only PreviewExpanded counts as expanded. ActivityFeedExpanded and ActivityFeedOnly both
        // send false.
        val isPreviewExpanded = when (state) {
            State.ActivityFeedExpanded -> false
            State.ActivityFeedOnly -> false
            State.PreviewExpanded -> true
        }
        previewLifecyclePresenter.onPreviewExpandStateUpdated(isPreviewExpanded)
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    /**
     * super.attach runs first so the base presenter holds the view delegate before the child
     * presenters are wired to its containers.
     */
    override fun attach(viewDelegate: BroadcastOverlayCollapsibleFeedViewDelegate) {
        super.attach(viewDelegate)

        // The preview container is bound only when scenes are enabled, which matches the only case
        // where expansion updates are sent.
        if (ivsBroadcastingExperiment.isGameBroadcastScenesEnabled) {
            previewPresenter.setViewDelegateContainer(viewDelegate.previewContainer)
        }
        activityFeedPresenter.attach(viewDelegate.activityFeedViewDelegate)
    }
    /**
     * These states are objects with no data, so distinctUntilChanged compares them by identity.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object PreviewExpanded : State()
        object ActivityFeedExpanded : State()
        object ActivityFeedOnly : State()
    }

    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object ExpandCollapsibleSectionToggled : View()
        }
        /**
         * Comes from the preference topic and from the camera-access check, which always sends
         * true.
         */
        data class StreamPreviewVisibilityUpdated(val isVisible: Boolean) : Event()
    }

    sealed class Action : PresenterAction {
        object SnapActivityFeedToBottom : Action()
    }
}
