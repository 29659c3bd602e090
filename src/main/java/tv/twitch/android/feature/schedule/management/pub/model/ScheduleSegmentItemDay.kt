/*
 * Day of a segment item: either a fixed calendar date or a weekday that repeats weekly.
 */
package tv.twitch.android.feature.schedule.management.pub.model

import java.util.Date

sealed class ScheduleSegmentItemDay {
    class SpecificDay(val specificDate: Date) : ScheduleSegmentItemDay()
    class RepeatsOnDay(val day: ScheduleSegmentDay) : ScheduleSegmentItemDay()
}
