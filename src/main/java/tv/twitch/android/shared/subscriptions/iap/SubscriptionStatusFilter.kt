/*
 * Predicate that keeps only subscription status updates whose channel id matches the channel given
 * at construction.
 */
package tv.twitch.android.shared.subscriptions.iap

import tv.twitch.android.models.subscriptions.SubscriptionStatusModel

internal class SubscriptionStatusFilter(private val channelId: Int) : (SubscriptionStatusModel) -> Boolean {
    override operator fun invoke(status: SubscriptionStatusModel): Boolean {
        return status.channelId == channelId
    }
}
