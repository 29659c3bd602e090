/*
 * Supplies Calendar.getInstance through injection, returning a new calendar set to the current
 * time.
 */
package tv.twitch.android.util

import java.util.Calendar
import javax.inject.Inject

class CalendarProvider @Inject constructor() {
    fun getCalendarInstance(): Calendar = Calendar.getInstance()
}
