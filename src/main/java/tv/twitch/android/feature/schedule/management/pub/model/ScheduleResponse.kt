/*
 * Generic result of a schedule change: Success carries the updated schedule and Error carries a
 * value of the caller's chosen error type T.
 */
package tv.twitch.android.feature.schedule.management.pub.model

import tv.twitch.android.models.schedule.UserScheduleManagementResponse

sealed class ScheduleResponse<out T> {
    /**
     * Holds no T, so with covariant T it can be typed against any error type.
     */
    data class Success<out T>(val updatedSchedule: UserScheduleManagementResponse.Schedule) :
        ScheduleResponse<T>()

    data class Error<out T>(val error: T) : ScheduleResponse<T>()
}
