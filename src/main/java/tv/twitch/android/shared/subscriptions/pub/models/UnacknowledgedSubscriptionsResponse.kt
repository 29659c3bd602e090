package tv.twitch.android.shared.subscriptions.pub.models

import androidx.annotation.Keep

/**
 * Represents the response containing a list of unacknowledged subscription notification events.
 *
 * @property events A list of unacknowledged subscription notification events.
 */
@Keep
data class UnacknowledgedSubscriptionsResponse(
    val events: List<UnacknowledgedSubscriptionEvent>,
)
