/*
 * Sealed ad format type whose one variant, StandardAd, carries a player ad tracking snapshot.
 */
package tv.twitch.android.shared.ads.models

sealed class AdMetadataFormat {
    data class StandardAd(val playerAdTrackingSnapshot: IPlayerAdTrackingSnapshot) : AdMetadataFormat()
}
