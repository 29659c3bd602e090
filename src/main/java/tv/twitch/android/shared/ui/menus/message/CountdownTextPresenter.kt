/*
 * Drives a countdown text view from an end date. updateCountdown measures the whole seconds left,
 * then emits one tick per second down to zero, and pushes each tick into the state updater. The
 * updater turns show, hide, tick and finish events into one of three states, and each new state is
 * rendered to the view delegate. Visibility is kept apart from progress, so hiding the text does
 * not stop the ticking. Once the countdown is finished, only a nonzero tick moves it back into
 * progress.
 */
package tv.twitch.android.shared.ui.menus.message

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.util.CalendarProvider
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class CountdownTextPresenter @Inject constructor(
    private val calendarProvider: CalendarProvider
) : RxPresenter<CountdownTextPresenter.State, CountdownTextViewDelegate>() {
    /**
     * Holds the running tick subscription so that a finish event can stop it.
     */
    private var countdownDisposable: Disposable? by AutoDisposeProperty()

    /**
     * Starts in Init with the text visible, until the first event arrives.
     */
    private val stateUpdater = object : StateUpdater<State, UpdateEvent>(State.Init()) {
        override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State =
            when (updateEvent) {
                is UpdateEvent.HideCountdownEvent -> {
                    // Hide only clears the visibility flag, and Show only sets it. CountdownFinish
                    // has no flag, so it is returned unchanged.
                    when (currentState) {
                        is State.Init -> currentState.copy(isVisible = false)
                        is State.CountdownInProgress -> currentState.copy(isVisible = false)
                        is State.CountdownFinish -> currentState
                    }
                }
                is UpdateEvent.ShowCountdownEvent -> {
                    when (currentState) {
                        is State.Init -> currentState.copy(isVisible = true)
                        is State.CountdownInProgress -> currentState.copy(isVisible = true)
                        is State.CountdownFinish -> currentState
                    }
                }
                is UpdateEvent.CountdownTickEvent -> {
                    // A tick of zero finishes the countdown from any state. A nonzero tick from
                    // Init carries over Init's visibility flag, so a hide before the first tick
                    // still holds.
                    when (currentState) {
                        is State.Init -> if (updateEvent.remainingSecs == 0L) {
                            State.CountdownFinish
                        } else {
                            State.CountdownInProgress(updateEvent.endDate, updateEvent.remainingSecs, currentState.isVisible)
                        }
                        is State.CountdownInProgress -> {
                            if (updateEvent.remainingSecs == 0L) {
                                State.CountdownFinish
                            } else {
                                // Only the seconds change here. The endDate and visibility flag
                                // stay from the state already in progress, and the event's endDate
                                // is not used.
                                currentState.copy(remainingSecs = updateEvent.remainingSecs)
                            }
                        }
                        is State.CountdownFinish -> if (updateEvent.remainingSecs == 0L) {
                            State.CountdownFinish
                        } else {
                            // A nonzero tick after finishing, as when a new end date is set,
                            // restarts the countdown and forces the text visible.
                            State.CountdownInProgress(updateEvent.endDate, updateEvent.remainingSecs, true)
                        }
                    }
                }
                is UpdateEvent.FinishCountdownEvent -> {
                    // Stopping the subscription here means no later tick can pull the state back
                    // out of CountdownFinish.
                    countdownDisposable?.dispose()
                    State.CountdownFinish
                }
            }
    }

    sealed class State : PresenterState, ViewDelegateState {
        data class Init(val isVisible: Boolean = true) : State()
        data class CountdownInProgress(val endDate: Calendar, val remainingSecs: Long, val isVisible: Boolean) : State()
        object CountdownFinish : State()
    }

    sealed class UpdateEvent : StateUpdateEvent {
        object HideCountdownEvent : UpdateEvent()
        object ShowCountdownEvent : UpdateEvent()
        object FinishCountdownEvent : UpdateEvent()
        data class CountdownTickEvent(val endDate: Calendar, val remainingSecs: Long) : UpdateEvent()
    }

    init {
        registerStateUpdater(stateUpdater)
        renderViewOnStateChange()
    }

    /**
     * Hides the timer text, but does not stop it
     */
    fun hide() {
        stateUpdater.pushStateUpdate(UpdateEvent.HideCountdownEvent)
    }

    /**
     * Shows the timer text
     */
    fun show() {
        stateUpdater.pushStateUpdate(UpdateEvent.ShowCountdownEvent)
    }

    /**
     * Updates the timer for a new end date
     *
     * @param endDate The end date that will be used to set the timer
     */
    fun updateCountdown(endDate: Calendar) {
        val currentTimeCal = calendarProvider.getCalendarInstance()
        when {
            // An end date already in the past finishes at once without a timer. An end date equal
            // to now is not after it, so it runs the timer with zero seconds and yields one tick
            // of 0.
            currentTimeCal.after(endDate) -> stateUpdater.pushStateUpdate(UpdateEvent.FinishCountdownEvent)
            else -> {
                // Integer division drops the partial second, so 2.9 s left gives numSecs 2.
                val numSecs = (endDate.timeInMillis - currentTimeCal.timeInMillis) / 1000
                // Traced with numSecs 3: the stream emits -1, 0, 1 and 2, which map to 3, 2, 1 and
                // 0. The first value shows at once, and the last tick is the zero that finishes
                // the state.
                val interval = Observable
                    .interval(1, TimeUnit.SECONDS)
                    .startWith(-1L) // the interval timer delays emitting the first result, this makes the start snappy
                    .take(numSecs + 1) // we need 1 + numSecs because of that startWith
                    .map { numSecs - it - 1 } // the actual value is 1 too many so subtract that
                // Each tick carries the end date, so a tick arriving after Init or CountdownFinish
                // can build a full in-progress state.
                countdownDisposable = interval
                    .async()
                    .safeSubscribe(onNext = {
                        stateUpdater.pushStateUpdate(UpdateEvent.CountdownTickEvent(endDate, it))
                    })
            }
        }
    }
}
