/*
 * Identifies the channel that owns a benefit; the image URL is optional.
 */
package tv.twitch.android.shared.commerce.notices.network.model

data class SubscriptionBenefitOwner(
    val channelId: String,
    val channelDisplayName: String,
    val channelImageUrl: String?
)
