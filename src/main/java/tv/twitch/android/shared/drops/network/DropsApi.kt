/*
 * Wraps four drops GraphQL operations behind Rx Singles: two queries (a channel's available drops
 * and one drop instance's eligibility) and two mutations (claiming rewards and permanently
 * dismissing a campaign's highlight in a channel). Each method builds the generated operation
 * object and hands it to GraphQlService, together with a translator that picks the needed field
 * out of the response data. The three private translators share one shape: they return the field,
 * or, if it is missing, report an IllegalStateException through ThrowableUtil and return null.
 */
package tv.twitch.android.shared.drops.network

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.util.ThrowableUtil
import tv.twitch.gql.ChannelAvailableDropsQuery
import tv.twitch.gql.ClaimDropRewardsMutation
import tv.twitch.gql.DropEligibilityQuery
import tv.twitch.gql.PermanentlyDismissDropMutation

@Singleton
class DropsApi @Inject constructor(private val graphQlService: GraphQlService) {

    /**
     * The channel id is converted to a string here because the query constructor takes one.
     */
    fun getAvailableDropsInChannel(channelId: Int): Single<ChannelAvailableDropsQuery.Channel> {
        return graphQlService.singleForQuery(
            ChannelAvailableDropsQuery(channelId.toString()),
            ::translateChannelAvailableDropsResponse,
            true
        )
    }

    fun getDropEligibility(dropInstanceId: String): Single<DropEligibilityQuery.DropEligibility> {
        return graphQlService.singleForQuery(
            DropEligibilityQuery(dropInstanceId),
            ::translateDropEligibilityResponse,
            true
        )
    }

    fun claimDrop(dropInstanceId: String): Single<ClaimDropRewardsMutation.ClaimDropRewards> {
        return graphQlService.singleForMutation(
            ClaimDropRewardsMutation(dropInstanceId),
            ::translateClaimDropResponse
        )
    }

    fun permanentlyDismissDrop(campaignId: String, channelId: String): Single<Boolean> {
        return graphQlService.singleForMutation(
            PermanentlyDismissDropMutation(campaignId, channelId),
            { data -> data.setDropsCommunityHighlightToHidden?.isHidden == true }
        )
    }

    private fun translateChannelAvailableDropsResponse(data: ChannelAvailableDropsQuery.Data): ChannelAvailableDropsQuery.Channel? {
        // The return inside let exits the whole translator, not just the lambda, so the null below
        // becomes the function's result when channel is missing.
        return data.channel ?: let {
            ThrowableUtil.throwInDebug(
                IllegalStateException("GraphQL bad response"),
                "channel data is missing in response"
            )
            return null
        }
    }

    private fun translateDropEligibilityResponse(data: DropEligibilityQuery.Data): DropEligibilityQuery.DropEligibility? {
        return data.dropEligibility ?: let {
            ThrowableUtil.throwInDebug(
                IllegalStateException("GraphQL bad response"),
                "drop eligibility data is missing in response"
            )
            return null
        }
    }

    private fun translateClaimDropResponse(data: ClaimDropRewardsMutation.Data): ClaimDropRewardsMutation.ClaimDropRewards? {
        return data.claimDropRewards ?: let {
            ThrowableUtil.throwInDebug(
                IllegalStateException("GraphQL bad response"),
                "claim drop rewards data is missing in response"
            )
            return null
        }
    }
}
