/*
 * Pairs an advertiser with the placements where its skin may appear.
 */
package tv.twitch.android.models.ads.sponsored

data class ChannelSkinActivationFacet(
    val advertiser: ChannelSkinActivationFacetAdvertiser,
    val placements: List<ChannelSkinPlacement>
)
