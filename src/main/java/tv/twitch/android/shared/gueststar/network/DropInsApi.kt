/*
 * Implements IDropInsApi by turning each call into one GraphQL query or mutation on GraphQlService
 * and returning the mapped result as a Single. Only the active-request query takes no host id. For
 * the two mutations and the active-request query, the mapping is handed to DropInsParser, so their
 * error and missing-field handling lives there.
 */
package tv.twitch.android.shared.gueststar.network

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.gueststar.pub.IDropInsApi
import tv.twitch.android.shared.gueststar.pub.models.dropins.CancelDropInRequestResponse
import tv.twitch.android.shared.gueststar.pub.models.dropins.DropInRequestResponse
import tv.twitch.android.shared.gueststar.pub.models.dropins.MakeDropInRequestResponse
import tv.twitch.gql.ActiveDropInQuery
import tv.twitch.gql.AddDropInRequestMutation
import tv.twitch.gql.CanDropInQuery
import tv.twitch.gql.CancelDropInRequestMutation
import tv.twitch.gql.type.CancelGuestStarActiveDropInInput
import tv.twitch.gql.type.SetGuestStarActiveDropInInput

class DropInsApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val dropInsParser: DropInsParser,
) : IDropInsApi {
    /**
     * A null user, a null self or a null flag all give false, so a missing answer reads as not
     * allowed rather than as an error.
     */
    override fun canDropIn(hostId: String): Single<Boolean> {
        return graphQlService.singleForQuery(
            CanDropInQuery(hostId),
            { data -> data.user?.self?.canGuestStarDropIn ?: false },
            true
        )
    }

    override fun cancelDropInRequest(hostId: String): Single<CancelDropInRequestResponse> {
        return graphQlService.singleForMutation(
            CancelDropInRequestMutation(
                CancelGuestStarActiveDropInInput(
                    hostID = hostId
                )
            ),
            dropInsParser::parseCancelDropInRequestResponse
        )
    }

    /**
     * Takes no host id, unlike the other calls; the parser returns NotFound when no active request
     * comes back.
     */
    override fun getDropInRequest(): Single<DropInRequestResponse> {
        return graphQlService.singleForQuery(
            ActiveDropInQuery(),
            dropInsParser::parseDropInRequest,
            true
        )
    }

    override fun makeDropInRequest(hostId: String): Single<MakeDropInRequestResponse> {
        return graphQlService.singleForMutation(
            AddDropInRequestMutation(
                SetGuestStarActiveDropInInput(
                    hostID = hostId
                )
            ),
            dropInsParser::parseAddDropInRequestResponse
        )
    }
}
