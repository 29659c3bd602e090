/*
 * Wraps a user's subscriptions as the list of subscription objects held in tickets.
 */
package tv.twitch.android.shared.subscriptions.models.web

import androidx.annotation.Keep

@Keep
data class UserSubscriptionsResponse(
    val tickets: List<UserSubscriptionObject>
)
