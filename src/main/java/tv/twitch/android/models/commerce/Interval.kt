/*
 * Billing period as a count of a unit, such as 3 MONTH.
 */
package tv.twitch.android.models.commerce

data class Interval(
    val duration: Int,
    val unit: IntervalUnit
) {

    enum class IntervalUnit {
        WEEK, MONTH, YEAR, ONE_TIME, UNKNOWN
    }
}
