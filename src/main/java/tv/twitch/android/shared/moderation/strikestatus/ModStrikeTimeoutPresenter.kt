/*
 * Drives a dialog that counts down a moderator timeout on a channel, closing it when there is no
 * active timeout. Each emission of the manager's strike status triggers a fetch of strike details,
 * which is turned into an UntimedOut, TimedOut or Error event for the state machine. A TimedOut
 * event with an expiry moves to Initialized and emits StartCountDown, whose handler starts a 200
 * ms ticker that pushes OneIntervalPassed so the remaining seconds are recomputed from the clock.
 * States are rendered to the view delegate and reported to the availability tracker.
 */
package tv.twitch.android.shared.moderation.strikestatus

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.abs
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackable
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.analytics.availability.AvailableState
import tv.twitch.android.shared.analytics.availability.UnavailableState
import tv.twitch.android.shared.analytics.availability.registerAvailabilityTracker
import tv.twitch.android.shared.moderation.strikestatus.models.Channel
import tv.twitch.android.shared.moderation.strikestatus.models.ModStrikeStatusParams
import tv.twitch.android.shared.moderation.strikestatus.models.TimeoutDetails
import tv.twitch.android.shared.moderation.strikestatus.tracking.ModStrikeDialogFragmentTracker
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class ModStrikeTimeoutPresenter @Inject constructor(
    private val dismissDelegate: DialogDismissDelegate,
    private val modStrikeManager: ModStrikeManager,
    private val arguments: ModStrikeStatusParams,
    private val availabilityTracker: AvailabilityTracker,
    private val tracker: ModStrikeDialogFragmentTracker,
    private val coreDateUtil: CoreDateUtil,
    @Named("computationScheduler") private val scheduler: Scheduler
) : RxPresenter<ModStrikeTimeoutPresenter.State, ModStrikeTimeoutViewDelegate>() {

    /**
     * Holds the countdown ticker's subscription; each StartCountDown reassigns it through the
     * AutoDisposeProperty delegate.
     */
    private var intervalDisposable: Disposable? by AutoDisposeProperty()

    val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Loading,
        actionHandler = { action ->
            when (action) {
                is Action.StartCountDown -> {
                    countdownInterval(action.expiresAt)
                    tracker.trackTimeoutDisplayed(action.channel)
                }
                Action.Dismiss -> {
                    dismissDelegate.dismiss()
                }
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.TimedOut -> {
                    // A timeout without an expiry cannot be counted down, so the current state is
                    // kept and the dialog is dismissed instead.
                    event.details.expiresAt
                        ?.let {
                            val action = Action.StartCountDown(event.channel, it)
                            State.Initialized(
                                event.channel,
                                it,
                                remainingSeconds(it)
                            ) + action
                        }
                        ?: run {
                            state + Action.Dismiss
                        }
                }
                Event.UntimedOut -> state + Action.Dismiss
                is Event.Error -> State.Error(event.reason) + Action.Dismiss
                Event.OneIntervalPassed -> {
                    if (state is State.Initialized) {
                        // Remaining time is recomputed from the clock on every tick rather than
                        // decremented, so it cannot drift from the real expiry. For example, 5,000
                        // ms left shows 5, and 1,200 ms later 3,800 ms left shows 3.
                        state.copy(remainingSeconds = remainingSeconds(state.expiresAt)).noAction()
                    } else {
                        // A tick can only be valid after Initialized has been set, so a tick in
                        // any other state is reported as an error and closes the dialog.
                        State.Error("Invalid State, count down has not been cleared") + Action.Dismiss
                    }
                }
            }
        }
    )

    init {
        registerAvailabilityTracker(availabilityTracker)
        renderViewOnStateChange()
        registerStateMachine(stateMachine)
        // View events share the Event type, so they enter the same reducer as the data events.
        directSubscribe(viewEventObserver()) { viewEvent -> stateMachine.pushEvent(viewEvent) }

        // Every strike-status emission starts its own details fetch, so the dialog follows changes
        // such as a lifted timeout.
        directSubscribe(modStrikeManager.modStrikeStatus(arguments)) { modStrikeState ->
            asyncSubscribe(
                modStrikeManager.getStrikeStatusDetails(arguments),
                { strikeStatusDetails ->
                    when {
                        // A ban or warning takes precedence over any timeout, and the dialog
                        // closes.
                        strikeStatusDetails.ban != null || strikeStatusDetails.warning != null -> {
                            stateMachine.pushEvent(Event.UntimedOut)
                        }
                        strikeStatusDetails.timeout == null -> {
                            stateMachine.pushEvent(Event.UntimedOut)
                        }
                        // A null or past expiry gives 0, and so does an expiry under one second
                        // away, because the conversion truncates. For example, 800 ms left is
                        // treated as already expired.
                        remainingSeconds(strikeStatusDetails.timeout.expiresAt) == 0L -> {
                            stateMachine.pushEvent(Event.UntimedOut)
                        }
                        else -> {
                            stateMachine.pushEvent(Event.TimedOut(strikeStatusDetails.channel, strikeStatusDetails.timeout))
                        }
                    }
                },
                { stateMachine.pushEvent(Event.Error("No data returned")) }
            )
        }
    }

    // Ticks every 200 ms until the timeout expires
    private fun countdownInterval(date: Date) {
        // Once the expiry is no longer in the future, takeWhile completes the stream without
        // pushing a final tick.
        intervalDisposable = Flowable
            .interval(200, TimeUnit.MILLISECONDS, scheduler)
            .takeWhile { isDateInFuture(date) }
            .async()
            .safeSubscribe {
                stateMachine.pushEvent(Event.OneIntervalPassed)
            }
    }

    private fun isDateInFuture(date: Date): Boolean {
        // The comparison is strict, so an expiry equal to the current millisecond counts as past.
        return coreDateUtil.currentTimeInMillis < date.time
    }

    internal fun remainingSeconds(date: Date?): Long {
        if (date == null) return 0L
        return if (isDateInFuture(date)) {
            val currentTime = coreDateUtil.currentTimeInMillis
            // The difference is negative for a future date, so abs makes it positive after
            // truncation. For example, now 10,000 and expiry 13,700 give -3,700 ms, then -3, then
            // 3.
            abs(TimeUnit.MILLISECONDS.toSeconds(currentTime - date.time))
        } else 0L
    }

    sealed class State : PresenterState, AvailabilityTrackable, ViewDelegateState {
        /**
         * Every state reports the same availability component.
         */
        override val component: AvailabilityComponent
            get() = AvailabilityComponent.ModStrikeWarningStatusDialog

        object Loading : State()
        /**
         * This is the only state counted as available. Its expiresAt is always non-null when built
         * by the reducer.
         */
        data class Initialized(
            val channel: Channel,
            val expiresAt: Date?,
            val remainingSeconds: Long
        ) : State(), AvailableState

        /**
         * The reason comes from an Error event or from the invalid-tick branch, and it is passed
         * to the availability tracker as unavailable.
         */
        data class Error(override val reason: String) : State(), UnavailableState
    }

    sealed class Event : StateUpdateEvent, ViewDelegateEvent {
        object UntimedOut : Event()
        data class TimedOut(val channel: Channel, val details: TimeoutDetails) : Event()
        object OneIntervalPassed : Event()
        data class Error(val reason: String) : Event()
    }

    sealed class Action : PresenterAction {
        data class StartCountDown(
            val channel: Channel,
            val expiresAt: Date
        ) : Action()

        /**
         * Handled by asking the dismiss delegate to close the dialog. The reducer pairs it with
         * untimed-out, error and missing-expiry cases.
         */
        data object Dismiss : Action()
    }
}
