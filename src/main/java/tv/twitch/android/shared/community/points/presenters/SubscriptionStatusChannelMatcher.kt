/*
 * Predicate that keeps only subscription status updates for the same channel as the initial
 * status, comparing channel ids and ignoring every other field.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.models.subscriptions.SubscriptionStatusModel

internal class SubscriptionStatusChannelMatcher(private val initialStatus: SubscriptionStatusModel) : Function1<SubscriptionStatusModel, Boolean> {
    override fun invoke(status: SubscriptionStatusModel): Boolean {
        return initialStatus.channelId == status.channelId
    }

}
