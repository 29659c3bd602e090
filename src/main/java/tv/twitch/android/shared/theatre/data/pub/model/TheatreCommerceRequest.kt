/*
 * Requests for commerce UI from the theatre. The only case asks to show subscription options and
 * carries the page type, tracking metadata, screen and chat mode metadata.
 */
package tv.twitch.android.shared.theatre.data.pub.model

import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

sealed class TheatreCommerceRequest {

    /**
     * channelModel defaults to null, so callers may leave it out. Every other property has no
     * default and must be supplied.
     */
    data class ShowSubscriptionOptionsRequested(
        val subscriptionPageType: SubscriptionPageType,
        val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata,
        val subscriptionScreen: SubscriptionScreen,
        val channelModel: SubscriptionChannelModel? = null,
        val chatModeMetadata: ChatModeMetadata
    ) : TheatreCommerceRequest()
}
