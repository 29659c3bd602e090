/*
 * Subscription and ad-free state for one channel, with optional tenure months.
 */
package tv.twitch.android.models.subscriptions

data class SubscriptionStatusModel(
    val channelId: Int,
    val isSubscribed: Boolean,
    val isAdFree: Boolean,
    val cumulativeTenureMonths: Int? = null
)
