/*
 * Builds the schedule label for a stream start. The label has a time, plus either the weekday name
 * for recurring streams or a short date for one-off streams. Both parts are joined through a
 * localized format string.
 */
package tv.twitch.android.shared.upcoming.streams

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import tv.twitch.android.core.strings.R

class UpcomingStreamDateFormatter(
        private val streamDate: Date,
        private val isRecurring: Boolean,
        private val context: Context
) {

    fun format(): String {
        // Calendar.getInstance uses the default time zone, which is the same zone SimpleDateFormat
        // formats in, so the minute check matches the printed time.
        val calendar = Calendar.getInstance()
        calendar.time = streamDate

        // On the hour the minutes are dropped: a 3:00 PM start gives "3 PM", while 3:30 PM gives
        // "3:30 PM" in an English locale.
        val timeString = if (calendar.get(Calendar.MINUTE) == 0) {
            SimpleDateFormat("h aa", Locale.getDefault()).format(streamDate)
        } else {
            SimpleDateFormat("h:mm aa", Locale.getDefault()).format(streamDate)
        }

        // A recurring stream shows only the full weekday, such as "Tuesday". A one-off stream
        // shows a short day with the month and date, such as "Tue, March 5".
        val startDateString = if (isRecurring) {
            SimpleDateFormat("EEEE", Locale.getDefault()).format(streamDate)
        } else {
            SimpleDateFormat("EEE, MMMM d", Locale.getDefault()).format(streamDate)
        }

        return if (isRecurring) {
            context.getString(
                    R.string.schedule_segment_recurring_format,
                    startDateString,
                    timeString)
        } else {
            context.getString(
                    R.string.schedule_segment_format,
                    startDateString,
                    timeString)
        }
    }
}
