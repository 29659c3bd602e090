/*
 * Converts cheer GraphQL data into app cheermote models, both for one channel's cheer groups and
 * for the global cheer config. Both entry points flatten groups of cheermote fragments through
 * parseCheermoteGroups, where each cheermote gets its group's template URL and one shared display
 * config. The global path first parses the display config from the same response and then attaches
 * it to every global cheermote, while the channel path takes the config from its caller. The
 * nested helpers copy campaign, threshold, user info and tier fields one to one.
 */
package tv.twitch.android.api.parsers

import javax.inject.Inject
import tv.twitch.android.models.bits.Cheermote
import tv.twitch.android.models.bits.CheermoteAnimationType
import tv.twitch.android.models.bits.CheermoteBackgroundTheme
import tv.twitch.android.models.bits.CheermoteCampaign
import tv.twitch.android.models.bits.CheermoteCampaignThreshold
import tv.twitch.android.models.bits.CheermoteCampaignUserInfo
import tv.twitch.android.models.bits.CheermoteColorConfig
import tv.twitch.android.models.bits.CheermoteDisplayConfig
import tv.twitch.android.models.bits.CheermoteDisplayType
import tv.twitch.android.models.bits.CheermoteTier
import tv.twitch.android.models.bits.CheermoteType
import tv.twitch.android.models.bits.GlobalCheerConfig
import tv.twitch.android.shared.api.pub.bits.GlobalCheerConfigResponse
import tv.twitch.gql.CheerInfoQuery
import tv.twitch.gql.GlobalCheerConfigQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CheermoteGroupFragment
import tv.twitch.gql.type.CheermoteType as GqlCheermoteType

class CheerInfoModelParser @Inject constructor() {
    /**
     * The campaign keeps its thresholds in response order, and its user info is null when the
     * response has no self entry.
     */
    private fun createCampaign(campaign: CheermoteFragment.Campaign) =
        CheermoteCampaign(
            id = campaign.id,
            bitsTotal = campaign.bitsTotal,
            bitsUsed = campaign.bitsUsed,
            brandImageURL = campaign.brandImageURL,
            brandName = campaign.brandName,
            minimumBitsAmount = campaign.minimumBitsAmount,
            userLimit = campaign.userLimit,
            campaignUserInfo = campaign.self?.let {
                createCampaignUserInfo(it)
            },
            campaignThreshold = campaign.thresholds.map {
                createCampaignThreshold(it)
            }
        )

    private fun createCampaignThreshold(threshold: CheermoteFragment.Threshold) =
        CheermoteCampaignThreshold(
            matchedPercent = threshold.matchedPercent,
            minimumBits = threshold.minimumBits
        )


    private fun createCampaignUserInfo(self: CheermoteFragment.Self) =
        CheermoteCampaignUserInfo(
            bitsused = self.bitsUsed,
            canBeSponsored = self.canBeSponsored
        )


    /**
     * The tier's bits value becomes its minimum bits amount.
     */
    private fun createTiers(tier: CheermoteFragment.Tier) = CheermoteTier(
        minBitsAmount = tier.bits,
        canShowInBitsCard = tier.canShowInBitsCard
    )

    private fun parseCheermote(
        prefixModel: CheermoteFragment,
        displayConfig: CheermoteDisplayConfig,
        template: String
    ) =
        Cheermote(
            id = prefixModel.id,
            prefix = prefixModel.prefix,
            type = parseCheermoteType(prefixModel.type),
            tiers = prefixModel.tiers.map {
                createTiers(it)
            },
            campaign = prefixModel.campaign?.let { createCampaign(it) },
            displayConfig = displayConfig,
            templateUrl = template
        )

    /**
     * Output follows group order, then node order within each group. For example, groups with 2
     * and 3 nodes give 5 cheermotes, and the first 2 use the first group's template URL.
     */
    private fun parseCheermoteGroups(
        cheermoteGroups: List<CheermoteGroupFragment>,
        displayConfig: CheermoteDisplayConfig
    ) = cheermoteGroups.flatMap { group ->
        group.nodes.map { node ->
            parseCheermote(
                prefixModel = node.cheermoteFragment,
                displayConfig = displayConfig,
                template = group.templateURL
            )
        }
    }

    /**
     * The when covers the GraphQL enum exhaustively, so a value added to that enum stops
     * compilation until it is mapped here.
     */
    private fun parseCheermoteType(type: GqlCheermoteType): CheermoteType {
        return when (type) {
            GqlCheermoteType.CUSTOM -> tv.twitch.android.models.bits.CheermoteType.CUSTOM
            GqlCheermoteType.SPONSORED -> tv.twitch.android.models.bits.CheermoteType.SPONSORED
            GqlCheermoteType.FIRST_PARTY -> tv.twitch.android.models.bits.CheermoteType.FIRST_PARTY
            GqlCheermoteType.THIRD_PARTY -> tv.twitch.android.models.bits.CheermoteType.THIRD_PARTY
            GqlCheermoteType.DISPLAY_ONLY -> tv.twitch.android.models.bits.CheermoteType.DISPLAY_ONLY
            GqlCheermoteType.DEFAULT -> tv.twitch.android.models.bits.CheermoteType.DEFAULT
            GqlCheermoteType.ANONYMOUS -> tv.twitch.android.models.bits.CheermoteType.ANONYMOUS
            GqlCheermoteType.CHARITY -> tv.twitch.android.models.bits.CheermoteType.CHARITY
            GqlCheermoteType.UNKNOWN -> CheermoteType.DISPLAY_ONLY
            GqlCheermoteType.UNKNOWN__ -> CheermoteType.UNKNOWN
        }
    }

    /*
parses model received from cheerInfo query
*/
    fun parseCheerInfoModel(
        data: CheerInfoQuery.Data,
        displayConfig: CheermoteDisplayConfig
    ): List<Cheermote> {
        // A missing user, cheer or group list gives an empty list rather than an error.
        val cheerGroups = data.user?.cheer?.cheerGroups?.map {
            it.cheermoteGroupFragment
        }
            ?: emptyList()
        return parseCheermoteGroups(cheerGroups, displayConfig)
    }

    /**
     * Backgrounds that fromString cannot map are dropped, every colour and order entry is kept,
     * and scales pass through unchanged.
     */
    private fun parseDisplayConfig(cheerConfig: GlobalCheerConfigQuery.DisplayConfig): CheermoteDisplayConfig {
        return CheermoteDisplayConfig(
            backgrounds = cheerConfig.backgrounds.mapNotNull { background -> CheermoteBackgroundTheme.fromString(background) },
            colorConfigs = cheerConfig.colors.map {
                CheermoteColorConfig(
                    bitsAmount = it.bits,
                    colorHex = it.color
                )
            },
            order = cheerConfig.order.map { cheermoteType ->
                parseCheermoteType(cheermoteType)
            },
            scales = cheerConfig.scales,
            displayTypes = cheerConfig.types.mapNotNull { type ->
                when (CheermoteAnimationType.fromString(type.animation)) {
                    // A display type whose animation string fromString does not recognise is left
                    // out of the list.
                    null -> null
                    else -> CheermoteDisplayType(
                        animation = CheermoteAnimationType.fromString(type.animation)!!,
                        extension = type.extension
                    )
                }
            }
        )
    }

    /**
     * The display config is built before the cheermotes because every global cheermote carries
     * that same config.
     */
    fun parseGlobalCheerConfig(data: GlobalCheerConfigQuery.Data): GlobalCheerConfigResponse {
        val displayConfig = parseDisplayConfig(data.cheerConfig.displayConfig)
            ?: return GlobalCheerConfigResponse.Error(NullPointerException())

        val globalCheerGroups = data.cheerConfig.globalCheerGroups.map { group -> group.cheermoteGroupFragment }
        val globalCheermotes = parseCheermoteGroups(globalCheerGroups, displayConfig)
        return GlobalCheerConfigResponse.Success(GlobalCheerConfig(displayConfig, globalCheermotes))
    }
}
