/*
 * Pairs the page type a subscribe button was clicked on with that button's tracking metadata.
 */
package tv.twitch.android.shared.subscriptions.pub.models

import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionPageType

data class SubscriptionButtonClickEvent(
    val pageType: SubscriptionPageType,
    val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata
)
