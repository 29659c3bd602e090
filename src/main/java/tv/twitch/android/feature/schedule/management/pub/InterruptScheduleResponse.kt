/*
 * Outcome of pausing a schedule. Success carries the schedule as updated by the interruption, and
 * Error carries a code that toStringResId turns into a message.
 */
package tv.twitch.android.feature.schedule.management.pub

import tv.twitch.android.feature.schedule.management.pub.model.InterruptScheduleErrorCode
import tv.twitch.android.models.schedule.UserScheduleManagementResponse

sealed class InterruptScheduleResponse {
    data class Success(val updatedSchedule: UserScheduleManagementResponse.Schedule) : InterruptScheduleResponse()
    data class Error(val error: InterruptScheduleErrorCode) : InterruptScheduleResponse()
}
