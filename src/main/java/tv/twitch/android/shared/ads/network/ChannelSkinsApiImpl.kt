/*
 * Fetches a channel's skin by login and converts the GraphQL data into a response that is either
 * unavailable or a skin with its render context. The conversion is a private extension on the
 * query data. It builds the campaign, audience policy and advertiser from the skin, and maps each
 * placement through a second extension that reduces unsupported locations and backgrounds to
 * NotSupported. The render context mixes viewer data and channel data from the same response.
 */
package tv.twitch.android.shared.ads.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.ads.sponsored.ChannelSkin
import tv.twitch.android.models.ads.sponsored.ChannelSkinActivationFacet
import tv.twitch.android.models.ads.sponsored.ChannelSkinActivationFacetAdvertiser
import tv.twitch.android.models.ads.sponsored.ChannelSkinAdsAudiencePolicy
import tv.twitch.android.models.ads.sponsored.ChannelSkinBackgroundType
import tv.twitch.android.models.ads.sponsored.ChannelSkinImageAssets
import tv.twitch.android.models.ads.sponsored.ChannelSkinLocation
import tv.twitch.android.models.ads.sponsored.ChannelSkinPlacement
import tv.twitch.android.models.ads.sponsored.ChannelSkinRenderContext
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.ads.pub.network.ChannelSkinsApi
import tv.twitch.android.shared.ads.pub.network.ChannelSkinsResponse
import tv.twitch.gql.ChannelSkinsQuery
import tv.twitch.gql.type.SponsorshipBackgroundType
import tv.twitch.gql.type.SponsorshipLocation

/**
 * The channel's current skin, with what the viewer's account says about showing it (Turbo, an
 * ad-free subscription) and the creator's avatar.
 */
class ChannelSkinsApiImpl @Inject constructor(
    private val graphQlService: GraphQlService
) : ChannelSkinsApi {

    override fun fetchLiveChannelSkinsData(channelName: String): Single<ChannelSkinsResponse> {
        return graphQlService.singleForQuery(
            ChannelSkinsQuery(channelLogin = channelName),
            { data -> data.toChannelSkinsResponse() }
        )
    }

    /**
     * Reads both the channel and the viewer fields of one response, so the skin and the render
     * context always describe the same fetch.
     */
    private fun ChannelSkinsQuery.Data.toChannelSkinsResponse(): ChannelSkinsResponse {
        // A missing channel and a channel without a skin both give ChannelSkinUnavailable rather
        // than an error.
        val channel = channel ?: return ChannelSkinsResponse.ChannelSkinUnavailable
        val skin = channel.sponsorships?.channelSkin ?: return ChannelSkinsResponse.ChannelSkinUnavailable
        // The viewer fields have defaults, so a result is still built when the current user or
        // subscription data is absent: hasTurbo and hasAdFreeSubscription become false when any
        // link in their chain is null, and the avatar url becomes an empty string.
        return ChannelSkinsResponse.QueryResult(
            channelSkin = ChannelSkin(
                campaignID = skin.campaign,
                campaignInstanceID = skin.campaignInstance.id,
                activationID = skin.activation.id,
                activationProgressionID = skin.activationProgression,
                adsAudiencePolicy = ChannelSkinAdsAudiencePolicy(
                    showToTurbo = skin.adsAudiencePolicy.shouldShowToTurbo,
                    showToChannelSubs = skin.adsAudiencePolicy.shouldShowToChannelSubscriber
                ),
                facet = ChannelSkinActivationFacet(
                    advertiser = ChannelSkinActivationFacetAdvertiser(
                        name = skin.advertiser.name,
                        ctaMessage = skin.advertiser.ctaMessage,
                        ctaUrl = skin.advertiser.ctaURL,
                        logoAsset = ChannelSkinImageAssets(
                            darkModeURL = skin.advertiser.imageAsset.darkModeURL,
                            lightModeURL = skin.advertiser.imageAsset.lightModeURL
                        )
                    ),
                    placements = skin.placements.map { it.toChannelSkinPlacement() }
                )
            ),
            renderContext = ChannelSkinRenderContext(
                hasTurbo = currentUser?.hasTurbo ?: false,
                hasAdFreeSubscription = user?.self?.subscriptionBenefit?.product?.hasAdFree ?: false,
                creatorAvatarUrl = user?.profileImageURL.orEmpty(),
                channelID = channel.id
            )
        )
    }

    /**
     * As in the pub-sub updates: only the Android banner and solid-colour backgrounds are drawn.
     */
    private fun ChannelSkinsQuery.Placement.toChannelSkinPlacement() = ChannelSkinPlacement(
        location = if (location == SponsorshipLocation.ANDROID_BANNER) ChannelSkinLocation.AndroidBanner else ChannelSkinLocation.NotSupported,
        backgroundType = if (backgroundType == SponsorshipBackgroundType.SOLID_COLOR) {
            // Any other background type maps to NotSupported, yet the hex colour is still copied,
            // so having a colour alone does not mean the placement will be drawn.
            ChannelSkinBackgroundType.SolidColor
        } else {
            ChannelSkinBackgroundType.NotSupported
        },
        hexColorCode = colorHexCode
    )
}
