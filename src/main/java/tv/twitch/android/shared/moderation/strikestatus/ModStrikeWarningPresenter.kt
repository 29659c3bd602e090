/*
 * Drives a dialog that shows a moderator's strike warning for a channel, with a short cool down
 * and a countdown to any active timeout. Each status emission from ModStrikeManager starts a fetch
 * of the full strike details, which becomes a Warned, Unwarned or Error event for a StateMachine.
 * The state updater turns events into Loading, Initialized or Error states plus actions. Those
 * actions start a 200 ms ticker that refreshes the remaining seconds, send the acknowledgement,
 * open the report flow and dismiss the dialog. View events feed the same machine, so acknowledging
 * or reporting only does its real work once the state is Initialized.
 */
package tv.twitch.android.shared.moderation.strikestatus

import androidx.fragment.app.FragmentActivity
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
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.analytics.availability.AvailabilityTrackable
import tv.twitch.android.shared.analytics.availability.AvailableState
import tv.twitch.android.shared.analytics.availability.UnavailableState
import tv.twitch.android.shared.analytics.availability.registerAvailabilityTracker
import tv.twitch.android.shared.moderation.strikestatus.models.Channel
import tv.twitch.android.shared.moderation.strikestatus.models.ModStrikeStatusParams
import tv.twitch.android.shared.moderation.strikestatus.models.User
import tv.twitch.android.shared.moderation.strikestatus.models.WarningDetails
import tv.twitch.android.shared.moderation.strikestatus.tracking.ModStrikeDialogFragmentTracker
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * The arguments value names the strike that is watched, fetched and acknowledged, and the injected
 * scheduler drives the countdown ticks.
 */
class ModStrikeWarningPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val dismissDelegate: DialogDismissDelegate,
    private val modStrikeManager: ModStrikeManager,
    private val arguments: ModStrikeStatusParams,
    private val availabilityTracker: AvailabilityTracker,
    private val tracker: ModStrikeDialogFragmentTracker,
    private val reportDialogRouter: ReportDialogRouter,
    private val coreDateUtil: CoreDateUtil,
    @Named("computationScheduler") private val scheduler: Scheduler,
) : RxPresenter<ModStrikeWarningPresenter.State, ModStrikeWarningViewDelegate>() {

    /**
     * Because Event is also a ViewDelegateEvent, events from the view go straight to pushEvent
     * beside the ones made here in init and by the ticker.
     */
    sealed class Event : StateUpdateEvent, ViewDelegateEvent {
        /**
         * timeoutExpiresAt is null when there is no timeout or when it has already passed, because
         * init filters out past dates.
         */
        data class Warned(
            val channel: Channel,
            val targetUser: User,
            val warningDetails: WarningDetails,
            val timeoutExpiresAt: Date?,
        ) : Event()

        data class Error(val reason: String) : Event()
        object Unwarned : Event()
        object OneIntervalPassed : Event()
        object WarningAcknowledged : Event()
        object WarningReported : Event()
    }

    sealed class Action : PresenterAction {
        data class AcknowledgeWarning(val channel: Channel) : Action()
        /**
         * countDownUntil is the later of the timeout end and the cool down end, so the ticker
         * outlives both.
         */
        data class StartCountDown(
            val channel: Channel,
            val timeoutExpiresAt: Date?,
            val countDownUntil: Date,
        ) : Action()

        data class ShowReportDialog(val channel: Channel, val warningID: String) : Action()
        data object Dismiss : Action()
    }

    /**
     * Every state reports the same availability component. Error is marked unavailable and
     * Initialized available, while Loading carries neither marker.
     */
    sealed class State : PresenterState, ViewDelegateState, AvailabilityTrackable {
        override val component: AvailabilityComponent
            get() = AvailabilityComponent.ModStrikeWarningStatusDialog
        object Loading : State()
        data class Error(override val reason: String?) : State(), UnavailableState
        /**
         * Both remaining-seconds fields are recomputed from the two dates on every tick, and each
         * is 0 once its date is null or no longer in the future.
         */
        data class Initialized(
            val channel: Channel,
            val targetUser: User,
            val warningDetails: WarningDetails,
            val timeoutExpiresAt: Date?,
            val coolDownExpiresAt: Date,
            val remainingTimeoutSeconds: Long,
            val remainingCoolDownSeconds: Long,
        ) : State(), AvailableState
    }

    /**
     * Holds the ticker subscription, and every StartCountDown assigns a new one here.
     */
    private var intervalDisposable: Disposable? by AutoDisposeProperty()

    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Loading,
        actionHandler = { action ->
            when (action) {
                is Action.StartCountDown -> {
                    countdownInterval(action.countDownUntil)
                    tracker.trackWarningDisplayed(action.channel, action.timeoutExpiresAt)
                }
                is Action.AcknowledgeWarning -> {
                    // The acknowledgement is fire and forget, since its emissions are ignored.
                    directSubscribe(modStrikeManager.acknowledgeWarning(arguments)) { }
                    tracker.trackWarningAcknowledged(action.channel)
                }
                is Action.ShowReportDialog -> {
                    // The report is filed against the channel, whose id fills both userId and
                    // channelId, with the warning id as the content id.
                    reportDialogRouter.showReportFragment(
                        activity,
                        UserReportModel(
                            ReportContentType.MODERATOR_STRIKE_REASON,
                            contentId = action.warningID,
                            userId = action.channel.id,
                            userName = action.channel.login,
                            displayName = action.channel.displayName,
                            location = "chat",
                            channelId = action.channel.id.toInt()
                        )
                    )
                    tracker.trackWarningReported(action.channel)
                }
                is Action.Dismiss -> dismissDelegate.dismiss()
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.Warned -> {
                    // A cool down candidate five seconds from now.
                    val currentTimeout = Date(coreDateUtil.getCurrentTimeInMillis() + 5000)

                    // A repeated delivery of the same warning keeps its running cool down
                    val coolDownExpiresAt = if (state is State.Initialized && event.warningDetails.id == state.warningDetails.id) {
                        state.coolDownExpiresAt
                    } else {
                        // A first warning, or a warning with a different id, starts a fresh five
                        // second cool down.
                        currentTimeout
                    }
                    // Example: a timeout ending in 60 s gives a 60 s countdown, while a null
                    // timeout gives the 5 s cool down.
                    val countdownAfter = event.timeoutExpiresAt?.coerceAtLeast(coolDownExpiresAt) ?: coolDownExpiresAt

                    val newState = State.Initialized(
                        event.channel,
                        event.targetUser,
                        event.warningDetails,
                        event.timeoutExpiresAt,
                        coolDownExpiresAt,
                        remainingSeconds(event.timeoutExpiresAt),
                        remainingSeconds(coolDownExpiresAt)
                    )

                    // Every Warned event, repeated ones included, starts another ticker and
                    // records another displayed warning.
                    newState + Action.StartCountDown(event.channel, event.timeoutExpiresAt, countdownAfter)
                }
                is Event.WarningAcknowledged -> {
                    if (state is State.Initialized) {
                        // The state is kept, the acknowledgement is sent, and then the dialog is
                        // dismissed.
                        state + Action.AcknowledgeWarning(state.channel) + Action.Dismiss
                    } else {
                        // An acknowledgement before the details have loaded turns into an error
                        // and closes the dialog.
                        State.Error("Invalid State, warning acknowledged outside of standard flow") + Action.Dismiss
                    }
                }
                is Event.WarningReported -> {
                    if (state is State.Initialized) {
                        // The warning id is read from the state, not from the event, so the report
                        // targets the warning that is currently shown.
                        state + Action.ShowReportDialog(state.channel, state.warningDetails.id) + Action.Dismiss
                    } else {
                        State.Error("Invalid State, warning reported outside of standard flow") + Action.Dismiss
                    }
                }
                is Event.Unwarned -> state + Action.Dismiss
                is Event.OneIntervalPassed -> {
                    // Ticks only make sense while a warning is shown, so a tick in any other state
                    // ends in an error and a dismissal.
                    if (state is State.Initialized) {
                        val remainingCooldownSeconds = remainingSeconds(state.coolDownExpiresAt)

                        // No action is added, so a tick only refreshes the displayed seconds.
                        noAction(
                            state.copy(
                                remainingTimeoutSeconds = remainingSeconds(state.timeoutExpiresAt),
                                remainingCoolDownSeconds = remainingCooldownSeconds
                            )
                        )
                    } else {
                        State.Error("Invalid State, count down has not been cleared") + Action.Dismiss
                    }
                }
                is Event.Error -> State.Error(event.reason) + Action.Dismiss
            }
        }
    )

    /**
     * Tracking and the state machine are registered first, then the inputs are wired. The view
     * pushes its events, and each strike status emission runs a new details fetch.
     */
    init {
        registerAvailabilityTracker(availabilityTracker)

        registerStateMachine(stateMachine)
        renderViewOnStateChange()

        directSubscribe(viewEventObserver(), onNext = stateMachine::pushEvent)
        directSubscribe(modStrikeManager.modStrikeStatus(arguments)) {
            asyncSubscribe(
                modStrikeManager.getStrikeStatusDetails(arguments),
                onSuccess = { details ->
                    if (details.warning != null && details.ban == null) {
                        // A timeout that has already expired becomes null, so the countdown and
                        // the remaining timeout ignore it.
                        val expiresAt =
                            details.timeout?.expiresAt?.takeIf { isDateInFuture(it) }

                        stateMachine.pushEvent(
                            Event.Warned(
                                details.channel,
                                details.targetUser,
                                details.warning,
                                expiresAt,
                            )
                        )
                    } else {
                        stateMachine.pushEvent(Event.Unwarned)
                    }
                },
                onError = { stateMachine.pushEvent(Event.Error("No data returned")) }
            )
        }
    }

    /**
     * Ticks every 200 ms on the injected scheduler. takeWhile checks the clock at each tick, and
     * the first tick at or after countDownUntil completes the stream without pushing an event.
     * Example: a deadline 5 s away gives ticks at 200 through 4800 ms, which is 24 events.
     */
    private fun countdownInterval(countDownUntil: Date) {
        val disposable = Flowable
            .interval(200, TimeUnit.MILLISECONDS, scheduler)
            .takeWhile { isDateInFuture(countDownUntil) }
            .async()
            .safeSubscribe { stateMachine.pushEvent(Event.OneIntervalPassed) }

        intervalDisposable = disposable
    }

    /**
     * The comparison is strict, so a date equal to the current time counts as past.
     */
    internal fun isDateInFuture(date: Date): Boolean {
        return coreDateUtil.getCurrentTimeInMillis() < date.time
    }

    /**
     * Returns 0 for a null date or a past date, otherwise the whole seconds left.
     */
    private fun remainingSeconds(date: Date?): Long {
        return if (date != null && isDateInFuture(date)) {
            val currentTimeout = coreDateUtil.getCurrentTimeInMillis()
            // The difference is negative, and toSeconds truncates toward zero before abs. Example:
            // 4500 ms left gives -4500, which becomes -4 and then 4. A cool down set 5000 ms out
            // shows 5 if no millisecond has passed, and 4 otherwise.
            abs(TimeUnit.MILLISECONDS.toSeconds(currentTimeout - date.time))
        } else {
            0L
        }
    }
}
