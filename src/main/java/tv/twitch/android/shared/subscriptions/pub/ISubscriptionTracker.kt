package tv.twitch.android.shared.subscriptions.pub

import tv.twitch.android.models.commerce.SubscriptionScreen

/**
 * Reports a tap on a subscribe button.
 */
interface ISubscriptionTracker {
    fun trackTapSubscribe(
        screen: SubscriptionScreen,
        targetUserId: Int,
        isSubscribed: Boolean,
        multiStreamId: String? = null
    )
}
