/*
 * Implements DropsFetcher by calling DropsApi and mapping each GraphQL result into the shared drop
 * models. Channel campaigns become DropObject lists through DropsInventoryApiParser, and an
 * eligibility response becomes a DropItemChange through DropsDataTranslateUtil.
 */
package tv.twitch.android.shared.drops.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.shared.drops.pub.api.DropsFetcher
import tv.twitch.android.shared.drops.pub.models.DropItemChange
import tv.twitch.android.shared.drops.pub.models.DropObject
import tv.twitch.gql.ChannelAvailableDropsQuery
import tv.twitch.gql.DropEligibilityQuery

class DropsFetcherImpl @Inject constructor(
    private val dropsApi: DropsApi,
    private val dropsInventoryApiParser: DropsInventoryApiParser
) : DropsFetcher {

    private fun translateAvailableDrops(channel: ChannelAvailableDropsQuery.Channel): List<DropObject> {
        // Campaigns whose eventBasedDrops is null or empty are left out, and a null campaign list
        // yields an empty list rather than null.
        return channel.viewerDropCampaigns?.filter { !it.eventBasedDrops.isNullOrEmpty() }?.map { campaign ->
            DropObject(
                campaign.id,
                campaign.imageURL,
                campaign.eventBasedDrops?.map { drop ->
                    dropsInventoryApiParser.parseEventBasedDrop(drop.eventBasedDropModelFragment)
                    }.orEmpty()
            )
        }.orEmpty()
    }

    /**
     * Converts the GraphQL status to the shared enum with fromGql before the util picks the
     * change; the campaign id is taken from the drop type.
     */
    private fun translateDropsEligibility(eligibility: DropEligibilityQuery.DropEligibility) =
        DropsDataTranslateUtil.translateVerifyEligibilityStatus(
            eligibility.drop.id,
            eligibility.dropInstanceID,
            eligibility.status.fromGql(),
            eligibility.claimSecondsRemaining,
            eligibility.dropType.campaign.id
        )

    override fun fetchAvailableDropsInChannel(channelId: Int): Single<List<DropObject>> =
        dropsApi.getAvailableDropsInChannel(channelId).map(::translateAvailableDrops)

    override fun fetchDropEligibility(dropInstanceId: String): Single<DropItemChange> =
        dropsApi.getDropEligibility(dropInstanceId).map(::translateDropsEligibility)
}
