/*
 * Carries a product's pricing and quantity for tracking; only productId and rawPrice are non-null.
 */
package tv.twitch.android.models.commerce

data class CommerceProductTrackingData(
    val productId: String,
    val quantity: Int?,
    val currencyCode: String?,
    val rawPrice: String,
    val normalizedPrice: Int?,
    val displayPrice: String?,
    val chargeIntervalMonth: Int? = null
)
