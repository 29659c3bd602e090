/*
 * Implements IShoutoutsApi over GraphQlService, sending one mutation and two queries. Each call
 * wraps the request in a Single and passes the matching CreateShoutoutParser method as the
 * transformer. The parser therefore decides the shape of every emitted response, while this class
 * only builds the GraphQL operation from the login arguments.
 */
package tv.twitch.android.shared.shoutouts.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.shoutouts.pub.CreateShoutoutResponse
import tv.twitch.android.shared.shoutouts.pub.IShoutoutsApi
import tv.twitch.android.shared.shoutouts.pub.ShoutoutHighlightStatusResponse
import tv.twitch.android.shared.shoutouts.pub.ShoutoutModelResponse
import tv.twitch.gql.CreateShoutoutMutation
import tv.twitch.gql.ShoutoutHighlightStatusQuery
import tv.twitch.gql.ShoutoutQuery
import tv.twitch.gql.type.CreateShoutoutInput

class ShoutoutsApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val createShoutoutParser: CreateShoutoutParser
) : IShoutoutsApi {

    /**
     * The parser maps the mutation's error to a public code and passes cooldownEndsAt through.
     */
    override fun createShoutout(
        channelLogin: String,
        sourceLogin: String,
        targetLogin: String
    ): Single<CreateShoutoutResponse> {
        // The source login is sent as the caller login; channel and target logins keep their
        // names.
        return graphQlService.singleForMutation(
            CreateShoutoutMutation(
                input = CreateShoutoutInput(
                    callerLogin = sourceLogin,
                    channelLogin = channelLogin,
                    targetLogin = targetLogin
                )
            ),
            transformer =
            createShoutoutParser::parseCreateShoutoutResponse
        )
    }

    /**
     * Not part of IShoutoutsApi. Only the two logins go into the query; shoutoutId never reaches
     * the server and is attached to the parsed model afterwards.
     */
    fun getShoutout(
        channelLogin: String,
        targetLogin: String,
        shoutoutId: String
    ): Single<ShoutoutModelResponse> {
        return graphQlService.singleForQuery(
            ShoutoutQuery(
                channelLogin = channelLogin,
                targetLogin = targetLogin
            ),
            {
                // The lambda captures shoutoutId, so each Single is tied to the id given to this
                // call.
                createShoutoutParser.parseGetShoutoutResponse(it, shoutoutId)
            }

        )
    }

    /**
     * The parser returns null when the query result has no user or self for the target login.
     */
    override fun getShoutoutHighlightStatus(targetLogin: String): Single<ShoutoutHighlightStatusResponse> {
        return graphQlService.singleForQuery(
            ShoutoutHighlightStatusQuery(targetLogin = targetLogin),
            createShoutoutParser::parseShoutoutHighlightStatusResponse
        )
    }

}
