/*
 * Each public method passes format a skeleton that lists only the fields wanted. format gets the
 * locale's best pattern for those fields and formats the date with it.
 */
package tv.twitch.android.util

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Short dates in the device locale's own layout.
 */
class ReadableDateUtil @Inject constructor() {

    /** e.g. "Jan 5" */
    fun getShortMonthDayDateString(date: Date): String = format(date, "MMMd")

    /** e.g. "Jan 5, 2024" */
    fun getShortMonthDayYearDateString(date: Date): String = format(date, "yMMMd")

    /** e.g. "Fri, Jan 5" */
    fun getShortWeekdayShortMonthDayDateString(date: Date): String = format(date, "EEEMMMd")

    private fun format(date: Date, skeleton: String): String {
        val locale = Locale.getDefault()
        // A new formatter is made on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared.
        return SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, skeleton), locale).format(date)
    }
}
