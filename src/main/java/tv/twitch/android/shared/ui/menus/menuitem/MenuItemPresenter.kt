/*
 * Drives a single menu row. show() inflates the view through the factory, then pushes a Shown
 * event whose texts become the new State, and that state is rendered to the view delegate. The
 * state machine starts with every field null and handles no actions, and view clicks are fed into
 * it without changing state.
 */
package tv.twitch.android.shared.ui.menus.menuitem

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource

class MenuItemPresenter @Inject constructor(
    private val viewDelegateFactory: MenuItemViewDelegateFactory
) : RxPresenter<MenuItemPresenter.State, MenuItemViewDelegate>() {

    private val stateMachine = StateMachine<State, Event, PresenterAction>(
        State(null, null, null),
        actionHandler = { },
        stateUpdater = { state: State, event: Event ->
            when (event) {
                is Event.Shown ->
                    State(
                        event.title,
                        event.description,
                        event.auxiliaryInfo
                    ).noAction()
                else -> state.noAction()
            }
        }
    )

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()

        // View events are forwarded unchanged into the state machine, so they go through the same
        // stateUpdater as Shown.
        viewEventObserver().directSubscribe { event: Event.View ->
            stateMachine.pushEvent(event)
        }
    }

    data class State(
        val title: StringResource?,
        val description: StringResource?,
        val auxiliaryInfo: StringResource?
    ) : PresenterState, ViewDelegateState

    sealed class Event : StateUpdateEvent {
        data class Shown(
            val title: StringResource,
            val description: StringResource?,
            val auxiliaryInfo: StringResource?
        ) : Event()

        sealed class View : Event(), ViewDelegateEvent {
            object Click : View()
        }
    }

    fun show(title: StringResource, description: StringResource? = null, auxiliaryInfo: StringResource? = null) {
        viewDelegateFactory.inflate() // Do this before state changes
        // A later Shown replaces all three fields, so an omitted description or auxiliaryInfo
        // clears the earlier value instead of keeping it.
        stateMachine.pushEvent(Event.Shown(title, description, auxiliaryInfo))
    }
}
