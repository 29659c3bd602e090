/*
 * Start of a segment, given as a weekday, an hour of day and a minute.
 */
package tv.twitch.android.feature.schedule.management.pub.model

data class ScheduleSegmentStartTimeInput(
    val day: ScheduleSegmentDay,
    val hourOfDay: Int,
    val minute: Int
)
