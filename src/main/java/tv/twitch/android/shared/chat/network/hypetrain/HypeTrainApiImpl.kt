/*
 * Fetches a channel's current hype train state. It runs the V2 execution GraphQL query through
 * GraphQlService and hands the query data to HypeTrainGqlParser, which returns an Ongoing,
 * Approaching or None response inside the Single.
 */
package tv.twitch.android.shared.chat.network.hypetrain

import io.reactivex.Single
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.api.HypeTrainApi
import tv.twitch.android.shared.chat.pub.model.HypeTrainResponse
import tv.twitch.gql.GetHypeTrainExecutionV2Query
import javax.inject.Inject

class HypeTrainApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val gqlParser: HypeTrainGqlParser,
) : HypeTrainApi {

    override fun getHypeTrain(channelId: String): Single<HypeTrainResponse> =
        gqlService.singleForQuery(
            GetHypeTrainExecutionV2Query(channelId),
            gqlParser::parseHypeTrainV2Response,
        )

}
