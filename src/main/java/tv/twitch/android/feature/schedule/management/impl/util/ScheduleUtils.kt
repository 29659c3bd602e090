/*
 * Decides whether the device's current time falls inside an optional vacation date range. The
 * class holds no state and is constructor-injected.
 */
package tv.twitch.android.feature.schedule.management.impl.util

import java.util.Calendar
import javax.inject.Inject
import tv.twitch.android.util.DateRange

class ScheduleUtils @Inject constructor() {

    /**
     * A null range gives false. For a range of 10:00 to 12:00, the result is true at 10:00 and
     * false at 12:00.
     */
    fun isOnVacation(vacationDateRange: DateRange?): Boolean {
        if (vacationDateRange != null) {
            val currentTimeCalendar = Calendar.getInstance()

            val vacationStartTime = vacationDateRange.startDate
            val vacationEndTime = vacationDateRange.endDate

            // Checking if the current time is bound by (inclusive) starting..(exclusive) ending
            if (currentTimeCalendar.time >= vacationStartTime && currentTimeCalendar.time < vacationEndTime) {
                return true
            }
        }
        return false
    }
}
