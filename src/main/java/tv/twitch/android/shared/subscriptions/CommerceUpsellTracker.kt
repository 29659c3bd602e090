/*
 * Sends an upsell impression analytics event by flattening a CommerceUpsellTrackingModel into a
 * map of snake_case properties.
 */
package tv.twitch.android.shared.subscriptions

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

class CommerceUpsellTracker  @Inject constructor(private val analyticsTracker: AnalyticsTracker) {
    fun trackUpsellImpressionEvent(model: CommerceUpsellTrackingModel) {

        // Enums are reported by their typeString and player size by its trackingString rather than
        // by their names.
        val propertyMap = mutableMapOf<String, Any?>().apply {
            put("channel_id", model.channelId)
            put("player_size_mode", model.playerSizeMode.trackingString)
            put("upsell_product", model.upsellProduct.typeString)
            put("upsell_session_id", model.upsellSessionId)
            put("upsell_slot", model.upsellSlot.typeString)
            put("upsell_trigger", model.upsellTrigger.typeString)
        }

        // Each call sends exactly one event under this fixed name.
        analyticsTracker.trackEvent("upsell_impression", propertyMap)
    }

    companion object
}
