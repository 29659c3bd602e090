/*
 * Pairs a chart's date range with its DateIncrement step.
 */
package tv.twitch.android.shared.referral.link.data

import tv.twitch.android.util.DateRange

data class ChartDateRange(val dateRange: DateRange, val dateIncrement: DateIncrement)
