/*
 * Drives a form for creating one stream segment of a schedule or editing an existing one, keeping
 * every form value in a single Ready state inside a state machine. View events, title changes from
 * the text-input sub-presenter and category picks from the category sub-presenter all become
 * state-machine events. The reducer either copies new values into the state or emits actions that
 * open pickers, show a toast or ask for dismissal. Picker callbacks push their results back as
 * events, so every change to the form passes through the reducer. Submitting builds the start-time
 * input from the state and calls the create or update API, whose outcome returns as a success or
 * failure event; a success also publishes the updated schedule through the event updater.
 */
package tv.twitch.android.feature.schedule.management.impl.segment

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.schedule.management.impl.util.toStringResId
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementApi
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementEvent
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementEventUpdater
import tv.twitch.android.feature.schedule.management.pub.model.CreateScheduleSegmentInfo
import tv.twitch.android.feature.schedule.management.pub.model.ScheduleResponse
import tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentDay
import tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentItemDay
import tv.twitch.android.feature.schedule.management.pub.model.ScheduleSegmentStartTimeInput
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.shared.gamesearch.CategorySelectionPresenter
import tv.twitch.android.shared.gamesearch.CategoryViewEvent
import tv.twitch.android.shared.ui.menus.textinput.TextInputPresenter
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.Optional
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.toOptional

/**
 * Whether optionalScheduleSegmentItem holds a value decides create versus edit mode, both for the
 * initial state and for whether EditStream can send a request; scheduleId is the same for both
 * request kinds.
 */
class EditScheduleSegmentPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val presenterEventDispatcher: EventDispatcher<PresenterEvent>,
    private val textInputPresenter: TextInputPresenter,
    private val categorySelectionPresenter: CategorySelectionPresenter,
    private val optionalScheduleSegmentItem: Optional<ScheduleSegmentItem>,
    private val dialogRouter: DialogRouter,
    private val scheduleManagementApi: ScheduleManagementApi,
    @Named("scheduleId") private val scheduleId: String,
    private val coreDateUtil: CoreDateUtil,
    private val toastUtil: ToastUtil,
    private val scheduleManagementEventUpdater: ScheduleManagementEventUpdater
) : RxPresenter<EditScheduleSegmentPresenter.State, EditScheduleSegmentViewDelegate>() {
    /**
     * The initial state is computed once, at construction. State.Ready is the only State subclass,
     * so each inner when on state has one branch and is still exhaustive. Click events only map to
     * actions and leave the state unchanged.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = getInitialReadyState(),
        stateUpdater = reducer@{ state, event ->
            return@reducer when (event) {
                is Event.View.BackClicked -> state + Action.DismissDialog
                is Event.View.GoingForClicked -> state + Action.ShowGoingForDurationPicker
                is Event.View.RepeatsEveryClicked -> state + Action.ShowDayOfWeekPickerForRepeating
                is Event.View.StartsOnClicked -> state + Action.ShowDayPickerForSpecificDay
                is Event.View.StartingAtClicked -> state + Action.ShowTimePickerForStartTime
                is Event.View.SpecificDateToggled -> when (state) {
                    is State.Ready -> {
                        // Toggling resets the day to today and discards any day picked before.
                        // Specific-date mode gets the current date and time; repeating mode gets
                        // today's weekday, so toggling off on a Wednesday gives RepeatsOnDay for
                        // Wednesday. startAt is not touched.
                        val newDay = if (event.isSpecifcDate) {
                            ScheduleSegmentItemDay.SpecificDay(Calendar.getInstance().time)
                        } else {
                            ScheduleSegmentItemDay.RepeatsOnDay(ScheduleSegmentDay.fromCalendarDayOfWeek(Calendar.getInstance()))
                        }
                        state.copy(segmentItemDay = newDay).noAction()
                    }
                }
                is Event.View.OnBroadcastTitleChanged -> when (state) {
                    is State.Ready -> state.copy(title = event.updatedTitle).noAction()
                }
                is Event.View.OnCategoryChanged -> when (state) {
                    is State.Ready -> state.copy(selectedCategory = event.updatedCategory).noAction()
                }
                is Event.View.StartTimeUpdated -> when (state) {
                    is State.Ready -> state.copy(startAt = event.updatedStartTime).noAction()
                }
                is Event.View.DurationUpdated -> when (state) {
                    is State.Ready -> state.copy(duration = event.updatedDurationMinutes).noAction()
                }
                is Event.View.StartsOnDayUpdated -> when (state) {
                    is State.Ready -> state.copy(segmentItemDay = ScheduleSegmentItemDay.SpecificDay(event.updatedStartsOnDay)).noAction()
                }
                is Event.View.RepeatsOnDayUpdated -> when (state) {
                    is State.Ready -> state.copy(segmentItemDay = ScheduleSegmentItemDay.RepeatsOnDay(event.updatedRepeatingDay)).noAction()
                }
                is Event.View.AddStream -> when (state) {
                    is State.Ready -> {
                        // categoryId comes from the view event, not from selectedCategory in the
                        // state. Duration and title are copied from the state and may be null.
                        val createScheduleSegmentInfo = createScheduleSegmentInfo(state)
                        state + Action.AddStream(
                            createScheduleSegmentInfo = createScheduleSegmentInfo,
                            categoryId = event.categoryId,
                            durationMinutes = state.duration,
                            scheduleID = scheduleId,
                            title = state.title
                        )
                    }
                }
                is Event.View.EditStream -> when (state) {
                    is State.Ready -> {
                        // Only edit mode has a segment id. In create mode an EditStream event
                        // returns the state unchanged, with no request and no loading indicator.
                        val segmentId = optionalScheduleSegmentItem.get()?.id
                        if (segmentId != null) {
                            val createScheduleSegmentInfo = createScheduleSegmentInfo(state)
                            state + Action.EditStream(
                                createScheduleSegmentInfo = createScheduleSegmentInfo,
                                categoryId = event.categoryId,
                                durationMinutes = state.duration,
                                title = state.title,
                                scheduleId = scheduleId,
                                segmentId = segmentId
                            )
                        } else {
                            state.noAction()
                        }
                    }
                }
                is Event.AddOrEditRequestFailure -> when (state) {
                    is State.Ready -> {
                        // Loading is cleared on failure so the form is usable again; the dialog
                        // stays open and the toast shows the string resource carried by the event.
                        val updatedState = state.copy(showLoading = false)
                        updatedState + Action.ShowErrorToast(event.errorStringResId)
                    }
                }
                is Event.AddOrEditRequestSuccess -> when (state) {
                    is State.Ready -> {
                        // On success loading is cleared first, and then the dialog is asked to
                        // close.
                        val updatedState = state.copy(showLoading = false)
                        updatedState + Action.DismissDialog
                    }
                }
                is Event.LoadingRequested -> when (state) {
                    is State.Ready -> state.copy(showLoading = true).noAction()
                }
            }
        },
        actionHandler = { action ->
            when (action) {
                // Dismissal is not done here. It is pushed as a PresenterEvent to whoever
                // subscribes to observeEvents().
                Action.DismissDialog -> {
                    presenterEventDispatcher.pushEvent(PresenterEvent.DismissDialogRequested)
                }
                Action.ShowDayOfWeekPickerForRepeating -> showDayOfWeekPickerForRepeating()
                Action.ShowGoingForDurationPicker -> showGoingForDurationPicker()
                Action.ShowTimePickerForStartTime -> showTimePickerForStartTime()
                Action.ShowDayPickerForSpecificDay -> showDayPickerForSpecificDay()
                is Action.AddStream -> addStream(action)
                is Action.EditStream -> editSegment(action)
                is Action.ShowErrorToast -> {
                    toastUtil.showToast(action.errorStringResId)
                }
            }
        }
    )

    /**
     * doOnSubscribe pushes LoadingRequested, so showLoading becomes true as soon as the request is
     * subscribed, before any result. An Error response is mapped to a string resource with
     * toStringResId. A failed stream falls back to the generic unknown-error string. Both paths
     * end in AddOrEditRequestFailure.
     */
    private fun addStream(stream: Action.AddStream) {
        scheduleManagementApi.createScheduleSegment(
            stream.categoryId,
            stream.durationMinutes,
            stream.scheduleID,
            stream.createScheduleSegmentInfo,
            stream.title
        ).async().doOnSubscribe { stateMachine.pushEvent(Event.LoadingRequested) }.directSubscribe({
            // On Success the updated schedule is published before the success event, so listeners
            // receive the new schedule before the dialog asks to close.
            when (it) {
                is ScheduleResponse.Error -> stateMachine.pushEvent(Event.AddOrEditRequestFailure(it.error.toStringResId()))
                is ScheduleResponse.Success -> {
                    scheduleManagementEventUpdater.pushUpdateEvent(ScheduleManagementEvent.ScheduleUpdated(it.updatedSchedule))
                    stateMachine.pushEvent(Event.AddOrEditRequestSuccess)
                }
            }
        }, {
            stateMachine.pushEvent(Event.AddOrEditRequestFailure(R.string.sm_generic_unknown_error))
        })

    }

    /**
     * Repeating mode yields Recurring, with the chosen weekday plus the hour and minute of
     * startAt. For example, RepeatsOnDay(Monday) with startAt at 14:30 gives Recurring(Monday, 14,
     * 30). Specific-day mode yields Single, which also carries a date string. Both read fields
     * through Calendar in the device's default time zone.
     */
    private fun createScheduleSegmentInfo(state: State.Ready): CreateScheduleSegmentInfo {
        // Only the hour and minute of startAt are used below; its date part is ignored, and the
        // day comes from segmentItemDay or, for a single segment, from its specific date's weekday.
        val startTimeCalendar = Calendar.getInstance()
        startTimeCalendar.time = state.startAt
        return when (val startDay = state.segmentItemDay) {
            is ScheduleSegmentItemDay.RepeatsOnDay -> CreateScheduleSegmentInfo.Recurring(
                scheduleSegmentStartTimeInput = ScheduleSegmentStartTimeInput(
                    day = startDay.day,
                    hourOfDay = startTimeCalendar.get(Calendar.HOUR_OF_DAY),
                    minute = startTimeCalendar.get(Calendar.MINUTE)
                )
            )
            is ScheduleSegmentItemDay.SpecificDay -> {
                // The date string is built from specificDate alone, not from startAt.
                val categoryFormattedDate = coreDateUtil.getRFC339FormatDateString(startDay.specificDate)
                // For a single segment the weekday is taken from specificDate, so it names the
                // same day as eventDateStr.
                val specificDayCalendar = Calendar.getInstance()
                specificDayCalendar.time = startDay.specificDate
                val startDayFromCalendar = ScheduleSegmentDay.fromCalendarDayOfWeek(specificDayCalendar)
                CreateScheduleSegmentInfo.Single(
                    eventDateStr = categoryFormattedDate,
                    scheduleSegmentStartTimeInput = ScheduleSegmentStartTimeInput(
                        day = startDayFromCalendar,
                        hourOfDay = startTimeCalendar.get(Calendar.HOUR_OF_DAY),
                        minute = startTimeCalendar.get(Calendar.MINUTE)
                    )
                )
            }
        }
    }

    /**
     * Each editable field is wrapped with toOptional before the update call, while scheduleId and
     * segmentId are passed directly. Loading, success and failure are handled exactly as in
     * addStream, including publishing the updated schedule before AddOrEditRequestSuccess.
     */
    private fun editSegment(stream: Action.EditStream) {
        scheduleManagementApi.updateScheduleSegment(
            stream.categoryId.toOptional(),
            stream.durationMinutes.toOptional(),
            stream.scheduleId,
            stream.createScheduleSegmentInfo.toOptional(),
            stream.title.toOptional(),
            stream.segmentId
        ).async().doOnSubscribe { stateMachine.pushEvent(Event.LoadingRequested) }.directSubscribe({
            when (it) {
                is ScheduleResponse.Error -> stateMachine.pushEvent(Event.AddOrEditRequestFailure(it.error.toStringResId()))
                is ScheduleResponse.Success -> {
                    scheduleManagementEventUpdater.pushUpdateEvent(ScheduleManagementEvent.ScheduleUpdated(it.updatedSchedule))
                    stateMachine.pushEvent(Event.AddOrEditRequestSuccess)
                }
            }
        }, {
            stateMachine.pushEvent(Event.AddOrEditRequestFailure(R.string.sm_generic_unknown_error))
        })
    }

    /**
     * In edit mode a recurring segment keeps only the weekday of its startAt, while a single
     * segment keeps the full startAt as its specific day. In create mode the form starts at the
     * current time, repeating on today's weekday, with no title, category or duration.
     */
    private fun getInitialReadyState(): State.Ready {
        // Gets the short standard-time name of the device's default zone; passing false means the
        // daylight-saving name is not used even during daylight time.
        val startTimeDisplayStr = Calendar.getInstance().timeZone.getDisplayName(false, TimeZone.SHORT)
        return optionalScheduleSegmentItem.get()?.let {
            val startDay = if (it.isRecurring) {
                val startTimeCalendar = Calendar.getInstance()
                startTimeCalendar.time = it.startAt
                val scheduleSegmentDay = ScheduleSegmentDay.fromCalendarDayOfWeek(startTimeCalendar)
                ScheduleSegmentItemDay.RepeatsOnDay(scheduleSegmentDay)
            } else {
                ScheduleSegmentItemDay.SpecificDay(it.startAt)
            }
            // Duration is endAt minus startAt, truncated to whole minutes. For example, 18:00 to
            // 19:30 is 5,400,000 ms, which gives 90. A missing endAt, or a difference of zero or
            // less, leaves duration null.
            val duration = it.endAt?.let { endAt ->
                val diffTime = endAt.time - it.startAt.time
                val numMinutes = TimeUnit.MILLISECONDS.toMinutes(diffTime)
                if (numMinutes > 0) numMinutes.toInt() else null
            }
            State.Ready(
                title = it.title,
                selectedCategory = it.category,
                startAt = it.startAt,
                duration = duration,
                segmentItemDay = startDay,
                timeZoneDisplayStr = startTimeDisplayStr,
                editType = EditType.EditExistingSegment,
                showLoading = false)
        } ?: State.Ready(
            title = null,
            selectedCategory = null,
            startAt = Calendar.getInstance().time,
            duration = null,
            segmentItemDay = ScheduleSegmentItemDay.RepeatsOnDay(ScheduleSegmentDay.fromCalendarDayOfWeek(Calendar.getInstance())),
            timeZoneDisplayStr = startTimeDisplayStr,
            editType = EditType.CreateNewSegment,
            showLoading = false
        )
    }

    /**
     * The sub-presenters and the state machine are registered before any subscriptions. View
     * events are forwarded unchanged to the state machine. Title and category events are
     * subscribed through onActiveAndAttachedObservable with switchMapFlowable.
     */
    init {
        registerSubPresentersForLifecycleEvents(textInputPresenter, categorySelectionPresenter)
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        viewEventObserver().directSubscribe(onNext = { stateMachine.pushEvent(it) })
        onActiveAndAttachedObservable().switchMapFlowable(textInputPresenter.observeTextEvents()).directSubscribe(onNext = this::onTitleTextEvent)
        onActiveAndAttachedObservable().switchMapFlowable(categorySelectionPresenter.observeCategoryEvents()).directSubscribe(onNext = this::onCategorySelectionEvent)
        // Seeds the sub-presenters with the existing segment's title and category. In create mode
        // they get empty text and a null category.
        textInputPresenter.updateText(optionalScheduleSegmentItem.get()?.title ?: "")
        categorySelectionPresenter.updateSelectedCategory(optionalScheduleSegmentItem.get()?.category)
    }

    /**
     * super.attach runs first. Each sub-presenter is then attached to its own child view delegate
     * taken from the parent view delegate.
     */
    override fun attach(viewDelegate: EditScheduleSegmentViewDelegate) {
        super.attach(viewDelegate)
        textInputPresenter.attach(viewDelegate.broadcastTitleTextInputViewDelegate)
        categorySelectionPresenter.attach(viewDelegate.categorySelectionViewDelegate)
    }

    /**
     * CategoryRemoved is ignored, so selectedCategory in the state keeps the last category that
     * was picked.
     */
    private fun onCategorySelectionEvent(event: CategoryViewEvent) {
        when (event) {
            is CategoryViewEvent.CategoryRemoved -> {
            }
            is CategoryViewEvent.CategorySelected -> {
                stateMachine.pushEvent(Event.View.OnCategoryChanged(event.category))
            }
        }
    }

    /**
     * Only TextChanged updates the title, on each change; TextSubmitted has no effect.
     */
    private fun onTitleTextEvent(event: TextInputPresenter.TextEvent) {
        when (event) {
            is TextInputPresenter.TextEvent.TextChanged -> stateMachine.pushEvent(Event.View.OnBroadcastTitleChanged(event.text.toString()))
            is TextInputPresenter.TextEvent.TextSubmitted -> {
            }
        }
    }

    /**
     * The selected index is used directly as a position in ScheduleSegmentDay.values(), so the
     * order of R.array.day_of_the_week must match the enum's declaration order.
     */
    private fun showDayOfWeekPickerForRepeating() {
        dialogRouter.showSelectionDialog(
            activity,
            R.string.repeats_every,
            R.array.day_of_the_week
        ) { day ->
            stateMachine.pushEvent(Event.View.RepeatsOnDayUpdated(ScheduleSegmentDay.values()[day]))
        }
    }

    /**
     * The calendar starts at the current instant and only year, month and day are replaced, so the
     * pushed date keeps the current time of day. StartsOnDayUpdated always switches the state to
     * SpecificDay, even if it was repeating.
     */
    private fun showDayPickerForSpecificDay() {
        dialogRouter.showDatePickerDialog(activity) { year, month, day ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            stateMachine.pushEvent(Event.View.StartsOnDayUpdated(calendar.time))
        }
    }

    private fun showGoingForDurationPicker() {
        dialogRouter.showDurationPickerDialog(
            activity
        ) { duration ->
            stateMachine.pushEvent(Event.View.DurationUpdated(duration))
        }
    }

    /**
     * Only hour and minute are set on a calendar for now, so the date, seconds and milliseconds
     * come from the current time. createScheduleSegmentInfo reads only hour and minute from it.
     */
    private fun showTimePickerForStartTime() {
        dialogRouter.showTimePickerDialog(activity) { hour, minute ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            stateMachine.pushEvent(Event.View.StartTimeUpdated(calendar.time))
        }
    }

    /**
     * Exposes the dispatcher's stream to the host; DismissDialogRequested is the only event pushed
     * into it.
     */
    fun observeEvents(): Flowable<PresenterEvent> = presenterEventDispatcher.eventObserver()

    sealed class PresenterEvent {
        object DismissDialogRequested : PresenterEvent()
    }

    /**
     * View events arrive from the view delegate or from picker and sub-presenter callbacks. The
     * three outer events are pushed only by the create and update request handlers.
     */
    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object BackClicked : View()
            object StartingAtClicked : View()
            object StartsOnClicked : View()
            object RepeatsEveryClicked : View()
            object GoingForClicked : View()
            data class AddStream(val categoryId: String) : View()
            data class EditStream(val categoryId: String) : View()
            /**
             * true switches the form to a specific date, and false switches it to a repeating
             * weekday.
             */
            data class SpecificDateToggled(val isSpecifcDate: Boolean) : View()
            data class OnBroadcastTitleChanged(val updatedTitle: String) : View()
            data class OnCategoryChanged(val updatedCategory: GameModel) : View()
            data class StartTimeUpdated(val updatedStartTime: Date) : View()
            /**
             * The value is in minutes, as given by the duration picker callback.
             */
            data class DurationUpdated(val updatedDurationMinutes: Int): View()
            data class StartsOnDayUpdated(val updatedStartsOnDay: Date): View()
            data class RepeatsOnDayUpdated(val updatedRepeatingDay: ScheduleSegmentDay): View()
        }

        data class AddOrEditRequestFailure(val errorStringResId: Int) : Event()
        object AddOrEditRequestSuccess : Event()
        object LoadingRequested : Event()
    }

    /**
     * showLoading is true from request subscription until a success or failure event arrives.
     */
    sealed class State : PresenterState, ViewDelegateState {
        /**
         * title and duration may be null in create mode until the user sets them. startAt always
         * holds a Date, but only its hour and minute are sent.
         */
        data class Ready(
            val title: String?,
            val selectedCategory: GameModel?,
            val startAt: Date,
            val duration: Int?,
            val segmentItemDay: ScheduleSegmentItemDay,
            val timeZoneDisplayStr: String,
            val editType: EditType,
            val showLoading: Boolean
        ) : State()
    }

    /**
     * Set once in the initial state from whether a segment item was supplied, and carried
     * unchanged through every copy.
     */
    enum class EditType {
        CreateNewSegment, EditExistingSegment
    }

    /**
     * Each action emitted by the reducer is run by actionHandler: pickers and toasts call into
     * their helpers, and AddStream and EditStream start requests.
     */
    sealed class Action : PresenterAction {
        data class ShowErrorToast(val errorStringResId: Int) : Action()
        object DismissDialog : Action()
        object ShowGoingForDurationPicker : Action()
        object ShowTimePickerForStartTime : Action()
        object ShowDayPickerForSpecificDay : Action()
        object ShowDayOfWeekPickerForRepeating : Action()
        /**
         * Snapshot of the form at submit time, so later edits to the state do not change a request
         * already started.
         */
        data class AddStream(
            val categoryId: String,
            val durationMinutes: Int?,
            val scheduleID: String,
            val createScheduleSegmentInfo: CreateScheduleSegmentInfo,
            val title: String?
        ) : Action()

        /**
         * Same snapshot as AddStream plus the id of the segment being edited, which exists only in
         * edit mode.
         */
        data class EditStream(
            val categoryId: String,
            val durationMinutes: Int?,
            val scheduleId: String,
            val createScheduleSegmentInfo: CreateScheduleSegmentInfo,
            val title: String?,
            val segmentId: String
        ) : Action()
    }
}
