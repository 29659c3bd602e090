/*
 * Result of creating a schedule: either the new schedule's id or a typed CreateScheduleError for
 * callers to branch on.
 */
package tv.twitch.android.feature.schedule.management.pub

import tv.twitch.android.feature.schedule.management.pub.model.CreateScheduleError

sealed class CreateScheduleResponse {
    class Success(val scheduleId: String) : CreateScheduleResponse()
    class Error(val error: CreateScheduleError) : CreateScheduleResponse()
}
