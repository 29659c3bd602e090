/*
 * Holds one parcelable schedule segment with its timing, category, vacation, cancellation and
 * recurrence flags, where only hasReminder is mutable, and builds a localized day-and-time label.
 */
package tv.twitch.android.models.profile

import android.content.Context
import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.GameModel

@Parcelize
data class ScheduleSegmentItem(
    val startAt: Date,
    val endAt: Date?,
    val category: GameModel?,
    val isInVacation: Boolean,
    val isCancelled: Boolean,
    val title: String,
    val id: String,
    var hasReminder: Boolean,
    val isRecurring: Boolean,
    val baseSegmentId: String
) : Parcelable {
    /**
     * The day label comes from getDayOfWeekWithTodayTomorrow on startAt; both times go through
     * formatTimeFor24HourFormat.
     */
    fun getStartEndTimeWithDay(context: Context): String {
        val dayOfWeek = DateUtil.getDayOfWeekWithTodayTomorrow(context, startAt)
        val startTime = DateUtil.formatTimeFor24HourFormat(context, startAt)
        val endTime = endAt?.let { DateUtil.formatTimeFor24HourFormat(context, it) }

        // A set endAt selects the start-and-end string; a null endAt falls back to the start-only
        // string.
        return endTime
            ?.let { context.getString(R.string.start_end_time_with_day, dayOfWeek, startTime, it) }
            ?: context.getString(R.string.start_time_with_day, dayOfWeek, startTime)
    }
}
