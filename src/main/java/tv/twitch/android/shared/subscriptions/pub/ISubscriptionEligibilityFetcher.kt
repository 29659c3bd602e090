package tv.twitch.android.shared.subscriptions.pub

import io.reactivex.Single

/**
 * Whether the signed-in user can subscribe to a channel.
 */
interface ISubscriptionEligibilityFetcher {
    fun isEligibleForSubscription(channelId: Int): Single<Boolean>
}
