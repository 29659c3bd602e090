/*
 * Injectable instance wrapper that passes each call straight to DateUtil, supplying the injected
 * context where the call does not take one, so callers can depend on an injected object.
 */
package tv.twitch.android.core.strings

import android.content.Context
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DateUtilWrapper @Inject constructor(private val context: Context) {

    /**
     * This method uses the context passed as an argument and ignores the injected one.
     */
    fun formatTimespanFromTimeUnit(
        value: Long,
        timeUnit: TimeUnit,
        context: Context,
        isShortForm: Boolean = false,
        includeTimeUnit: Boolean = false
    ): String = DateUtil.formatTimespanFromTimeUnit(value, timeUnit, context, isShortForm, includeTimeUnit)

    fun getRelativeTimeDate(date: Date): CharSequence =
        DateUtil.getRelativeTimeDate(context, date)

    /**
     * The default for now is a fresh Calendar created at call time; callers may pass their own
     * instead.
     */
    fun secondsBetweenTodayAnd(targetDate: Date, now: Calendar = Calendar.getInstance()): Long =
        DateUtil.secondsBetweenTodayAnd(targetDate, now)

    fun timeSinceDateString(dateString: String): String = DateUtil.timeSinceDateString(dateString)
}
