/*
 * Drives a collapsible viewer-alert accordion in the message input through a state machine that
 * moves between Init, Hidden and Visible. Callers push show and hide requests, the view delegate
 * pushes clicks, and a shared accordion event stream pushes media selections. Each event is
 * reduced against the current state into a new state plus an optional action. Actions inflate or
 * detach the view, or publish a Clicked event back onto the same accordion event stream through
 * the updater. Only Visible carries data, so selection updates and clicks that arrive before show
 * or after hide are dropped.
 */
package tv.twitch.android.shared.messageinput.impl.vieweralertaccordion

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.ViewerAlertCustomization
import tv.twitch.android.models.ViewerAlertCustomizationSelection
import tv.twitch.android.shared.messageinput.impl.R
import tv.twitch.android.shared.messageinput.pub.tray.ViewAlertCustomizationAccordionEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange

class ViewerAlertAccordionPresenter @Inject constructor(
    private val viewDelegateFactory: ViewerAlertAccordionViewDelegateFactory,
    private val viewerAlertAccordionEventUpdater: DataUpdater<ViewAlertCustomizationAccordionEvent>,
    viewerAlertAccordionEventProvider: DataProvider<ViewAlertCustomizationAccordionEvent>
) : RxPresenter<ViewerAlertAccordionPresenter.State, ViewerAlertAccordionViewDelegate>() {

    /**
     * Starts in Init, so nothing is inflated until the first show call; processStateUpdates builds
     * each new state and actionHandler runs any side effect it returns.
     */
    private val stateMachine = StateMachine(
        initialState = State.Init,
        stateUpdater = ::processStateUpdates,
        actionHandler = ::actionHandler
    )

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()

        // Clicks from the inflated view enter the same state machine as programmatic calls, so a
        // click is judged against whatever state is current when it arrives.
        viewEventObserver()
            .directSubscribe {
                stateMachine.pushEvent(it)
            }

        // Only selection updates are taken from the shared stream; Clicked events, which this
        // presenter publishes to that stream itself, are filtered out here rather than fed back
        // into the reducer.
        viewerAlertAccordionEventProvider.dataObserver()
            .ofType(ViewAlertCustomizationAccordionEvent.UpdateViewerAlertCustomizationSelection::class.java)
            .directSubscribe {
                stateMachine.pushEvent(Event.UpdateViewerAlertCustomizationSelection(it.viewerAlertCustomizationSelection))
            }
    }

    /**
     * Runs the single side effect paired with a state transition; inflate and detach go to the
     * factory registered with the container in init.
     */
    private fun actionHandler(action: Action) {
        when (action) {
            is Action.InflateViewDelegate -> viewDelegateFactory.inflate()
            is Action.DetachViewDelegate -> viewDelegateFactory.detach()
            is Action.PublishAccordionClickedEvent -> viewerAlertAccordionEventUpdater.pushUpdate(
                ViewAlertCustomizationAccordionEvent.Clicked(
                    viewerAlertCustomization = action.viewerAlertCustomization,
                    viewerAlertCustomizationSelection = action.viewerAlertCustomizationSelection,
                    sessionId = action.sessionId
                )
            )
        }
    }

    /**
     * Pure reducer from current state and event to the next state and action. ShowRequested is
     * accepted from any state, including Visible, and always clears the stored selection and asks
     * for inflation again. HideRequested likewise always detaches, even from Init.
     */
    private fun processStateUpdates(currentState: State, event: Event): StateAndAction<State, Action> =
        when (event) {
            is Event.ShowRequested -> State.Visible(
                imageIconState = event.imageIconState,
                soundIconState = event.soundIconState,
                viewerAlertCustomization = event.viewerAlertCustomization,
                viewerAlertCustomizationSelection = null,
                sessionId = event.sessionId
            ) + Action.InflateViewDelegate
            // Visible icons are highlighted when the selection contains their kind of media
            is Event.UpdateViewerAlertCustomizationSelection -> when (currentState) {
                is State.Visible -> currentState.copy(
                    imageIconState = when (currentState.imageIconState) {
                        is IconState.Visible -> if (event.viewerAlertCustomizationSelection?.image != null) {
                            // For example, with images and sounds both present, a selection whose
                            // image is set and whose sound is null gives image FOCUSED and sound
                            // NORMAL; a Hidden icon stays Hidden whatever the selection holds.
                            IconState.Visible(IconBackground.FOCUSED)
                        } else {
                            IconState.Visible(IconBackground.NORMAL)
                        }
                        is IconState.Hidden -> currentState.imageIconState
                    },
                    soundIconState = when (currentState.soundIconState) {
                        is IconState.Visible -> if (event.viewerAlertCustomizationSelection?.sound != null) {
                            IconState.Visible(IconBackground.FOCUSED)
                        } else {
                            IconState.Visible(IconBackground.NORMAL)
                        }
                        is IconState.Hidden -> currentState.soundIconState
                    },
                    viewerAlertCustomizationSelection = event.viewerAlertCustomizationSelection
                ).noAction()
                is State.Init, State.Hidden -> currentState.noAction()
            }
            is Event.HideRequested -> State.Hidden + Action.DetachViewDelegate
            is Event.View.AccordionClick -> when (currentState) {
                is State.Visible -> currentState + Action.PublishAccordionClickedEvent(
                    currentState.viewerAlertCustomization,
                    currentState.viewerAlertCustomizationSelection,
                    currentState.sessionId
                )
                is State.Init, State.Hidden -> currentState.noAction()
            }
        }

    /**
     * Moves to Hidden and detaches the view; any selection held by Visible is discarded with that
     * state.
     */
    fun hide() {
        stateMachine.pushEvent(Event.HideRequested)
    }

    /**
     * An icon is shown only when the customization offers that media kind, and it starts NORMAL,
     * because no selection exists until an update event arrives. The sessionId is kept in state so
     * that later click events can carry it.
     */
    fun show(viewerAlertCustomization: ViewerAlertCustomization, sessionId: String) {
        stateMachine.pushEvent(
            Event.ShowRequested(
                if (viewerAlertCustomization.images != null) {
                    IconState.Visible(IconBackground.NORMAL)
                } else {
                    IconState.Hidden
                },
                if (viewerAlertCustomization.sounds != null) {
                    IconState.Visible(IconBackground.NORMAL)
                } else {
                    IconState.Hidden
                },
                viewerAlertCustomization,
                sessionId
            )
        )
    }

    /**
     * Pairs a background drawable with an icon tint, so switching between NORMAL and FOCUSED
     * changes both together.
     */
    enum class IconBackground(@DrawableRes val backgroundResource: Int, @ColorRes val iconColor: Int) {
        NORMAL(
            R.drawable.default_viewer_alert_icon_background,
            tv.twitch.android.core.resources.R.color.viewer_alert_customization_icon
        ),
        FOCUSED(
            R.drawable.focused_viewer_alert_icon_background,
            tv.twitch.android.core.ui.kit.resources.R.color.white
        )
    }

    /**
     * Hidden means the customization offers no media of that kind; Visible carries which
     * background to draw.
     */
    sealed class IconState {
        data class Visible(val background: IconBackground) : IconState()
        object Hidden : IconState()
    }

    /**
     * Init and Hidden hold no data, which is why the reducer ignores selection and click events in
     * them.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        object Hidden : State()
        data class Visible(
            val imageIconState: IconState,
            val soundIconState: IconState,
            val viewerAlertCustomization: ViewerAlertCustomization,
            val viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?,
            val sessionId: String
        ) : State()
    }

    /**
     * ShowRequested arrives with its icon states already worked out by show, so the reducer does
     * not inspect the customization itself.
     */
    sealed class Event : StateUpdateEvent {
        data class ShowRequested(
            val imageIconState: IconState,
            val soundIconState: IconState,
            val viewerAlertCustomization: ViewerAlertCustomization,
            val sessionId: String
        ) : Event()

        data class UpdateViewerAlertCustomizationSelection(
            val viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?
        ) : Event()

        object HideRequested : Event()

        /**
         * Events sent by the view delegate; they reach the state machine through the view event
         * observer subscribed in init.
         */
        sealed class View : Event(), ViewDelegateEvent {
            object AccordionClick : View()
        }
    }

    sealed class Action : PresenterAction {
        object DetachViewDelegate : Action()
        object InflateViewDelegate : Action()
        /**
         * Carries a snapshot of the Visible state at click time; the selection may still be null
         * if no update has arrived since show.
         */
        data class PublishAccordionClickedEvent(
            val viewerAlertCustomization: ViewerAlertCustomization,
            val viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?,
            val sessionId: String
        ) : Action()
    }
}
