/*
 * Defines the events the metadata view can emit; the only case is a subscribe button click.
 */
package tv.twitch.android.feature.theatre.metadata

import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionPageType

sealed class MetadataViewEvent {
    /**
     * Carries the page type, tracking data and target screen together, so a single handler has all
     * it needs.
     */
    data class SubscribeButtonClicked(
        val pageType: SubscriptionPageType,
        val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
        val subscriptionScreen: SubscriptionScreen
    ) : MetadataViewEvent()
}
