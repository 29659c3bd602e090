/*
 * Models a schedule lookup result: either a singleton for no schedule found, or a schedule with
 * its id, segments and an optional vacation range.
 */
package tv.twitch.android.models.schedule

import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.util.DateRange

sealed class UserScheduleManagementResponse {
    object ScheduleNotFound : UserScheduleManagementResponse()
    data class Schedule(
        val scheduleId: String,
        val segments: List<ScheduleSegmentItem>,
        val vacation: DateRange?,
    ) : UserScheduleManagementResponse() {
        /**
         * Builds a Schedule from an id alone, with no segments and a null vacation.
         */
        constructor(scheduleId: String) : this(scheduleId, emptyList(), null)
    }
}
