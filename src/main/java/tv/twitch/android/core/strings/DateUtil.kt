package tv.twitch.android.core.strings

import android.text.format.DateFormat
import androidx.annotation.PluralsRes
import java.text.FieldPosition
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.replaceAtEnd
import android.content.Context

class DateUtil {

    companion object {
        /**
         * Get the date in a human-readable format, or "" if an error occurs.
         */
        @JvmStatic
        fun formatRelativeDateString(context: Context, dateString: String): String {
            var formattedDate = ""
            try {
                // Unparseable input throws ParseException, which leaves formattedDate empty.
                val date = CoreDateUtil().getStandardizeDateString(dateString)
                getFormattedDateString(context, date).let {
                    formattedDate = it.first
                }
            } catch (e: ParseException) {
                // unparseable dates fall back to an empty string
            }
            return formattedDate
        }

        /**
         * Get the date as a string in the format "yyyyMMdd_HHmmss", down to second precision.
         */
        fun getCurrentTimeAsSecondPrecisionString(): String {
            // Uses the default locale and time zone of the device.
            val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
            return sdf.format(Date())
        }

        /** Takes in a date and returns "Today", "Tomorrow" or the name of its weekday.
        */
        fun getDayOfWeekWithTodayTomorrow(context: Context, date: Date): String {
            val simpleWeekday = SimpleDateFormat("EEEE", Locale.getDefault())
            val today = Calendar.getInstance()
            val tomorrow = Calendar.getInstance()
            // Adding to DAY_OF_YEAR rolls into the next year when needed, so December 31st still
            // finds tomorrow.
            tomorrow.add(Calendar.DAY_OF_YEAR, 1)
            val rightDate = Calendar.getInstance()

            rightDate.time = date

            val dateString: String = when {
                isSameDay(rightDate, today) -> context.getString(R.string.today)
                isSameDay(rightDate, tomorrow) -> context.getString(R.string.tomorrow)
                else -> simpleWeekday.format(date.time)
            }
            return dateString
        }

        /**
         * Get a formatted date string given a date (in milliseconds)
         * Returns only the string
         */
        fun getFormattedDateString(
            context: Context,
            rightDateInMillis: Long,
            referenceDate: Date = Date()
        ): String {
            return getFormattedDateString(context, Date(rightDateInMillis), referenceDate = referenceDate).first
        }

        /**
         * Get a formatted date string given a date
         * Returns a Pair(the string, whether the date was localized)
         */
        fun getFormattedDateString(
            context: Context,
            date: Date,
            locale: Locale = Locale.getDefault(),
            referenceDate: Date = Date()
        ): Pair<String, Boolean> {
            val today = Calendar.getInstance()
            today.time = referenceDate

            // used for dates outside the current year
            val mediumDateFormat = java.text.DateFormat.getDateInstance(
                java.text.DateFormat.MEDIUM,
                locale
            )
            val rightDateCalendar = Calendar.getInstance()
            rightDateCalendar.time = date

            // get difference in minutes between current date and date input
            val diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(
                today.timeInMillis - rightDateCalendar.timeInMillis
            )
            // Future dates give a negative difference, so any date ahead of the reference date
            // also reads as "just now".
            if (diffInMinutes <= 10) {
                return Pair(context.getString(R.string.just_now), false)
            }

            // if date is for the same day, show "today" instead of the date
            if (isSameDay(rightDateCalendar, today)) {
                return Pair(context.getString(R.string.today), false)
            }

            // Moves the reference back one day so the same-day check below matches yesterday; the
            // same-year check after it compares against yesterday's year, so on January 1st a date
            // from the same calendar year is shown in the medium format with its year.
            today.add(Calendar.DAY_OF_YEAR, -1)

            val dateFormattedString: String = when {
                isSameDay(rightDateCalendar, today) -> {
                    // Returns straight out of the function, so "yesterday" is reported as not
                    // localized, like "just now" and "today".
                    return Pair(context.getString(R.string.yesterday), false)
                }
                isSameYear(rightDateCalendar, today) -> localizedDayMonthDate(date, locale)
                else -> mediumDateFormat.format(date)
            }
            // True marks an absolute date, which callers use to pick the absolute wording over the
            // relative one.
            return Pair(dateFormattedString, true)
        }

        fun getLastLiveDateString(context: Context, date: Date, shouldShowBold: Boolean): String {
            val (relativeDateString, isLoc) = getFormattedDateString(context, date)
            return if (isLoc) {
                if (shouldShowBold) {
                    context.getString(R.string.last_live_absolute_date_bolded, relativeDateString)
                } else {
                    context.getString(R.string.last_live_absolute_date, relativeDateString)
                }
            } else {
                if (shouldShowBold) {
                    context.getString(R.string.last_live_relative_time_bolded, relativeDateString)
                } else {
                    context.getString(R.string.last_live_relative_time, relativeDateString)
                }
            }
        }

        fun getRelativeTimeDate(context: Context, date: Date): CharSequence {
            val today = Calendar.getInstance()
            val rightDateCalendar = Calendar.getInstance().apply {
                time = date
            }
            val diff = today.timeInMillis - rightDateCalendar.timeInMillis
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diff).toInt()
            val hours = TimeUnit.MILLISECONDS.toHours(diff).toInt()
            val days = TimeUnit.MILLISECONDS.toDays(diff).toInt()
            // Weeks, months and years use fixed 7, 30 and 360 day lengths rather than calendar
            // months and years.
            val weeks = (days / 7)
            val months = (days / 30)
            val years = (days / 360)
            return when {
                // Negative differences (future dates) also land here and read as "just now".
                diff < TimeUnit.MINUTES.toMillis(1) -> context.getString(R.string.just_now)
                minutes < 60 -> context.resources.getQuantityString(
                    R.plurals.minutes_ago,
                    minutes,
                    minutes
                )
                hours < 24 -> context.resources.getQuantityString(
                    R.plurals.hours_ago,
                    hours,
                    hours
                )
                // days is whole 24-hour periods, so anything from 24 to 47 hours ago reads as
                // "yesterday".
                days < 2 -> context.getString(R.string.yesterday)
                days < 7 -> context.resources.getQuantityString(R.plurals.days_ago, days, days)
                // Between 7 and 29 days this gives 1 to 4 weeks.
                days < 30 -> context.resources.getQuantityString(R.plurals.weeks_ago, weeks, weeks)
                // Between 30 and 359 days this gives 1 to 11 months; 360 days or more counts as at
                // least one year.
                days < 360 -> context.resources.getQuantityString(
                    R.plurals.months_ago,
                    months,
                    months
                )
                else -> context.resources.getQuantityString(R.plurals.years_ago, years, years)
            }
        }

        /**
         * Return the number of seconds, minutes, hours, or days between today and a date,
         * as a localized string of the largest whole unit.
         */
        fun largestWholeTimePeriodWithLocalizedUnit(
            context: Context,
            targetDate: Date,
            now: Calendar =
                Calendar.getInstance()
        ): String {
            var localizedUnitStringId = R.plurals.days_period
            // Each unit is the absolute distance, so past and future dates give the same string;
            // the loop descends to the next smaller unit only when the larger one truncates to
            // zero.
            var value = daysBetweenTodayAnd(targetDate, now).toInt()
            if (value == 0) {
                localizedUnitStringId = R.plurals.hours_period
                value = hoursBetweenTodayAnd(targetDate, now).toInt()
                if (value == 0) {
                    localizedUnitStringId = R.plurals.minutes_period
                    value = minutesBetweenTodayAnd(targetDate, now).toInt()
                    if (value == 0) {
                        localizedUnitStringId = R.plurals.seconds_period
                        value = secondsBetweenTodayAnd(targetDate, now).toInt()
                        //Ensure correct pluralization for 0 seconds
                        value = Math.max(value, 1)
                    }
                }
            }
            return context.resources.getQuantityString(localizedUnitStringId, value, value)
        }

        /**
         * Convert a time in seconds into a string with the format HH:MM:SS or MM:SS. An HH component
         * is only included if the time is at least one hour or if alwaysShowHours is true.
         * Note: If the time is 100 hours or more, the hours portion of the returned string will be greater than 2 digits.
         * Note2: While this function covers the use cases of most string formatting of time, prefer using {@link #formatTimespanFromTimeUnit} for new work.
         *
         * @param seconds            time in seconds
         * @param alwaysShowHours    true if we should include an HH component even if the time is less than one hour
         * @return String in the format HH:MM:SS or MM:SS depending on the time given and the value of alwaysShowHours
         */
        @JvmStatic
        fun convertSecondsToHMS(seconds: Long, alwaysShowHours: Boolean = false): String {
            val hmsComponents = convertSecondsToHMSArray(seconds)
            // With alwaysShowHours the hours are zero-padded to two digits; otherwise they are
            // unpadded and omitted entirely when zero, e.g. 3725 gives "1:02:05" and 125 gives
            // "2:05".
            return if (alwaysShowHours) String.format("%02d:%02d:%02d", hmsComponents[0], hmsComponents[1], hmsComponents[2])
            else if (hmsComponents[0] > 0) String.format("%d:%02d:%02d", hmsComponents[0], hmsComponents[1], hmsComponents[2])
            else String.format("%d:%02d", hmsComponents[1], hmsComponents[2])
        }

        /**
         * Converts a number of seconds into hours, minutes, and seconds and stores them in an array
         * [hours, minutes, seconds]
         *
         * @param seconds number of seconds to convert
         * @return array containing the number of hours, minutes, and seconds in that order
         */
        @JvmStatic
        fun convertSecondsToHMSArray(seconds: Long): LongArray {
            // Hours are not capped at 24, e.g. 90000 seconds gives 25 hours, 0 minutes, 0 seconds.
            val hours = seconds / 3600
            // Negative input yields negative components, since Kotlin's / and % keep the sign of
            // the dividend.
            val minutes = seconds / 60 % 60
            val remainingSeconds = seconds % 60

            return longArrayOf(hours, minutes, remainingSeconds)
        }

        fun isDateInFuture(targetDate: Date, now: Calendar =
            Calendar.getInstance()
        ): Boolean {
            return targetDate.after(now.time)
        }

        /**
         * Determine if two calendar dates are on the same day of the year.
         */
        fun isSameDay(calendar1: Calendar, calendar2: Calendar): Boolean {
            // Requires the same year as well, since DAY_OF_YEAR alone repeats every year.
            return (
                isSameYear(
                    calendar1,
                    calendar2
                ) && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
                )
        }
        /**
         * Returns the given date in the current locale's long date format, followed by its time.
         *
         * @param context    context used to get the date format
         * @param date       the date
         * @return the formatted date and time, or null if the date is null
         */
        fun localizedDate(context: Context, date: Date?): String? {
            // Returns null when date is null; if the time format or its output is null, only the
            // date part is returned.
            return NullableUtils.ifNotNull(DateFormat.getLongDateFormat(context), date) { dateFormat, buildDate ->
                dateFormat.format(buildDate)?.let { dateString ->
                    val timeFormat = DateFormat.getTimeFormat(context)
                    if (timeFormat != null) {
                        timeFormat.format(buildDate)?.let {
                            context.getString(R.string.build_date_time, dateString, it)
                        } ?: dateString
                    } else {
                        dateString
                    }
                }
            }
        }

        /**
         * Strip the year out of a long formatted date and then remove trailing separators and trim space, parentheses,
         * dashes, and commas to get the day + month date.
         * @param date date to be formatted
         * @param locale locale to use for date formatting
         * @return Day + month formatted string
         */
        fun localizedDayMonthDate(date: Date, locale: Locale): String {
            val fp = FieldPosition(java.text.DateFormat.YEAR_FIELD)
            val dateBuilder = StringBuffer()
            val dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG, locale)
            // The LONG date instance is used because it spells the year as its own field; fp
            // receives the begin and end index of that year so it can be cut out below.
            dateFormat.format(date, dateBuilder, fp)
            //Replace year in date string
            dateBuilder.replace(fp.beginIndex, fp.endIndex, "")
            //Strip leading year characters, trim some delimiters and some remaining trailing text,
            //and remove double spaces and spaces before commas
            return dateBuilder
                .toString()
                // Japanese and Korean year text
                .trimStart('\u5e74', '\uB144')
                .trim(' ', '.', ',', '-', '/') //delimiters surrounding day month
                // Spanish trailing text
                .replaceAtEnd(" de", "")
                // Russian trailing text
                .replaceAtEnd("  г", "")
                // Vietnamese trailing text
                .replaceAtEnd(" năm", "")
                // Thai trailing text
                .replaceAtEnd(" ค.ศ", "")
                //Strip out spaces before commas
                .replace(" , ", " ")
                //Strip out modified double spaces
                .replace("  ", " ")
        }

        /**
         * Get Elapsed time since the date string in HH:mm:ss format
         *
         * @param dateString
         * @return empty string if there is an error parsing the date
         */
        fun timeSinceDateString(dateString: String): String {
            val date: Date
            try {
                val dateUtil = CoreDateUtil()
                date = dateUtil.getStandardizeDateString(dateString)
            } catch (e: ParseException) {
                return ""
            }

            val today = Calendar.getInstance()

            val rightDate = Calendar.getInstance()
            rightDate.time = date

            // get time elapsed
            val diff = today.timeInMillis - rightDate.timeInMillis
            // Hours are not wrapped at 24, so elapsed times beyond a day show more than two hour
            // digits.
            val elapsedTime = String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(diff),
                TimeUnit.MILLISECONDS.toMinutes(diff) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(diff) % TimeUnit.MINUTES.toSeconds(1)
            )
            return elapsedTime
        }

        /**
         * Converts a time in the provided [TimeUnit] into a string with a natural
         * timespan of the form x months y weeks, x weeks y days,e.g. "2 days 13 hours", "29 weeks 6 days", "4 months, 1 week", etc.
         *
         * @param timespan
         * @param timeUnit
         * @param context
         * @param withShortUnitName
         */
        fun formatTimespanFromTimeUnit(timespan: Long, timeUnit: TimeUnit, context: Context, withShortUnitName: Boolean = false, withCompactUnitName: Boolean = false): String {
            val totalDays = timeUnit.toDays(timespan).toInt()
            val months = totalDays / 30
            val weeks = totalDays / 7
            val days = totalDays % 7
            val hours = timeUnit.toHours(timespan).toInt() % 24
            val minutes = timeUnit.toMinutes(timespan).toInt() % 60
            val seconds = timeUnit.toSeconds(timespan).toInt() % 60

            @PluralsRes val monthsUnitString = if (withShortUnitName) R.plurals.x_months_short else if (withCompactUnitName) R.plurals.x_months_compact else R.plurals.x_months
            @PluralsRes val weeksUnitString = if (withShortUnitName) R.plurals.x_weeks_short else if (withCompactUnitName) R.plurals.x_weeks_compact else R.plurals.x_weeks
            @PluralsRes val daysUnitString = if (withShortUnitName) R.plurals.x_days_short else if (withCompactUnitName) R.plurals.x_days_compact else R.plurals.x_days
            @PluralsRes val hoursUnitString = if (withShortUnitName) R.plurals.x_hours_short else if (withCompactUnitName) R.plurals.x_hours_compact else R.plurals.x_hours
            @PluralsRes val minsUnitString = if (withShortUnitName) R.plurals.x_minutes_short else if (withCompactUnitName) R.plurals.x_minutes_compact else R.plurals.x_minutes
            @PluralsRes val secondsUnitString = if (withShortUnitName) R.plurals.x_seconds_short else if (withCompactUnitName) R.plurals.x_seconds_compact else R.plurals.x_seconds

            return when {
                // The remainder after whole 30-day months is expressed in weeks, e.g. 65 days
                // gives 2 months and (65 - 60) / 7 = 0 weeks, so only "2 months" is shown.
                months > 0 -> timeFormatHelper(context, months, monthsUnitString, (totalDays - months * 30) / 7, weeksUnitString, withCompactUnitName)
                // weeks counts all days in sevens, e.g. 20 days gives 2 weeks and 6 days.
                weeks > 0 -> timeFormatHelper(context, weeks, weeksUnitString, days, daysUnitString, withCompactUnitName)
                // Reached only below 7 days; hours is the remainder within the day, e.g. 61 hours
                // gives 2 days 13 hours.
                totalDays > 0 -> timeFormatHelper(context, totalDays, daysUnitString, hours, hoursUnitString, withCompactUnitName)
                hours > 0 -> timeFormatHelper(context, hours, hoursUnitString, minutes, minsUnitString, withCompactUnitName)
                minutes > 0 -> timeFormatHelper(context, minutes, minsUnitString, seconds, secondsUnitString, withCompactUnitName)
                else -> context.resources.getQuantityString(secondsUnitString, seconds, seconds)
            }
        }

        /**
         * Formats to one of two quantity strings depending on if the second value is greater than zero.
         */
        private fun timeFormatHelper(context: Context,
            firstUnit: Int,
            @PluralsRes firstUnitPluralsLocalization: Int,
            secondUnit: Int,
            @PluralsRes secondUnitPluralsLocalization: Int,
            usingCompactText: Boolean): String {
            return if (secondUnit > 0) {
                val compactOrNormalConcatString =
                    if (usingCompactText) { R.string.time_combination_string_compact } else { R.string.time_combination_string }
                return context.getString(
                    compactOrNormalConcatString, context.resources.getQuantityString(
                        firstUnitPluralsLocalization, firstUnit, firstUnit
                    ),
                    context.resources.getQuantityString(
                        secondUnitPluralsLocalization, secondUnit, secondUnit
                    ))
            } else {
                context.resources.getQuantityString(firstUnitPluralsLocalization, firstUnit, firstUnit)
            }
        }

        fun daysBetweenTodayAnd(targetDate: Date, now: Calendar): Long {
            val diff = now.timeInMillis - targetDate.time
            // Truncated to whole days before taking the absolute value, so partial days never
            // round up.
            return Math.abs(TimeUnit.MILLISECONDS.toDays(diff))
        }

        fun hoursBetweenTodayAnd(targetDate: Date, now: Calendar): Long {
            val diff = now.timeInMillis - targetDate.time
            return Math.abs(TimeUnit.MILLISECONDS.toHours(diff))
        }

        fun minutesBetweenTodayAnd(targetDate: Date, now: Calendar =
            Calendar.getInstance()
        ): Long {
            val diff = now.timeInMillis - targetDate.time
            return Math.abs(TimeUnit.MILLISECONDS.toMinutes(diff))
        }

        fun monthNumberToLocalizedMonthName(monthNumber: Int, locale: Locale = Locale.getDefault()): String {
            val cal = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so monthNumber is expected in 1 to 12.
            cal.set(Calendar.MONTH, monthNumber - 1)
            // Setting day 1 keeps the month from rolling over, e.g. asking for February while
            // today is the 31st would otherwise land in March.
            cal.set(Calendar.DAY_OF_MONTH, 1)

            val dateFormat = SimpleDateFormat("MMMM", locale)
            return dateFormat.format(cal.time)
        }

        fun secondsBetweenTodayAnd(targetDate: Date, now: Calendar =
            Calendar.getInstance()
        ): Long {
            val diff = now.timeInMillis - targetDate.time
            return Math.abs(TimeUnit.MILLISECONDS.toSeconds(diff))
        }

        private fun isSameYear(c1: Calendar, c2: Calendar): Boolean {
            return (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR))
        }

        /**
         * Formats a given date into either a 12-hour or 24-hour time format
         * based on the user's locale settings.
         *
         * @param context The context used to determine the time format settings.
         * @param date The date to format.
         * @return A string representing the formatted time.
         *
         * The function checks the user's preference for 12-hour or 24-hour time format
         * and adjusts the pattern accordingly.
         */
        fun formatTimeFor24HourFormat(context: Context, date: Date): String {
            val pattern = if (DateFormat.is24HourFormat(context)) {
                // getBestDateTimePattern adapts the skeleton to the locale's ordering and
                // separators.
                DateFormat.getBestDateTimePattern(Locale.getDefault(), "Hmm")
            } else {
                val calendar = Calendar.getInstance()
                calendar.time = date

                val minutes = calendar[Calendar.MINUTE]
                // On the 12-hour clock an exact hour drops the minutes, e.g. "3 PM" instead of
                // "3:00 PM".
                val hourPattern = if (minutes == 0) "ha" else "hmma"

                DateFormat.getBestDateTimePattern(Locale.getDefault(), hourPattern)
            }
            return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
        }
    }
}
