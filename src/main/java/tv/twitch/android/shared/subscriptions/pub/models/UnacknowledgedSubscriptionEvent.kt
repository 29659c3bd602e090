package tv.twitch.android.shared.subscriptions.pub.models

import androidx.annotation.Keep
import java.util.Date

/**
 * Represents a notification event for a subscription requiring acknowledgement.
 *
 * @param channelId The unique identifier of the channel related to the subscription.
 * @param channelDisplayName The display name of the channel.
 * @param channelName The internal name of the channel.
 * @param sku The SKU identifier of the subscription product.
 * @param subscriptionId The unique identifier of the subscription.
 * @param state The current state of the Subscription.
 * @param benefitEndDateTime The date and time when the subscription benefits end, if available.
 */
@Keep
data class UnacknowledgedSubscriptionEvent(
    val channelId: String,
    val channelDisplayName: String,
    val channelName: String,
    val sku: String,
    val subscriptionId: String,
    val state: State,
    val benefitEndDateTime: Date?,
) {
    /**
     * Unknown is the fallback state, so code that branches on State has to handle it rather than
     * treat the list as covering every case. Adding or reordering values changes ordinal positions
     * that any ordinal-based mapping would rely on.
     */
    enum class State {
        Active,
        WillNotRenew,
        Cancelled,
        OnHold,
        Unknown
    }
}
