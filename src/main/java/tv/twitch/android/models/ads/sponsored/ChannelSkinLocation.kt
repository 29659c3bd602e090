package tv.twitch.android.models.ads.sponsored

/**
 * Intended destination for the skin and current support
 *
 * Only the Android banner is supported; anything else maps to NotSupported.
 */
sealed class ChannelSkinLocation {
    /**
     * Being a sealed class, a when expression over these two objects needs no else branch.
     */
    object AndroidBanner : ChannelSkinLocation()
    object NotSupported : ChannelSkinLocation()
}
