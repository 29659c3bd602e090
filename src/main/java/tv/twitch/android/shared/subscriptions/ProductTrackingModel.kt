/*
 * Pairs a commerce product type with a channel id held as a string.
 */
package tv.twitch.android.shared.subscriptions

data class ProductTrackingModel(
    val productType: CommerceProductType,
    val channelId: String
)
