package tv.twitch.android.feature.schedule.management.pub

import tv.twitch.android.models.schedule.UserScheduleManagementResponse

/**
 * An event type to signal to the schedule management screen that an event the screen needs to be aware of has occurred.
 */
sealed class ScheduleManagementEvent {
    /**
     * Signals that the schedule that will be shown in Schedule Management has been updated.
     */
    data class ScheduleUpdated(val updatedSchedule: UserScheduleManagementResponse.Schedule) : ScheduleManagementEvent()
}
