/*
 * A subscription period given as a count of units, for example duration 3 with unit MONTH.
 */
package tv.twitch.android.shared.commerce.notices.network.model

data class SubscriptionBenefitInterval(
    val duration: Int,
    val unit: IntervalUnit
) {
    enum class IntervalUnit {
        DAY,
        WEEK,
        MONTH,
        YEAR,
        ONE_TIME,
        UNKNOWN
    }
}
