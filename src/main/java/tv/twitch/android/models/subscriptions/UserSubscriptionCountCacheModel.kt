/*
 * Caches a 30-day subscription count with the time it was requested.
 */
package tv.twitch.android.models.subscriptions

data class UserSubscriptionCountCacheModel(
    val numberOfSubscriptionsInLast30Days: Int,
    val lastRequestTimestampMillis: Long
)
