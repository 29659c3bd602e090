/*
 * Formats dates with patterns read from string resources, so each translation supplies its own
 * pattern, while the locale argument sets the day and month names. The range method joins a
 * compact start date and a time-only end through another resource.
 */
package tv.twitch.android.core.strings

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class LocalizedDateUtil @Inject constructor(private val context: Context) {
    fun localizedCompactDayDateTime(date: Date, locale: Locale = Locale.getDefault()): String {
        val localizedDateString = context.getString(R.string.compact_day_date_time_format)
        // A new formatter is built on each call, using the pattern from the context's current
        // resources.
        val localizedFormat = SimpleDateFormat(localizedDateString, locale)
        return localizedFormat.format(date)
    }

    fun localizedCompactDayDateTimeRange(
        startDateTime: Date?,
        endDateTime: Date?,
        locale: Locale = Locale.getDefault()
    ): String? {
        // A null start gives null whatever the end is. A null end, or an empty end text, gives
        // just the start text.
        return startDateTime?.let { start ->
            val startDateTimeText = localizedCompactDayDateTime(start, locale)
            val endTimeText = endDateTime?.let { end ->
                localizedTime(end, locale)
            }
            if (!endTimeText.isNullOrEmpty()) {
                context.getString(R.string.build_date_range, startDateTimeText, endTimeText)
            } else {
                startDateTimeText
            }
        }
    }

    fun localizedTime(date: Date, locale: Locale = Locale.getDefault()): String {
        val localizedTimeString = context.getString(R.string.time_format)
        val localizedFormat = SimpleDateFormat(localizedTimeString, locale)
        return localizedFormat.format(date)
    }
}
