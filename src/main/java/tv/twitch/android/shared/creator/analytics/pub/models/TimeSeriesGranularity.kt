/*
 * Enumerates granularity choices from MINUTE up to MONTH, each holding a string equal to its
 * constant name.
 */
package tv.twitch.android.shared.creator.analytics.pub.models

enum class TimeSeriesGranularity(val stringValue: String) {
    MINUTE("MINUTE"),
    TWO_MINUTE("TWO_MINUTE"),
    FIVE_MINUTE("FIVE_MINUTE"),
    TWENTY_MINUTE("TWENTY_MINUTE"),
    FORTY_MINUTE("FORTY_MINUTE"),
    DAY("DAY"),
    WEEK("WEEK"),
    MONTH("MONTH")
}
