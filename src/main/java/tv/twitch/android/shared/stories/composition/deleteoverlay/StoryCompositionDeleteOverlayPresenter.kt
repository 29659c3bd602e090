/*
 * Drives a delete target that is shown while an interactive item is held, and deletes the item
 * when a touch is released over the target. `show` stores the item and inflates the overlay
 * through the factory. `attach` moves the state machine from Hidden to Inactive and asks the view
 * delegate for the button's bounds, which come back as a DeleteButtonLayout view event and are
 * kept in `deleteLocation`. `onTouchEvent` turns move and up events into hover and release events,
 * and the state machine's actions fade, track, shrink and dispatch deletion of the stored item.
 * Detaching the view returns the state to Hidden.
 */
package tv.twitch.android.shared.stories.composition.deleteoverlay

import android.graphics.RectF
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.data.models.BriefsOverlayDeleteEvent
import tv.twitch.android.shared.stories.composition.StoryCompositionInteractiveActionHandler
import tv.twitch.android.shared.stories.interactive.InteractiveItem

class StoryCompositionDeleteOverlayPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: StoryCompositionDeleteOverlayViewDelegateFactory,
    private val deleteEventDispatcher: SharedEventDispatcher<BriefsOverlayDeleteEvent>,
    private val tracker: StoryCompositionDeleteOverlayTracker,
) : RxPresenter<
    StoryCompositionDeleteOverlayPresenter.State,
    StoryCompositionDeleteOverlayViewDelegate,
    >(), StoryCompositionInteractiveActionHandler {
    /**
     * Bounds of the delete button, set only by SetDeleteButtonLocation. An empty RectF contains no
     * point, so no hover can start before the first layout report arrives.
     */
    private var deleteLocation: RectF = RectF()
    /**
     * Set by `show` and cleared by `hide`. Every action reads it null-safely, so actions that
     * arrive after `hide` touch no item.
     */
    private var interactiveItem: InteractiveItem? = null

    /**
     * `stateUpdater` reduces each event to a new state plus an optional action, and
     * `actionHandler` runs that action's side effects. For example, repeated moves inside the
     * button give Inactive to Hovering with one haptic pulse, and later HoverStarted events are
     * ignored while the state stays Hovering.
     */
    private val stateMachine = StateMachine<
        State,
        Event,
        Action,
        >(
        initialState = State.Hidden,
        actionHandler = { action ->
            when (action) {
                is Action.HandleHoverEnded -> {
                    // Restores full opacity once the touch leaves the button.
                    interactiveItem?.animator()
                        ?.alpha(1f)
                        ?.setDuration(200)
                        ?.start()
                }
                is Action.HandleHoverStarted -> {
                    // Uses the window's root view so the pulse does not depend on the overlay's
                    // own view.
                    activity.window.decorView.rootView.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                    )

                    // Half opacity shows that a release now would delete the item.
                    interactiveItem?.animator()
                        ?.alpha(0.5f)
                        ?.setDuration(200)
                        ?.start()
                }
                is Action.PerformDelete -> {
                    // Tracks the delete before the shrink animation and the dispatch. Each step is
                    // skipped when no item is stored.
                    interactiveItem?.let(tracker::trackDeleteLayer)
                    interactiveItem?.animator()?.scaleX(0f)?.scaleY(0f)?.setDuration(200)?.start()
                    interactiveItem?.let {
                        // The presenter only announces the delete; listeners on this dispatcher
                        // act on it.
                        deleteEventDispatcher.pushUpdate(BriefsOverlayDeleteEvent(it))
                    }
                }
                is Action.SetDeleteButtonLocation -> {
                    // The location is stored outside the state, so a layout report changes no
                    // state and triggers no re-render.
                    deleteLocation = action.location
                }
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.View.DeleteButtonLayout -> {
                    // Keeps the current state, including Hidden, and only updates the stored
                    // bounds.
                    state + Action.SetDeleteButtonLocation(event.location)
                }
                is Event.Attached -> {
                    // Attaching resets to Inactive from any state.
                    State.Inactive.noAction()
                }
                is Event.Detached -> {
                    State.Hidden.noAction()
                }
                is Event.HoverStarted -> {
                    // Hidden ignores hovers, and a second HoverStarted while already Hovering is
                    // dropped.
                    if (state is State.Inactive) {
                        State.Hovering + Action.HandleHoverStarted
                    } else {
                        state.noAction()
                    }
                }
                is Event.HoverEnded -> {
                    if (state is State.Hovering) {
                        State.Inactive + Action.HandleHoverEnded
                    } else {
                        state.noAction()
                    }
                }
                is Event.TouchReleased -> {
                    // A release outside the button, where the state is Inactive, does nothing. A
                    // release while hovering deletes the item without HandleHoverEnded, so the
                    // item stays at half opacity while it shrinks.
                    if (state is State.Hovering) {
                        State.Inactive + Action.PerformDelete
                    } else {
                        state.noAction()
                    }
                }
            }
        },
    )

    /**
     * Forwards view events, in practice DeleteButtonLayout, into the same state machine as the
     * touch events.
     */
    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()

        viewEventObserver().directSubscribe {
            stateMachine.pushEvent(it)
        }
    }

    /**
     * Clears the item before detaching, so later actions have nothing to animate.
     */
    fun hide() {
        interactiveItem = null
        viewDelegateFactory.detach()
    }

    /**
     * Only move and up are handled; down and cancel are ignored. The touch coordinates are
     * compared directly with the button's x/y-based rect. For example, with bounds (100, 800, 200,
     * 900), a move at (150, 850) pushes HoverStarted and a move at (150, 950) pushes HoverEnded.
     */
    override fun onTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (deleteLocation.contains(event.x, event.y)) {
                    stateMachine.pushEvent(Event.HoverStarted)
                } else {
                    stateMachine.pushEvent(Event.HoverEnded)
                }
            }
            MotionEvent.ACTION_UP -> {
                stateMachine.pushEvent(Event.TouchReleased)
            }
        }
    }

    /**
     * Hides the button through the Hidden render.
     */
    override fun onViewDetached() {
        super.onViewDetached()
        stateMachine.pushEvent(Event.Detached)
    }

    /**
     * The item is stored before inflating, so it is set before any hover or release can act on it.
     */
    fun show(interactiveItem: InteractiveItem) {
        this.interactiveItem = interactiveItem
        viewDelegateFactory.inflate()
    }

    /**
     * Requests bounds right away in case the button is already laid out. Otherwise the bounds
     * arrive after the next layout pass.
     */
    override fun attach(viewDelegate: StoryCompositionDeleteOverlayViewDelegate) {
        super.attach(viewDelegate)
        stateMachine.pushEvent(Event.Attached)
        viewDelegate.listenForNextLayout()
    }

    /**
     * Only the View subclass is emitted by the view delegate; the other events are pushed by this
     * presenter.
     */
    sealed class Event : StateUpdateEvent {
        object Attached : Event()
        object Detached : Event()
        object HoverStarted : Event()
        object HoverEnded : Event()
        object TouchReleased : Event()

        sealed class View : Event(), ViewDelegateEvent {
            data class DeleteButtonLayout(val location: RectF) : View()
        }
    }

    /**
     * Also a ViewDelegateState, so the view delegate renders these states directly.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Hidden : State()
        object Inactive : State()
        object Hovering : State()
    }

    sealed class Action : PresenterAction {
        data class SetDeleteButtonLocation(val location: RectF) : Action()
        object PerformDelete : Action()
        object HandleHoverStarted : Action()
        object HandleHoverEnded : Action()
    }
}
