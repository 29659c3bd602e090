package tv.twitch.android.util

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Day-based date ranges in the device's time zone. A range runs from the start of its first day
 * to the end of its last day.
 */
class DateRangeUtil @Inject constructor(private val calendarProvider: CalendarProvider) {

    /**
     * Today and the given number of days before it.
     */
    fun getDateRangeIncludingToday(numDays: Int): DateRange =
        getDateRangeUpToDate(calendarProvider.getCalendarInstance().time, numDays)

    /**
     * The day of the end date and the given number of days before it.
     */
    fun getDateRangeUpToDate(endDate: Date, numDays: Int): DateRange =
        DateRange(startOfDay(endDate, -numDays), endOfDay(endDate, 0))

    /**
     * The given number of days right before the day of the start date.
     */
    fun getPreviousDateRange(startDate: Date, numDays: Int): DateRange =
        DateRange(startOfDay(startDate, -numDays), endOfDay(startDate, -1))

    /**
     * The given number of days right after the day of the end date.
     */
    fun getNextDateRange(endDate: Date, numDays: Int): DateRange =
        DateRange(startOfDay(endDate, 1), endOfDay(endDate, numDays))

    /**
     * True when the range ends after today.
     */
    fun isDateRangeBeyondToday(dateRange: DateRange): Boolean =
        dateRange.endDate.after(endOfDay(calendarProvider.getCalendarInstance().time, 0))

    fun isDateToday(date: Date): Boolean = isDateInDay(date, calendarProvider.getCalendarInstance().time)

    /**
     * True when both dates fall on the same calendar day.
     */
    fun isDateInDay(date: Date, day: Date): Boolean {
        val first = calendarProvider.getCalendarInstance().apply { time = date }
        val second = calendarProvider.getCalendarInstance().apply { time = day }
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * True when the date is in the range, its start and end included.
     */
    fun isDateInDateRangeInclusive(date: Date, dateRange: DateRange): Boolean =
        !date.before(dateRange.startDate) && !date.after(dateRange.endDate)

    /**
     * Whole minutes between now and the date, in either direction.
     */
    fun minutesBetweenNowAnd(date: Date): Long {
        val diff = calendarProvider.getCalendarInstance().timeInMillis - date.time
        return Math.abs(TimeUnit.MILLISECONDS.toMinutes(diff))
    }

    private fun startOfDay(date: Date, dayOffset: Int): Date =
        calendarProvider.getCalendarInstance().apply {
            time = date
            add(Calendar.DAY_OF_YEAR, dayOffset)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time

    private fun endOfDay(date: Date, dayOffset: Int): Date =
        calendarProvider.getCalendarInstance().apply {
            time = date
            add(Calendar.DAY_OF_YEAR, dayOffset)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }.time
}
