/*
 * Returns one of two responses: ChannelSkinUnavailable from any of three early exits, or a
 * PubSubUpdate whose ChannelSkin copies IDs, audience policy, advertiser and placements out of the
 * event. The private placement mapper turns the backend's strings into app enums. The parser keeps
 * no state, so one instance can serve any number of events.
 */
package tv.twitch.android.shared.ads.network

import javax.inject.Inject
import tv.twitch.android.models.ads.sponsored.ChannelSkin
import tv.twitch.android.models.ads.sponsored.ChannelSkinActivationFacet
import tv.twitch.android.models.ads.sponsored.ChannelSkinActivationFacetAdvertiser
import tv.twitch.android.models.ads.sponsored.ChannelSkinAdsAudiencePolicy
import tv.twitch.android.models.ads.sponsored.ChannelSkinBackgroundType
import tv.twitch.android.models.ads.sponsored.ChannelSkinImageAssets
import tv.twitch.android.models.ads.sponsored.ChannelSkinLocation
import tv.twitch.android.models.ads.sponsored.ChannelSkinPlacement
import tv.twitch.android.models.ads.sponsored.CreatorSponsorshipsPubSubChannelSkinPlacement
import tv.twitch.android.models.ads.sponsored.CreatorSponsorshipsPubSubEvent
import tv.twitch.android.shared.ads.pub.network.ChannelSkinsResponse

/**
 * Turns a creator-sponsorships pub-sub message into a channel skin update. The first active
 * activation progression that carries a channel-skin facet becomes the skin; a message without
 * one means the channel has no skin right now.
 */
class CreatorSponsorshipsPubSubParser @Inject constructor() {

    /**
     * Exits early when the event has no data or no campaign instance, so a message that only
     * clears the skin gives the same answer as one with no skin.
     */
    fun parseChannelSkinUpdate(event: CreatorSponsorshipsPubSubEvent): ChannelSkinsResponse {
        val campaignInstance = event.data?.campaignInstance
            ?: return ChannelSkinsResponse.ChannelSkinUnavailable
        // firstOrNull takes the earliest match in list order and ignores any later one. For
        // example, with [non-active with skin, ACTIVE without skin, ACTIVE with skin], the third
        // is chosen. The state comparison is exact and case-sensitive.
        val progression = campaignInstance.activationProgressions.firstOrNull {
            it.state == ACTIVE_STATE && it.activation.facet.channelSkin != null
        } ?: return ChannelSkinsResponse.ChannelSkinUnavailable
        val activation = progression.activation
        // The predicate above already checked channelSkin, but that check inside the lambda does
        // not smart-cast here, so the elvis keeps the type non-null.
        val channelSkin = activation.facet.channelSkin ?: return ChannelSkinsResponse.ChannelSkinUnavailable
        val advertiser = channelSkin.advertiser

        // map keeps the placements in their received order. An empty list still gives a skin, only
        // one with no placements.
        return ChannelSkinsResponse.PubSubUpdate(
            ChannelSkin(
                campaignID = campaignInstance.campaign.id,
                campaignInstanceID = campaignInstance.id,
                activationID = activation.id,
                activationProgressionID = progression.id,
                adsAudiencePolicy = ChannelSkinAdsAudiencePolicy(
                    showToTurbo = activation.adsAudiencePolicy.showToTurbo,
                    showToChannelSubs = activation.adsAudiencePolicy.showToChannelSubs
                ),
                facet = ChannelSkinActivationFacet(
                    advertiser = ChannelSkinActivationFacetAdvertiser(
                        name = advertiser.name,
                        ctaMessage = advertiser.ctaMessage,
                        ctaUrl = advertiser.ctaUrl,
                        logoAsset = ChannelSkinImageAssets(
                            darkModeURL = advertiser.imageAsset.darkModeUrl,
                            lightModeURL = advertiser.imageAsset.lightModeUrl
                        )
                    ),
                    placements = channelSkin.placements.map { it.toChannelSkinPlacement() }
                )
            )
        )
    }

    /**
     * Only the Android banner location and solid-colour backgrounds are drawn by the app; any
     * other value is kept as NotSupported.
     */
    private fun CreatorSponsorshipsPubSubChannelSkinPlacement.toChannelSkinPlacement() = ChannelSkinPlacement(
        location = if (location == ANDROID_BANNER_LOCATION) ChannelSkinLocation.AndroidBanner else ChannelSkinLocation.NotSupported,
        backgroundType = if (backgroundType == SOLID_COLOR_BACKGROUND) {
            ChannelSkinBackgroundType.SolidColor
        } else {
            // The comparison is exact, so any other spelling or case lands here. hexColorCode
            // below is copied whatever the background type is.
            ChannelSkinBackgroundType.NotSupported
        },
        hexColorCode = colorHexCode
    )

    private companion object {
        // The values of the backend's ActivationState, SponsorshipLocation and
        // SponsorshipBackgroundType enums.
        const val ACTIVE_STATE = "ACTIVE"
        const val ANDROID_BANNER_LOCATION = "ANDROID_BANNER"
        const val SOLID_COLOR_BACKGROUND = "SOLID_COLOR"
    }
}
