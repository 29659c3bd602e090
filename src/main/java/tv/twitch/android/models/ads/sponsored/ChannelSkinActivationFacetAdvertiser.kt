/*
 * Describes the advertiser: name, call-to-action text and link, and themed logo.
 */
package tv.twitch.android.models.ads.sponsored

data class ChannelSkinActivationFacetAdvertiser(
    val name: String,
    val ctaMessage: String,
    val ctaUrl: String,
    val logoAsset: ChannelSkinImageAssets
)
