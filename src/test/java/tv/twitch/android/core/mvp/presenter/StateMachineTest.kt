/*
 * Checks a state machine registered with a presenter. Each event is folded into the state by the
 * reducer, the presenter sees every state starting from the initial one, and any action the
 * reducer returns goes to the action handler.
 */
package tv.twitch.android.core.mvp.presenter

import org.junit.Assert.assertEquals
import org.junit.Test

class StateMachineTest {
    private data class Count(val value: Int) : PresenterState
    private data class Add(val amount: Int) : StateUpdateEvent
    private data class Announce(val value: Int) : PresenterAction

    /**
     * The view type is Nothing, so this presenter is never attached to a view.
     */
    private class CounterPresenter : RxPresenter<Count, Nothing>()

    @Test
    fun presenterReceivesEveryStateAndHandlesEveryAction() {
        val handled = mutableListOf<Announce>()
        val machine = StateMachine<Count, Add, Announce>(Count(0), actionHandler = { handled.add(it) }) { state, event ->
            val next = Count(state.value + event.amount)
            // Any state of 10 or more also emits an Announce action.
            if (next.value >= 10) next.with(Announce(next.value)) else next.noAction()
        }
        val presenter = CounterPresenter()
        presenter.registerStateMachine(machine)
        val states = mutableListOf<Int>()
        presenter.directSubscribe(presenter.stateObserver()) { states.add(it.value) }

        machine.pushEvent(Add(4))
        machine.pushEvent(Add(7))
        machine.pushEvent(Add(1))

        /**
         * Trace: initial 0, then 0+4=4, 4+7=11, 11+1=12. Both 11 and 12 are at least 10, so both
         * are announced.
         */
        assertEquals(listOf(0, 4, 11, 12), states)
        assertEquals(listOf(Announce(11), Announce(12)), handled)
    }
}
