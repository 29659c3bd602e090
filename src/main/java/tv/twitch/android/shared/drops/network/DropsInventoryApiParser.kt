/*
 * Converts GraphQL drop responses (inventory, campaigns, the current drop session and claim
 * results) into the app's own drop models. Public parse methods turn each drop fragment into a
 * time-based, event-based or manual-trigger model through the private helpers. Campaign parsers
 * then pass those lists to parseUserCampaignModel, which adds the campaign-level fields. Every
 * start, end and last-awarded date goes through the injected CoreDateUtil, the class's only field,
 * so the methods can be called in any order. Missing optional lists become empty lists, and
 * missing strings or flags take fixed defaults.
 */
package tv.twitch.android.shared.drops.network

import javax.inject.Inject
import tv.twitch.android.shared.drops.pub.DropClaimResponse
import tv.twitch.android.shared.drops.pub.DropClaimStatus
import tv.twitch.android.shared.drops.pub.models.DropBenefitModel
import tv.twitch.android.shared.drops.pub.models.DropRewardModel
import tv.twitch.android.shared.drops.pub.models.DropSession
import tv.twitch.android.shared.drops.pub.models.DropsCampaignStatus
import tv.twitch.android.shared.drops.pub.models.EventBasedDropModel
import tv.twitch.android.shared.drops.pub.models.ManualTriggerDropModel
import tv.twitch.android.shared.drops.pub.models.TimeBasedDropModel
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.ClaimDropRewardsMutation
import tv.twitch.gql.CurrentDropSessionQuery
import tv.twitch.gql.UserDropCampaignQuery
import tv.twitch.gql.UserInventoryQuery
import tv.twitch.gql.ViewerDropsCampaignsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropBenefitEdgeFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EventBasedDropModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ManualTriggerDropModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment
import tv.twitch.gql.type.DropCampaignStatus
import tv.twitch.gql.type.DropInstanceEligibilityStatus

class DropsInventoryApiParser @Inject constructor(private val coreDateUtil: CoreDateUtil) {

    /**
     * Maps the server campaign status onto the app enum one-to-one by name; any value not listed
     * here falls through to UNKNOWN instead of failing.
     */
    private fun mapDropCampaignStatus(status: DropCampaignStatus): DropsCampaignStatus {
        return when (status) {
            DropCampaignStatus.ACTIVE -> DropsCampaignStatus.ACTIVE
            DropCampaignStatus.DISABLED -> DropsCampaignStatus.DISABLED
            DropCampaignStatus.EXPIRED -> DropsCampaignStatus.EXPIRED
            DropCampaignStatus.TEST -> DropsCampaignStatus.TEST
            DropCampaignStatus.UPCOMING -> DropsCampaignStatus.UPCOMING
            else -> DropsCampaignStatus.UNKNOWN
        }
    }

    /**
     * When claimDropRewards is null, the drop type id is null and the null status maps to
     * CANNOT_CLAIM. isUserAccountConnected then defaults to true, so a missing payload is not
     * reported as a disconnected account.
     */
    fun mapDropClaimResponse(data: ClaimDropRewardsMutation.Data): DropClaimResponse {
        return DropClaimResponse(
            data.claimDropRewards?.dropType?.id,
            mapDropClaimStatus(data.claimDropRewards?.status),
            data.claimDropRewards?.isUserAccountConnected ?: true
        )
    }

    /**
     * Both ELIGIBLE_FOR_ALL and LIMITED count as a successful claim, and
     * DROP_INSTANCE_ALREADY_CLAIMED stays distinct so a repeat claim can be told apart. A null
     * status, and every other value, becomes CANNOT_CLAIM.
     */
    private fun mapDropClaimStatus(status: DropInstanceEligibilityStatus?): DropClaimStatus {
        return when (status) {
            DropInstanceEligibilityStatus.ELIGIBLE_FOR_ALL,
            DropInstanceEligibilityStatus.LIMITED -> DropClaimStatus.CLAIM_SUCCESS

            DropInstanceEligibilityStatus.DROP_INSTANCE_ALREADY_CLAIMED -> DropClaimStatus.ALREADY_CLAIMED

            else -> DropClaimStatus.CANNOT_CLAIM
        }
    }

    /**
     * Combines the benefit's own fields with the edge-level entitlementLimit; a benefit with no
     * game gets an empty gameName rather than null.
     */
    private fun parseBenefit(fragment: DropBenefitEdgeFragment): DropBenefitModel {
        return DropBenefitModel(
            id = fragment.benefit.id,
            imageAssetUrl = fragment.benefit.imageAssetURL,
            entitlementLimit = fragment.entitlementLimit,
            name = fragment.benefit.name,
            gameName = fragment.benefit.game?.name ?: ""
        )
    }

    /**
     * Manual-trigger drops carry only a schedule, a claim duration and benefits, with no progress
     * or mission fields. Their dates are standardized the same way as the other drop kinds.
     */
    private fun parseManualTriggerDrop(
        fragment: ManualTriggerDropModelFragment
    ): ManualTriggerDropModel {
        return ManualTriggerDropModel(
            id = fragment.id,
            name = fragment.name,
            startAt = coreDateUtil.getStandardizeDateString(fragment.startAt),
            endAt = coreDateUtil.getStandardizeDateString(fragment.endAt),
            claimDurationSeconds = fragment.claimDurationSeconds,
            benefits = parseDropBenefits(fragment)
        )
    }

    /**
     * The three parseDropBenefits overloads share one body because each fragment type exposes its
     * own benefitEdges type. A null edge list yields an empty list, and present edges are
     * converted in their original order.
     */
    private fun parseDropBenefits(fragment: TimeBasedDropModelFragment): List<DropBenefitModel> =
        fragment.benefitEdges?.map { parseBenefit(it.dropBenefitEdgeFragment) }
            ?: emptyList()

    private fun parseDropBenefits(fragment: EventBasedDropModelFragment): List<DropBenefitModel> =
        fragment.benefitEdges?.map { parseBenefit(it.dropBenefitEdgeFragment) }
            ?: emptyList()

    private fun parseDropBenefits(fragment: ManualTriggerDropModelFragment): List<DropBenefitModel> =
        fragment.benefitEdges?.map { parseBenefit(it.dropBenefitEdgeFragment) } ?: emptyList()

    /**
     * A null currentUser, inventory or gameEventDrops returns an empty list. Null entries inside
     * the list are dropped before mapping, so the result has one model per non-null reward.
     */
    fun parseDropAwardInventory(data: UserInventoryQuery.Data): List<DropRewardModel> {
        return data.currentUser?.inventory?.gameEventDrops?.filterNotNull()
            ?.map { parseUserDropReward(it.inventoryUserDropReward) } ?: emptyList()
    }

    /**
     * In-progress campaigns include the viewer's self edge for each drop, so the progress fields
     * are filled in. Only time-based drops are parsed here, so the event-based and manual-trigger
     * lists stay empty.
     */
    fun parseDropCampaignsInProgressResponse(response: UserInventoryQuery.DropCampaignsInProgress): UserDropCampaignModel {
        val timeBasedDrops = response.timeBasedDrops?.map {
            parseTimeBasedDrop(it.timeBasedDropModelFragment, it.timeBasedDropSelfEdgeFragment)
        } ?: emptyList()
        return parseUserCampaignModel(response.dropCampaignModelFragment, timeBasedDrops)
    }

    /**
     * The session is Active only when a channel id is present, and the game is optional. For
     * example, channel "123" with no game gives Active("123", "", ""), while a null channel gives
     * Inactive whatever the game holds.
     */
    fun parseDropSession(data: CurrentDropSessionQuery.DropCurrentSession): DropSession {
        val channelId = data.channel?.id
        if (channelId != null) {
            return DropSession.Active(
                channelId = channelId,
                gameId = data.game?.id ?: "",
                gameName = data.game?.name ?: ""
            )
        }
        return DropSession.Inactive
    }

    fun parseEventBasedDrop(response: EventBasedDropModelFragment): EventBasedDropModel {
        return EventBasedDropModel(
            id = response.id,
            name = response.name,
            startAt = coreDateUtil.getStandardizeDateString(response.startAt),
            endAt = coreDateUtil.getStandardizeDateString(response.endAt),
            claimDurationSeconds = response.claimDurationSeconds,
            missionName = response.missionName,
            missionDescription = response.missionDescription,
            benefits = parseDropBenefits(response)
        )
    }

    /**
     * Static drop data comes from response, and the viewer's progress comes from fragment. When
     * fragment or its self is null, minutesWatched and currentDropsSubs are 0, hasMetPreconditions
     * and isClaimed are false, and dropInstanceId is null. For example, requiredMinutesWatched 120
     * with no self edge gives minutesRequired 120 and minutesWatched 0.
     */
    fun parseTimeBasedDrop(
        response: TimeBasedDropModelFragment,
        fragment: TimeBasedDropSelfEdgeFragment? = null
    ): TimeBasedDropModel {
        // hasPrecondition is true only when preconditionDrops is non-null and holds at least one
        // entry.
        return TimeBasedDropModel(
            id = response.id,
            name = response.name,
            startAt = coreDateUtil.getStandardizeDateString(response.startAt),
            endAt = coreDateUtil.getStandardizeDateString(response.endAt),
            minutesRequired = response.requiredMinutesWatched,
            minutesWatched = fragment?.self?.currentMinutesWatched ?: 0,
            requiredDropsSubs = response.requiredSubs,
            currentDropsSubs = fragment?.self?.currentSubs ?: 0,
            hasMetPreconditions = fragment?.self?.hasPreconditionsMet ?: false,
            isClaimed = fragment?.self?.isClaimed ?: false,
            hasPrecondition = response.preconditionDrops?.isNotEmpty() ?: false,
            benefits = parseDropBenefits(response),
            dropInstanceId = fragment?.self?.dropInstanceID
        )
    }

    /**
     * Shared final step of every campaign parser: copies the campaign-level fields and attaches
     * whichever drop lists the caller built, each defaulting to empty. A missing game gives empty
     * gameId, gameName and boxArtUrl, while ownerName stays nullable. Without a summary,
     * isPermanentlyDismissible is false.
     */
    fun parseUserCampaignModel(
        campaignFragment: DropCampaignModelFragment,
        timeBasedDropsList: List<TimeBasedDropModel> = emptyList(),
        eventBasedDropsList: List<EventBasedDropModel> = emptyList(),
        manualTriggerDropsList: List<ManualTriggerDropModel> = emptyList()
    ): UserDropCampaignModel {
        return UserDropCampaignModel(
            id = campaignFragment.id,
            name = campaignFragment.name,
            gameId = campaignFragment.game?.id ?: "",
            gameName = campaignFragment.game?.name ?: "",
            boxArtUrl = campaignFragment.game?.boxArtURL ?: "",
            ownerName = campaignFragment.owner?.name,
            imageUrl = campaignFragment.imageURL,
            connectionUrl = campaignFragment.accountLinkURL,
            detailsUrl = campaignFragment.detailsURL,
            startAt = coreDateUtil.getStandardizeDateString(campaignFragment.startAt),
            endAt = coreDateUtil.getStandardizeDateString(campaignFragment.endAt),
            isAccountConnected = campaignFragment.self.isAccountConnected,
            timeBasedDrops = timeBasedDropsList,
            eventBasedDrops = eventBasedDropsList,
            manualTriggerDrops = manualTriggerDropsList,
            status = mapDropCampaignStatus(campaignFragment.status),
            isPermanentlyDismissible = campaignFragment.summary?.isPermanentlyDismissible ?: false
        )
    }

    /**
     * The only parser that fills all three drop kinds. Its time-based drops get no self edge, so
     * their progress fields take the zero and false defaults from parseTimeBasedDrop.
     */
    fun parseUserDropCampaignResponse(response: UserDropCampaignQuery.DropCampaign): UserDropCampaignModel {
        val timeBasedDrops =
            response.timeBasedDrops?.map { parseTimeBasedDrop(it.timeBasedDropModelFragment) }
                ?: emptyList()
        val eventBasedDrops =
            response.eventBasedDrops?.map { parseEventBasedDrop(it.eventBasedDropModelFragment) }
                ?: emptyList()
        val manualTriggerBasedDrops = response.manualTriggerBasedDrops?.map {
            parseManualTriggerDrop(it.manualTriggerDropModelFragment)
        } ?: emptyList()
        return parseUserCampaignModel(
            response.dropCampaignModelFragment,
            timeBasedDrops,
            eventBasedDrops,
            manualTriggerBasedDrops
        )
    }

    /**
     * Arguments are positional, so reordering them changes which model field receives which value.
     * The game name falls back to an empty string, and lastAwardedAt is standardized like the
     * other dates.
     */
    fun parseUserDropReward(dropReward: InventoryUserDropReward): DropRewardModel {
        return DropRewardModel(
            dropReward.benefit.name,
            dropReward.benefit.id,
            dropReward.benefit.game?.name ?: "",
            dropReward.benefit.imageAssetURL,
            coreDateUtil.getStandardizeDateString(dropReward.lastAwardedAt),
            dropReward.totalCount,
            dropReward.isConnected,
            dropReward.benefit.accountLinkURL
        )
    }

    /**
     * Passes each drop's self edge the same way parseDropCampaignsInProgressResponse does, so
     * viewer progress is filled in. Only time-based drops are attached to the campaign.
     */
    fun parseViewerDropCampaigns(response: ViewerDropsCampaignsQuery.ViewerDropCampaign): UserDropCampaignModel {
        val timeBasedDrops =
            response.timeBasedDrops?.map {
                parseTimeBasedDrop(
                    it.timeBasedDropModelFragment,
                    it.timeBasedDropSelfEdgeFragment
                )
            } ?: emptyList()
        return parseUserCampaignModel(response.dropCampaignModelFragment, timeBasedDrops)
    }
}
