/*
 * Describes one commerce session for analytics: the screen it started on, the product type, the
 * channel, and the subscription, trial and Prime context.
 */
package tv.twitch.android.shared.subscriptions

import java.util.UUID
import tv.twitch.android.models.commerce.CommercePurchaseScreen
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

data class CommerceSessionTrackingData(
    val sessionId : UUID = UUID.randomUUID(),
    val source: CommercePurchaseScreen,
    var productType: CommerceProductType,
    val channelId: Int?,
    var isSubscribed: Boolean? = null,
    val wasEligibleForFreeTrial: Boolean? = null,
    val chatModeMetadata: ChatModeMetadata,
    var chargeIntervalMonth: Int? = null,
    var isPrimeConnected: Boolean? = null,
    var isPrimeSubAvailable: Boolean? = null,
    val upsellSessionId: String? = null
)
