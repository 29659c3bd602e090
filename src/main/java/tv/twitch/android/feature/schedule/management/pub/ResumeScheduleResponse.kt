/*
 * Outcome of resuming a paused schedule. Success carries the updated schedule, and Error carries a
 * code that toStringResId maps to a displayable string.
 */
package tv.twitch.android.feature.schedule.management.pub

import tv.twitch.android.feature.schedule.management.pub.model.ResumeScheduleErrorCode
import tv.twitch.android.models.schedule.UserScheduleManagementResponse

sealed class ResumeScheduleResponse {
    data class Success(val updatedSchedule: UserScheduleManagementResponse.Schedule) : ResumeScheduleResponse()
    data class Error(val error: ResumeScheduleErrorCode) : ResumeScheduleResponse()
}
