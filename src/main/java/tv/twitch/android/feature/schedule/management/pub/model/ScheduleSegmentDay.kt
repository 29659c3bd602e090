/*
 * Days a schedule segment can fall on, declared Monday first, with a converter from a Calendar's
 * day of week.
 */
package tv.twitch.android.feature.schedule.management.pub.model

import java.util.Calendar

enum class ScheduleSegmentDay {
    Monday,
    Tuesday,
    Wednesday,
    Thursday,
    Friday,
    Saturday,
    Sunday;

    companion object {
        /**
         * Matches by constant rather than ordinal, because Calendar numbers SUNDAY as 1 while this
         * enum's Sunday has ordinal 6. For example, a Calendar on a Monday (2) yields Monday
         * (ordinal 0), and any other value throws.
         */
        fun fromCalendarDayOfWeek(calendar: Calendar): ScheduleSegmentDay =
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> Sunday
                Calendar.MONDAY -> Monday
                Calendar.TUESDAY -> Tuesday
                Calendar.WEDNESDAY -> Wednesday
                Calendar.THURSDAY -> Thursday
                Calendar.FRIDAY -> Friday
                Calendar.SATURDAY -> Saturday
                else -> throw IllegalArgumentException()
            }
    }
}
