/*
 * Drives a menu section header that shows an optional title and optional subtitle. A caller
 * invokes show, which inflates the view through the injected factory and then pushes a Shown event
 * into the state machine. The state machine swaps in a new State built from that pair, and the
 * hook set up in init renders each new state on the view delegate.
 */
package tv.twitch.android.shared.ui.menus.menusectionheader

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
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource

class MenuSectionHeaderPresenter @Inject constructor(private val viewDelegateFactory: MenuSectionHeaderViewDelegateFactory) :
    RxPresenter<MenuSectionHeaderPresenter.State, MenuSectionHeaderViewDelegate>() {

    sealed class Event : StateUpdateEvent {

        data class Shown constructor(val title: StringResource?, val subtitle: StringResource?) : Event()

    }

    data class State(val title: StringResource?, val subtitle: StringResource?) : PresenterState, ViewDelegateState

    /**
     * The state starts with both fields null and there are no actions to handle. Each Shown event
     * replaces the whole state, so a later show("B") with the subtitle left out clears a subtitle
     * that an earlier show("A", "x") had set.
     */
    private val stateMachine = StateMachine<State, Event, PresenterAction>(
        State(null, null),
        actionHandler = {},
        stateUpdater = { _, event ->
            when (event) {
                is Event.Shown -> State(event.title, event.subtitle).noAction()
            }
        }
    )

    /**
     * Registration happens in the constructor, so the state machine, the factory and the render
     * hook are all set up before any caller can reach show.
     */
    init {
        registerStateMachine(stateMachine)

        registerWithContainer(viewDelegateFactory)

        renderViewOnStateChange()
    }

    /**
     * The subtitle defaults to null, so show(title) renders only the title. Passing a null title
     * as well leaves both text views hidden.
     */
    fun show(title: StringResource?, subtitle: StringResource? = null) {
        viewDelegateFactory.inflate()

        stateMachine.pushEvent(Event.Shown(title, subtitle))
    }

}
