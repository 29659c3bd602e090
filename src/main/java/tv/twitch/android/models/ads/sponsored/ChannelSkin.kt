/*
 * Holds a sponsored channel skin's campaign and activation IDs, its audience policy, and its
 * display facet.
 */
package tv.twitch.android.models.ads.sponsored

data class ChannelSkin(
    val campaignID: String,
    val campaignInstanceID: String,
    val activationID: String,
    val activationProgressionID: String,
    val adsAudiencePolicy: ChannelSkinAdsAudiencePolicy,
    val facet: ChannelSkinActivationFacet
)
