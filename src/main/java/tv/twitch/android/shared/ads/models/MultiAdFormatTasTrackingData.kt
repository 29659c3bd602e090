package tv.twitch.android.shared.ads.models

/**
 * TAS tracking data for Multi-Ad-Format ads.
 */
data class MultiAdFormatTasTrackingData(
    val tasDuration: Int?,
    val tasAdvertiserId: String?,
    val tasCreativeId: String?,
    val tasLineItemId: String?,
    val tasOrderId: String?
)
