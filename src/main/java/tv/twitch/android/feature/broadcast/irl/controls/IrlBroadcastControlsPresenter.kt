/*
 * Drives the IRL broadcast control bar through one state machine, which takes three inputs: button
 * clicks from the view delegate, the chat-visibility provider and the scene provider. Each event
 * produces the next State for rendering and, for some events, an Action. Actions are not carried
 * out here. handleAction turns each one into an IrlBroadcastControlsEvent on a dispatcher, and
 * other code reads those through observeBroadcastControlsEvents. show() inflates the view through
 * the factory that init registered as the container.
 */
package tv.twitch.android.feature.broadcast.irl.controls

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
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
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment
import tv.twitch.android.shared.broadcast.scene.Scene

class IrlBroadcastControlsPresenter @Inject constructor(
    @param:Named("chat_visibility") private val chatVisibilityProvider: DataProvider<Boolean>,
    ivsBroadcastingExperiment: IvsBroadcastingExperiment,
    sceneProvider: DataProvider<Scene>,
    private val viewDelegateFactory: IrlBroadcastControlsViewDelegateFactory,
) : RxPresenter<IrlBroadcastControlsPresenter.State, IrlBroadcastControlsViewDelegate>() {

    /**
     * Mute, chat visibility and swap-camera visibility start as false, true and true. The BRB flag
     * is read from the experiment once, at construction, and no event changes it.
     */
    data class State(
        val isMuted: Boolean,
        val isChatVisible: Boolean,
        val isBrbSceneEnabled: Boolean,
        val isSwapCameraVisible: Boolean
    ) : PresenterState, ViewDelegateState

    sealed class Event : StateUpdateEvent {
        /**
         * Raised by the presenter from the chat provider, not by a click, even though it extends
         * View.
         */
        data class UpdateChatButtonRequested(val isChatVisible: Boolean) : View()
        data class SceneUpdated(val scene: Scene) : View()

        sealed class View : Event(), ViewDelegateEvent {
            object ToggleMuteClicked : View()
            object SwapCameraClicked : View()
            object SwitchSceneClicked : View()
            object ActionOverflowButtonClicked : View()
        }
    }

    sealed class Action : PresenterAction {
        data class SetMicMutedState(val isMuted: Boolean) : Action()
        object SwapCamera : Action()
        data class ShowActionOverflowMenu(val type: IrlActionOverflowMenuType) : Action()
    }

    /**
     * Carries requests out of the presenter; nothing in this class mutes the mic or swaps the
     * camera itself.
     */
    private val broadcastControlsEventDispatcher = EventDispatcher<IrlBroadcastControlsEvent>()

    private val stateMachine = StateMachine(
        initialState = State(false, true, ivsBroadcastingExperiment.isIrlBrbSceneEnabled, true),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdate,
    )

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }
        // distinctUntilChanged drops repeats, so a provider emitting true twice in a row updates
        // the chat flag only once.
        directSubscribe(chatVisibilityProvider.dataObserver().distinctUntilChanged()) {
            updateChatButtonState(it)
        }
        directSubscribe(sceneProvider.dataObserver().distinctUntilChanged()) { scene ->
            stateMachine.pushEvent(Event.SceneUpdated(scene))
        }
    }

    /**
     * Runs for each Action that processStateUpdate returns and re-emits it, one to one, as the
     * matching IrlBroadcastControlsEvent.
     */
    private fun handleAction(action: Action) {
        when (action) {
            is Action.SetMicMutedState -> broadcastControlsEventDispatcher.pushEvent(
                IrlBroadcastControlsEvent.SetMicMutedRequested(action.isMuted)
            )
            is Action.ShowActionOverflowMenu -> broadcastControlsEventDispatcher.pushEvent(
                IrlBroadcastControlsEvent.ActionOverflowMenuRequested(action.type)
            )
            Action.SwapCamera -> broadcastControlsEventDispatcher.pushEvent(IrlBroadcastControlsEvent.SwapCameraRequested)
        }
    }

    /**
     * Only computes the next State plus an optional Action; chat updates return no Action.
     */
    private fun processStateUpdate(state: State, event: Event): StateAndAction<State, Action> = when (event) {
        // The Action carries the new value: from isMuted false, the State becomes true and
        // SetMicMutedState(true) is emitted.
        Event.View.ToggleMuteClicked -> state.copy(isMuted = !state.isMuted) + Action.SetMicMutedState(!state.isMuted)
        // The menu type captures the current chat flag, so the menu receives whether chat is
        // visible at the moment of the click.
        Event.View.ActionOverflowButtonClicked -> state + Action.ShowActionOverflowMenu(IrlActionOverflowMenuType.MoreActionsMenu(state.isChatVisible))
        Event.View.SwitchSceneClicked -> state + Action.ShowActionOverflowMenu(IrlActionOverflowMenuType.ScenesMenu)
        Event.View.SwapCameraClicked -> state + Action.SwapCamera
        is Event.UpdateChatButtonRequested -> state.copy(isChatVisible = event.isChatVisible).noAction()
        is Event.SceneUpdated -> {
            // A scene change overrides any manual mute: BRB mutes the mic and any other scene
            // unmutes it, while the swap-camera button shows only for CHATTING. For example,
            // Scene.BRB gives isMuted true, isSwapCameraVisible false and SetMicMutedState(true).
            val isScreenShareOn = event.scene == Scene.BRB
            val isCameraFacing = event.scene == Scene.CHATTING
            state.copy(isMuted = isScreenShareOn, isSwapCameraVisible = isCameraFacing) +
                Action.SetMicMutedState(isScreenShareOn)
        }
    }

    private fun updateChatButtonState(isChatVisible: Boolean) {
        stateMachine.pushEvent(Event.UpdateChatButtonRequested(isChatVisible))
    }

    fun observeBroadcastControlsEvents(): Flowable<IrlBroadcastControlsEvent> =
        broadcastControlsEventDispatcher.eventObserver()

    fun show() {
        viewDelegateFactory.inflate()
    }
}
