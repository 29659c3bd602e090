/*
 * Claims a community moment: claimMoment wraps the id in a ClaimMomentMutation, sends it through
 * GraphQlService and has CommunityMomentsParser turn the reply into a CommunityMomentModel.
 */
package tv.twitch.android.shared.chat.network.moments

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.api.CommunityMomentsApi
import tv.twitch.android.shared.chat.pub.model.CommunityMomentModel
import tv.twitch.gql.ClaimMomentMutation

class CommunityMomentsApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val communityMomentsParser: CommunityMomentsParser
) : CommunityMomentsApi {

    override fun claimMoment(momentId: String): Single<CommunityMomentModel> {
        val mutation = ClaimMomentMutation(momentId)
        // The parser runs on the reply data, and the Single emits its result.
        return gqlService.singleForMutation(mutation, communityMomentsParser::parseCommunityMomentClaimResponse)
    }
}
