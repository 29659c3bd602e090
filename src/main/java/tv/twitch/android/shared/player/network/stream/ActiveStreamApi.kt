/*
 * Fetches a channel's active stream over GraphQL, by numeric id or by login name, and passes each
 * query's data to ActiveStreamParser to build an optional ActiveStreamResponse.
 */
package tv.twitch.android.shared.player.network.stream

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.ActiveStreamResponse
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.util.Optional
import tv.twitch.gql.ActiveStreamByIdQuery
import tv.twitch.gql.ActiveStreamByNameQuery

class ActiveStreamApi @Inject constructor(
    private val gqlService: GraphQlService,
    private val parser: ActiveStreamParser
) {

    /**
     * The Int id is sent as its decimal string, and a missing user gives the parser null
     * fragments.
     */
    fun getActiveStreamById(id: Int): Single<Optional<ActiveStreamResponse>> =
            gqlService.singleForQuery(
                    ActiveStreamByIdQuery(id.toString()),
                    { data ->
                        parser.parseActiveStreamResponse(data.user?.activeStreamResponseModelFragment, data.user?.adPropertiesFragment)
                    },
                    forceNetworkFetch = false
            )

    /**
     * The whole login result goes to the parser, so a user error can be told apart from a found
     * user.
     */
    fun getActiveStreamByName(channelName: String): Single<Optional<ActiveStreamResponse>> =
            gqlService.singleForQuery(
                    ActiveStreamByNameQuery(channelName),
                    { data ->
                        parser.parseActiveStreamUserResponse(data.userResultByLogin)
                    },
                    forceNetworkFetch = false
            )
}
