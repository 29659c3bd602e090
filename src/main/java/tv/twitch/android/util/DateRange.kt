/*
 * Pairs a start and an end date, compared by value.
 */
package tv.twitch.android.util

import java.util.Date

data class DateRange(val startDate: Date, val endDate: Date)
