/*
 * Loads the detail of one schedule segment and drives its view through two states. Construction
 * registers the state updater, turns on rendering on state change and fetches the segment by its
 * id. A successful fetch pushes DataFetched with the complete view model; a failed one shows a
 * toast and dismisses the screen. Once a view delegate is attached, its events are handled here:
 * reminder toggles call the API and push ReminderUpdated, and share, done and category clicks go
 * to the share helper and routers. The weekday lookup reuses and mutates the injected calendar.
 */
package tv.twitch.android.feature.profile.schedule

import androidx.fragment.app.FragmentActivity
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.profile.navigation.MainActivityProfileRouterImpl
import tv.twitch.android.feature.profile.schedule.ScheduleDetailPresenter.State
import tv.twitch.android.feature.profile.schedule.ScheduleDetailPresenter.State.Loaded
import tv.twitch.android.feature.profile.schedule.ScheduleDetailPresenter.State.Loading
import tv.twitch.android.feature.profile.schedule.ScheduleDetailPresenter.UpdateEvent.DataFetched
import tv.twitch.android.feature.profile.schedule.ScheduleDetailPresenter.UpdateEvent.ReminderUpdated
import tv.twitch.android.feature.profile.schedule.ScheduleDetailViewDelegate.Event
import tv.twitch.android.feature.profile.schedule.ScheduleDetailViewDelegate.ViewModel
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.shared.follow.button.NotificationsHelper
import tv.twitch.android.shared.schedule.pub.ScheduleApi
import tv.twitch.android.shared.share.panel.ShareUtil
import tv.twitch.android.shared.upcoming.streams.ReminderSetEvent
import tv.twitch.android.shared.upcoming.streams.ReminderSetEventDispatcher
import tv.twitch.android.util.ToastUtil

class ScheduleDetailPresenter @Inject constructor(
    private val activity: FragmentActivity,
    @Named(ScheduleDetailFragment.SCHEDULE_ID_ARGUMENT) private val segmentId: String,
    private val scheduleApi: ScheduleApi,
    private val toastUtil: ToastUtil,
    private val shareUtil: ShareUtil,
    private val profileRouter: MainActivityProfileRouterImpl,
    private val notificationsHelper: NotificationsHelper,
    private val calendar: Calendar,
    private val categoryRouter: CategoryRouter,
    private val reminderSetEventDispatcher: ReminderSetEventDispatcher
) : RxPresenter<State, ScheduleDetailViewDelegate>() {

    /**
     * Loading is the initial state, and Loaded carries the whole view model the view renders.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Loading : State()
        data class Loaded(val viewModel: ViewModel) : State()
    }

    sealed class UpdateEvent : StateUpdateEvent {
        data class DataFetched(val viewModel: ViewModel) : UpdateEvent()
        data class ReminderUpdated(val hasReminder: Boolean) : UpdateEvent()
    }

    /**
     * Reduces events to the next state: DataFetched always replaces the current state with Loaded,
     * whatever it was before.
     */
    private val stateUpdater = object : StateUpdater<State, UpdateEvent>(initialState = Loading) {
        override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
            return when (updateEvent) {
                is DataFetched -> {
                    return Loaded(updateEvent.viewModel)
                }
                is ReminderUpdated -> {
                    // A reminder result that arrives while still Loading is dropped and the state
                    // stays Loading; otherwise only reminderSet changes, in a copy of the view
                    // model.
                    if (currentState is Loaded) {
                        val updatedState = currentState.viewModel.copy(reminderSet = updateEvent.hasReminder)
                        return Loaded(updatedState)
                    } else {
                        currentState
                    }
                }
            }
        }
    }

    /**
     * Maps the weekday of the date to the matching streams_every_ string resource, read in the
     * calendar's own time zone. For example, a start that falls on a Friday gives DAY_OF_WEEK
     * FRIDAY and the Friday string; any value outside the seven constants gives null.
     */
    private fun getStringForDay(date: Date): String? {
        // Overwrites the injected calendar's time, and the weekday is then read back from that
        // same calendar.
        calendar.time = date
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        return when (dayOfWeek) {
            Calendar.SUNDAY -> {
                activity.getString(R.string.streams_every_sunday)
            }
            Calendar.MONDAY -> {
                activity.getString(R.string.streams_every_monday)
            }
            Calendar.TUESDAY -> {
                activity.getString(R.string.streams_every_tuesday)
            }
            Calendar.WEDNESDAY -> {
                activity.getString(R.string.streams_every_wednesday)
            }
            Calendar.THURSDAY -> {
                activity.getString(R.string.streams_every_thursday)
            }
            Calendar.FRIDAY -> {
                activity.getString(R.string.streams_every_friday)
            }
            Calendar.SATURDAY -> {
                activity.getString(R.string.streams_every_saturday)
            }
            else -> {
                null
            }
        }
    }

    init {
        registerStateUpdater(stateUpdater)
        renderViewOnStateChange()

        // The fetch runs in init, so it happens once per presenter instance and can start before
        // any view delegate is attached.
        scheduleApi.getScheduleDetail(segmentId).asyncSubscribe({ scheduleDetailResponse ->
            // Recurring segments are shared by series, single ones by segment
            val twitchHolidayUrl = if (scheduleDetailResponse.profileScheduleItem.isRecurring) {
                "https://www.twitch.tv/${scheduleDetailResponse.login}/schedule?seriesID=${scheduleDetailResponse.profileScheduleItem.baseSegmentId}"
            } else {
                "https://www.twitch.tv/${scheduleDetailResponse.login}/schedule?segmentID=$segmentId"
            }
            // The weekday detail string is filled only for recurring segments, so a single segment
            // gets null there.
            stateUpdater.pushStateUpdate(
                DataFetched(
                    ViewModel(
                        shareStringURL = twitchHolidayUrl,
                        profileIconURL = scheduleDetailResponse.profileImageUrl,
                        displayName = scheduleDetailResponse.displayName,
                        scheduleTitle = scheduleDetailResponse.profileScheduleItem.title,
                        category = scheduleDetailResponse.profileScheduleItem.category,
                        scheduleTimeString = scheduleDetailResponse.profileScheduleItem.getStartEndTimeWithDay(activity),
                        scheduleTimeDetailString = if (scheduleDetailResponse.profileScheduleItem.isRecurring) getStringForDay(
                            scheduleDetailResponse.profileScheduleItem.startAt
                        ) else null,
                        reminderSet = scheduleDetailResponse.profileScheduleItem.hasReminder
                    )
                )
            )
        }, {
            // On failure the screen does not stay in Loading: the user sees a toast and the detail
            // view is dismissed.
            toastUtil.showToast(R.string.something_went_wrong)
            profileRouter.dismissScheduleDetailView(activity)
        })
    }

    override fun attach(viewDelegate: ScheduleDetailViewDelegate) {
        super.attach(viewDelegate)
        // Each attach subscribes to that delegate's event stream.
        viewDelegate.eventObserver().directSubscribe { event ->
            when (event) {
                is Event.ReminderButtonClicked -> {
                    // The reminder request is sent only when this call returns false; when it
                    // returns true, this click does nothing more.
                    if (!notificationsHelper.showDialogIfNotificationsDisabled()) {
                        scheduleApi.setScheduleSegmentReminder(segmentId, event.reminderSet).asyncSubscribe(
                            { status ->
                                reminderSetEventDispatcher.pushEvent(ReminderSetEvent.OnReminderClicked(segmentId, status))
                                // The reminder flag takes the status returned by the call, not the
                                // requested value. The dispatcher has already received that status
                                // for other listeners.
                                stateUpdater.pushStateUpdate(ReminderUpdated(status))
                            },
                            {
                                toastUtil.showToast(R.string.something_went_wrong)
                                // On failure the flag is set to the opposite of the requested
                                // value: a failed request with reminderSet true pushes false, and
                                // a failed request with false pushes true.
                                stateUpdater.pushStateUpdate(ReminderUpdated(!event.reminderSet))
                            }
                        )
                    }
                }
                is Event.ShareButtonClicked -> {
                    shareUtil.shareText(activity, event.url, null)
                }
                Event.DoneClicked -> {
                    profileRouter.dismissScheduleDetailView(activity)
                }
                is Event.OnCategoryClicked -> {
                    // Dismisses the detail view first, then opens the event's category with both
                    // optional arguments null.
                    profileRouter.dismissScheduleDetailView(activity)
                    categoryRouter.showCategory(activity, event.category, null, null)
                }
            }
        }
    }
}
