/*
 * Two flags saying whether Turbo users and channel subscribers see the skin.
 */
package tv.twitch.android.models.ads.sponsored

data class ChannelSkinAdsAudiencePolicy(
    val showToTurbo: Boolean,
    val showToChannelSubs: Boolean
)
