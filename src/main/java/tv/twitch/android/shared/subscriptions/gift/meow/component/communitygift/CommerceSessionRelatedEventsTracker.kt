/*
 * Sends one analytics event recording that a commerce marquee item was shown, enriched with chat
 * mode, channel, commerce session and player size context. The single method gathers a string map
 * from the injected providers and hands it to the analytics tracker under the event name held by
 * the private enum.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.communitygift

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.player.trackers.PlayerSizeProvider
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker
import java.util.HashMap
import javax.inject.Inject

class CommerceSessionRelatedEventsTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val commercePurchaseTracker: CommercePurchaseTracker,
    private val chatModeMetadataProvider: ChatModeMetadataProvider,
    private val playerSizeProvider: PlayerSizeProvider
) {
    /**
     * Tracks marquee interactions in the commerce session.
     * Only the impression action is tracked, even though the event is named "interactions".
     */
    fun trackMarqueeInteractions(
        productType: CommerceProductType,
        channelId: String?,
        pageTrackingName: String,
        itemPosition: Int,
    ) {
        val params = HashMap<String, String>()
        params["action"] = "impression"
        params["chat_mode"] = chatModeMetadataProvider.chatModeMetadata.trackingString
        // A null channel id leaves the key out of the map instead of sending an empty value; the
        // session id and player size below follow the same rule.
        channelId?.let { params["channel_id"] = it }
        // The session id is requested for the given product type, so the event is tied to that
        // product's commerce session; when none is returned the key is omitted.
        val commerceSessionId = commercePurchaseTracker.getCurrentSessionId(productType)
        commerceSessionId?.let { params["commerce_session_id"] = it }
        params["marquee_page_name"] = pageTrackingName
        // Every value in the map is a string, so the position is sent in decimal form, for example
        // 3 becomes "3".
        params["item_position"] = itemPosition.toString()
        playerSizeProvider.getPlayerSize()?.trackingString?.let { params["player_size"] = it }
        analyticsTracker.trackEvent(EventType.MARQUEE_INTERACTIONS.trackingString, params)
    }

    companion object {}

    /**
     * Keeps the backend event name in one place; trackMarqueeInteractions only ever uses
     * MARQUEE_INTERACTIONS.
     */
    private enum class EventType(val trackingString: String) {
        MARQUEE_INTERACTIONS("mobile_commerce_marquee_interactions"),
    }
}
