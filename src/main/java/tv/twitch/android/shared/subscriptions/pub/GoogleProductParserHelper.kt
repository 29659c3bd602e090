package tv.twitch.android.shared.subscriptions.pub

import javax.inject.Inject

import tv.twitch.android.models.commerce.Interval

class GoogleProductParserHelper @Inject constructor() {

    /**
     * Parses a subscription period string
     * @param subscriptionPeriod The subscriptionPeriod in ISO-8601 format
     */
    fun parseSubscriptionPeriod(subscriptionPeriod: String): Interval {
        // Only these five exact periods are recognised; any other string, including "P2M" or an
        // empty one, maps to 0 UNKNOWN rather than throwing.
        return when (subscriptionPeriod) {
            // Monthly period
            "P1M" -> Interval(1, Interval.IntervalUnit.MONTH)

            // Quarterly period
            "P3M" -> Interval(3, Interval.IntervalUnit.MONTH)

            // Semi annually
            "P6M" -> Interval(6, Interval.IntervalUnit.MONTH)

            // Annually
            "P1Y" -> Interval(1, Interval.IntervalUnit.YEAR)

            // Weekly
            "P1W" -> Interval(1, Interval.IntervalUnit.WEEK)

            else -> Interval(0, Interval.IntervalUnit.UNKNOWN)
        }
    }
}
