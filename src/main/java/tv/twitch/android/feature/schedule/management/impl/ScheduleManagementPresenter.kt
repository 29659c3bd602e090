/*
 * Runs the schedule management screen through a single state machine: events go in, a new state
 * and at most one side-effect action come out. Each time the presenter becomes active it fetches
 * the schedule, and it turns adapter clicks, view events and external schedule updates into
 * Events. The stateUpdater derives the next State, and the actionHandler opens bottom sheets,
 * navigates, rebinds the adapter or pops the screen. Bottom-sheet choices come back through
 * listener lambdas that start delete, interrupt or cancel API calls. Those calls push loading and
 * result events back into the same machine, so every state change goes through pushEvent.
 */
package tv.twitch.android.feature.schedule.management.impl

import androidx.fragment.app.FragmentActivity
import java.util.Calendar
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.ScheduleMoreOptionsBottomSheetRouter
import tv.twitch.android.feature.schedule.management.impl.util.toStringResId
import tv.twitch.android.feature.schedule.management.pub.InterruptScheduleResponse
import tv.twitch.android.feature.schedule.management.pub.ResumeScheduleResponse
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementApi
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementEvent
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementEventConsumer
import tv.twitch.android.feature.schedule.management.pub.model.DeleteScheduleResponse
import tv.twitch.android.feature.schedule.management.pub.model.ScheduleResponse
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.models.schedule.UserScheduleManagementResponse
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.Optional
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.mainThread

/**
 * scheduleManagementEventConsumer is a plain constructor parameter, not a property, because it is
 * only read in the init block to subscribe to external updates.
 */
class ScheduleManagementPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val adapterBinder: ScheduleManagementAdapterBinder,
    private val tracker: ScheduleManagementTracker,
    private val scheduleManagementApi: ScheduleManagementApi,
    private val scheduleManagementRouterImpl: ScheduleManagementRouterImpl,
    private val coreDateUtil: CoreDateUtil,
    scheduleManagementEventConsumer: ScheduleManagementEventConsumer,
    private val fragmentRouter: IFragmentRouter,
    private val toastUtil: ToastUtil,
    private val scheduleManagementPreferencesFile: ScheduleManagementPreferencesFile,
    private val scheduleMoreOptionsBottomSheetRouter: ScheduleMoreOptionsBottomSheetRouter
) : RxPresenter<ScheduleManagementPresenter.State, ScheduleManagementViewDelegate>() {

    /**
     * Only Initialized carries a scheduleId, so every action that needs the id can be produced
     * only after a successful fetch. Error is reached only through FetchFailure, and its message
     * can be null because Throwable.message is nullable.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Uninitialized(
            val loadingSpinnerVisible: Boolean
        ) : State()

        data class Initialized(
            val scheduleId: String,
            val loadingSpinnerVisible: Boolean
        ) : State()

        data class Error(val errorStr: String?) : State()
    }

    /**
     * Events come from the view, the adapter binder, the external event consumer and the API
     * result callbacks below, and all of them go through stateMachine.pushEvent.
     */
    sealed class Event : StateUpdateEvent {
        object MoreOptionsSheetRequested : Event()
        object VacationModeToggledOff : Event()
        object VacationResumeFailure : Event()
        data class VacationResumeSuccess(val scheduleManagementResponse: UserScheduleManagementResponse.Schedule) : Event()
        object LoadingRequested : Event()
        object LoadingFinished : Event()
        data class FetchFailure(val throwable: Throwable) : Event()
        data class FetchSuccess(val scheduleManagementResponse: UserScheduleManagementResponse.Schedule) : Event()
        data class EditScheduleSegmentSheetRequested(val scheduleSegmentItem: ScheduleSegmentItem) : Event()
        object ScheduleDeleted : Event()

        object AddSegmentClicked : Event()

        sealed class ViewEvent : Event(), ViewDelegateEvent
    }

    /**
     * Actions are side effects that the actionHandler runs after a state update. Most of them copy
     * scheduleId out of the Initialized state at the moment the event is handled.
     */
    sealed class Action : PresenterAction {
        data class ShowMoreOptions(val scheduleId: String) : Action()
        data class AttemptVacationModeOff(val scheduleId: String) : Action()
        data class GoToEditDetails(val scheduleId: String) : Action()
        data class BindData(val scheduleManagementResponse: UserScheduleManagementResponse.Schedule) : Action()
        data class ShowEditScheduleSegmentOptions(val scheduleId: String, val scheduleSegmentItem: ScheduleSegmentItem) : Action()
        object ExitScheduleManagement : Action()
    }

    /**
     * The stateUpdater maps each (state, event) pair to a new state plus an optional action;
     * noAction keeps a state without a side effect, and state + action attaches one. The
     * actionHandler then performs the action using the presenter's collaborators.
     */
    internal val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Uninitialized(loadingSpinnerVisible = false),
        stateUpdater = { state, event ->
            when (event) {
                // Without a loaded scheduleId there is nothing to show options for, so Error and
                // Uninitialized ignore the request.
                Event.MoreOptionsSheetRequested -> {
                    when (state) {
                        is State.Error -> {
                            state.noAction()
                        }
                        is State.Initialized -> {
                            state + Action.ShowMoreOptions(state.scheduleId)
                        }
                        is State.Uninitialized -> {
                            state.noAction()
                        }
                    }
                }
                is Event.EditScheduleSegmentSheetRequested -> {
                    when (state) {
                        is State.Error -> {
                            state.noAction()
                        }
                        is State.Initialized -> {
                            state + Action.ShowEditScheduleSegmentOptions(
                                state.scheduleId,
                                event.scheduleSegmentItem
                            )
                        }
                        is State.Uninitialized -> {
                            state.noAction()
                        }
                    }
                }
                is Event.FetchSuccess -> {
                    // FetchSuccess replaces any current state, Error included, and always hides
                    // the spinner. The interrupt, cancel-segment and external-update paths reuse
                    // it, so one path updates the id and rebinds the adapter; for example,
                    // Error("timeout") plus FetchSuccess for schedule "abc" becomes
                    // Initialized("abc", false) with BindData.
                    State.Initialized(event.scheduleManagementResponse.scheduleId, loadingSpinnerVisible = false) + Action.BindData(event.scheduleManagementResponse)
                }
                is Event.FetchFailure -> {
                    // From any state this drops the scheduleId, so every Initialized-only event is
                    // ignored until a later FetchSuccess arrives.
                    State.Error(event.throwable.message).noAction()
                }
                is Event.VacationModeToggledOff -> {
                    when (state) {
                        is State.Error -> {
                            state.noAction()
                        }
                        is State.Initialized -> {
                            state + Action.AttemptVacationModeOff(state.scheduleId)
                        }
                        is State.Uninitialized -> {
                            state.noAction()
                        }
                    }
                }
                // State stays the same on failure because attemptVacationModeResume has already
                // shown the toast and never turned the spinner on.
                Event.VacationResumeFailure -> {
                    state.noAction()
                }
                is Event.VacationResumeSuccess -> {
                    if (state is State.Initialized) {
                        state + Action.BindData(event.scheduleManagementResponse)
                    } else {
                        state.noAction()
                    }
                }
                // Exit is emitted from any state, and the spinner flag is left untouched because
                // the screen is popped.
                Event.ScheduleDeleted -> {
                    state + Action.ExitScheduleManagement
                }
                // Error has no spinner field, so a request that starts from Error, such as a
                // refetch on reactivation, shows no spinner until its result replaces the state.
                Event.LoadingRequested -> {
                    when (state) {
                        is State.Error -> {
                            state.noAction()
                        }
                        is State.Initialized -> {
                            (
                                state.copy(
                                    loadingSpinnerVisible = true
                                )
                            ).noAction()
                        }
                        is State.Uninitialized -> {
                            (
                                state.copy(
                                    loadingSpinnerVisible = true
                                )
                            ).noAction()
                        }
                    }
                }
                // Only the failure paths push this, because on success the incoming FetchSuccess
                // already resets the spinner flag.
                Event.LoadingFinished -> {
                    when (state) {
                        is State.Error -> {
                            state.noAction()
                        }
                        is State.Initialized -> {
                            (
                                state.copy(
                                    loadingSpinnerVisible = false
                                )
                            ).noAction()
                        }
                        is State.Uninitialized -> {
                            (
                                state.copy(
                                    loadingSpinnerVisible = false
                                )
                            ).noAction()
                        }
                    }
                }
                // Adding a segment needs the loaded scheduleId, so the click is ignored in the
                // other states.
                Event.AddSegmentClicked -> {
                    if (state is State.Initialized) {
                        state + Action.GoToEditDetails(state.scheduleId)
                    } else {
                        state.noAction()
                    }
                }
            }
        },
        actionHandler = { action ->
            when (action) {
                is Action.ShowMoreOptions -> {
                    // The two listener fields route the sheet's delete and vacation choices back
                    // into deleteSchedule and attemptInterruptSchedule.
                    scheduleMoreOptionsBottomSheetRouter.showScheduleMoreOptionsBottomSheet(
                        action.scheduleId,
                        onDeleteListener,
                        onVacationToggledListener,
                    )
                }
                is Action.AttemptVacationModeOff -> {
                    // This is reached from VacationModeToggledOff and starts the resume call,
                    // which is the opposite path to the sheet's vacation listener, which
                    // interrupts.
                    attemptVacationModeResume(action.scheduleId)
                }
                is Action.GoToEditDetails -> {
                    // This opens the edit flow with null as the second argument and only the
                    // scheduleId.
                    scheduleManagementRouterImpl.goToEditScheduleSegment(activity, null, action.scheduleId)
                }
                is Action.BindData -> {
                    // The header flag is read from preferences on every bind, so once
                    // CloseHeaderItem has cleared it, later rebinds leave the header out.
                    adapterBinder.bind(
                        userScheduleManagementResponse = action.scheduleManagementResponse,
                        showWeeklyHeader = scheduleManagementPreferencesFile.shouldShowScheduleInfoHeader
                    )
                }
                is Action.ShowEditScheduleSegmentOptions -> {
                    scheduleMoreOptionsBottomSheetRouter.showEditScheduleSegmentBottomSheet(
                        action.scheduleId,
                        action.scheduleSegmentItem,
                        onCancelToggledListener
                    )
                }
                Action.ExitScheduleManagement -> {
                    // The exception-ignoring pop means this call does not throw an
                    // IllegalStateException when the back stack is popped.
                    fragmentRouter.popBackStackIgnoringIllegalStateException(activity.supportFragmentManager)
                }
            }
        })

    init {
        // Each time the attached view or the state changes, the pair is rendered after passing
        // through mainThread().
        viewAndStateObserver().mainThread().directSubscribe { (viewDelegate, state) ->
            viewDelegate.render(state)
        }
        // The state machine must be registered before events are pushed into it from the
        // subscriptions below.
        registerStateMachine(stateMachine)
        // View delegate events already are Events, so they are forwarded unchanged.
        viewEventObserver().directSubscribe {
            stateMachine.pushEvent(it)
        }

        // Only transitions to active trigger a fetch. switchMapSingle drops an in-flight fetch if
        // a new activation arrives, and doOnSubscribe turns on the spinner before the request
        // starts.
        onActiveObserver()
            .filter { it }
            .switchMapSingle {
                scheduleManagementApi.getScheduleForManagement()
                    .doOnSubscribe {
                        stateMachine.pushEvent(Event.LoadingRequested)
                    }
            }
            .asyncSubscribe({
                stateMachine.pushEvent(Event.FetchSuccess(it))
            }, { throwable ->
                stateMachine.pushEvent(Event.FetchFailure(throwable))
            })

        // Adapter events are only collected while the presenter is both active and attached, so
        // clicks made outside that window are not handled.
        onActiveAndAttachedObservable()
            .switchMapFlowable(adapterBinder.scheduleEvents())
            .directSubscribe { event ->
                when (event) {
                    ScheduleManagementAdapterBinder.ScheduleEvent.AddSegmentClick -> stateMachine.pushEvent(
                        Event.AddSegmentClicked
                    )
                    is ScheduleManagementAdapterBinder.ScheduleEvent.SegmentClicked -> stateMachine.pushEvent(
                        Event.EditScheduleSegmentSheetRequested(event.scheduleSegmentItem)
                    )
                    ScheduleManagementAdapterBinder.ScheduleEvent.MoreOptionsClick -> stateMachine.pushEvent(
                        Event.MoreOptionsSheetRequested
                    )
                    is ScheduleManagementAdapterBinder.ScheduleEvent.CloseHeaderItem -> {
                        // The preference is saved first so that later BindData calls skip the
                        // header, and then the item is removed at its position so the current list
                        // updates without a full rebind.
                        scheduleManagementPreferencesFile.shouldShowScheduleInfoHeader = false
                        adapterBinder.removeItem(event.absoluteAdapterPosition)
                    }
                    ScheduleManagementAdapterBinder.ScheduleEvent.VacationModeTurnedOff -> stateMachine.pushEvent(
                        Event.VacationModeToggledOff
                    )
                }
            }

        // External schedule updates reuse the FetchSuccess path, which moves to Initialized and
        // rebinds even from Uninitialized or Error.
        scheduleManagementEventConsumer
            .observeEvents()
            .directSubscribe { event ->
                when (event) {
                    is ScheduleManagementEvent.ScheduleUpdated -> {
                        stateMachine.pushEvent(Event.FetchSuccess(event.updatedSchedule))
                    }
                }
            }
    }

    /**
     * Interrupts the schedule for a window from now to 30 days ahead, both formatted by
     * coreDateUtil, together with the device calendar's time zone id. The arguments are passed in
     * the order future date, scheduleId, current date, time zone.
     */
    private fun attemptInterruptSchedule(scheduleId: String) {
        // The current date is formatted before add() mutates the same Calendar instance, so the
        // two strings differ by exactly 30 days.
        val calendar = Calendar.getInstance()
        val currentIsoSearchDate = coreDateUtil.getRFC339FormatDateString(calendar.time)

        // DAY_OF_YEAR addition rolls over months and years; for example, December 20 plus 30 days
        // gives January 19 of the next year.
        calendar.add(Calendar.DAY_OF_YEAR, 30)
        val futureIsoSearchDate = coreDateUtil.getRFC339FormatDateString(calendar.time)
        val timeZoneId = calendar.timeZone.id

        scheduleManagementApi.interruptSchedule(
            futureIsoSearchDate,
            scheduleId,
            currentIsoSearchDate,
            timeZoneId
        )
            .doOnSubscribe {
                // The spinner turns on before the request is sent. On success FetchSuccess clears
                // it; every failure path pushes LoadingFinished instead.
                stateMachine.pushEvent(
                    Event.LoadingRequested
                )
            }
            .asyncSubscribe({
                when (it) {
                    is InterruptScheduleResponse.Error -> {
                        toastUtil.showToast(it.error.toStringResId())
                        stateMachine.pushEvent(Event.LoadingFinished)
                    }
                    is InterruptScheduleResponse.Success -> {
                        stateMachine.pushEvent(Event.FetchSuccess(it.updatedSchedule))
                    }
                }
            }, {
                toastUtil.showToast(R.string.sm_generic_unknown_error)
                stateMachine.pushEvent(Event.LoadingFinished)
            })
    }

    /**
     * No loading events are pushed here, and success goes through VacationResumeSuccess, which
     * rebinds the adapter without changing the state.
     */
    private fun attemptVacationModeResume(scheduleId: String) {
        scheduleManagementApi.resumeSchedule(scheduleId)
            .asyncSubscribe({
                when (it) {
                    is ResumeScheduleResponse.Error -> {
                        toastUtil.showToast(it.error.toStringResId())
                        stateMachine.pushEvent(Event.VacationResumeFailure)
                    }
                    is ResumeScheduleResponse.Success -> {
                        stateMachine.pushEvent(Event.VacationResumeSuccess(it.updatedSchedule))
                    }
                }
            }, {
                toastUtil.showToast(R.string.sm_generic_unknown_error)
                stateMachine.pushEvent(Event.VacationResumeFailure)
            })
    }

    /**
     * On success a toast is shown and ScheduleDeleted pops the screen. On an error response or a
     * thrown error the screen stays and only the spinner is cleared.
     */
    private fun deleteSchedule(id: String) {
        scheduleManagementApi.deleteScheduleForCurrentUser(id)
            .doOnSubscribe {
                stateMachine.pushEvent(Event.LoadingRequested)
            }
            .asyncSubscribe({
                when (it) {
                    is DeleteScheduleResponse.Error -> {
                        toastUtil.showToast(it.error.toStringResId())
                        stateMachine.pushEvent(Event.LoadingFinished)
                    }
                    is DeleteScheduleResponse.Success -> {
                        toastUtil.showToast(R.string.schedule_deleted)
                        stateMachine.pushEvent(Event.ScheduleDeleted)
                    }
                }
            }, {
                toastUtil.showToast(R.string.sm_generic_unknown_error)
                stateMachine.pushEvent(Event.LoadingFinished)
            })
    }

    /**
     * These are function-typed fields so they can be handed to the bottom-sheet router and invoked
     * later with the scheduleId.
     */
    private val onDeleteListener: (String) -> Unit = {
        deleteSchedule(it)
    }

    private val onVacationToggledListener: (String) -> Unit = {
        attemptInterruptSchedule(it)
    }

    /**
     * Carries scheduleId, segmentId and the requested cancel flag from the edit-segment sheet into
     * the update call.
     */
    private val onCancelToggledListener: (String, String, Boolean) -> Unit = { scheduleId, segmentId, shouldCancel ->
        updateScheduleForCancelOrUncancel(
            scheduleId = scheduleId,
            segmentId = segmentId,
            shouldCancel = shouldCancel
        )
    }

    private fun updateScheduleForCancelOrUncancel(
        scheduleId: String,
        segmentId: String,
        shouldCancel: Boolean
    ) {
        // The cancel flag is wrapped in Optional.of, so the call always passes a present value for
        // isCancelled.
        scheduleManagementApi.updateScheduleSegment(
            scheduleId = scheduleId,
            segmentId = segmentId,
            isCancelled = Optional.of(shouldCancel)
        )
            .doOnSubscribe {
                stateMachine.pushEvent(Event.LoadingRequested)
            }
            .asyncSubscribe({
                when (it) {
                    is ScheduleResponse.Error -> {
                        toastUtil.showToast(it.error.toStringResId())
                        stateMachine.pushEvent(Event.LoadingFinished)
                    }
                    is ScheduleResponse.Success -> {
                        // The toast matches the requested direction, and FetchSuccess then rebinds
                        // the adapter with the returned schedule and clears the spinner.
                        toastUtil.showToast(if (shouldCancel) R.string.stream_canceled else R.string.stream_uncanceled)
                        stateMachine.pushEvent(Event.FetchSuccess(it.updatedSchedule))
                    }
                }
            }, {
                toastUtil.showToast(R.string.sm_generic_unknown_error)
                stateMachine.pushEvent(Event.LoadingFinished)
            })
    }

    /**
     * A page view is tracked on each activation, the same moments at which the init block
     * refetches the schedule.
     */
    override fun onActive() {
        super.onActive()

        tracker.trackPageView()
    }

    /**
     * The adapter is set on each attach, and the binder supplies the same adapter property each
     * time, which holds the last bound data.
     */
    override fun attach(viewDelegate: ScheduleManagementViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setAdapter(adapterBinder.adapter)
    }
}
