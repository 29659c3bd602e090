/*
 * Wraps chat unban-request GraphQL calls behind UnbanRequestApi, turning each response into the
 * app's own models. Every method builds a query or mutation from its arguments and hands it to
 * GraphQlService together with a mapping function, so each call returns a Single that emits the
 * mapped result. The two read methods delegate parsing to the injected UnbanRequestParser. The
 * mutation methods map error codes inline or through the parser's mapErrorCode.
 */
package tv.twitch.android.shared.chat.network.moderation

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.api.UnbanRequestApi
import tv.twitch.android.shared.chat.pub.model.unbanrequests.ApprovedUnbanRequest
import tv.twitch.android.shared.chat.pub.model.unbanrequests.CreateUnbanRequestError
import tv.twitch.android.shared.chat.pub.model.unbanrequests.CreateUnbanRequestResponse
import tv.twitch.android.shared.chat.pub.model.unbanrequests.ModifyUnbanRequestStatus
import tv.twitch.android.shared.chat.pub.model.unbanrequests.UnbanRequest
import tv.twitch.android.util.Optional
import tv.twitch.gql.AcknowledgeUnbanRequestMutation
import tv.twitch.gql.CancelUnbanRequestMutation
import tv.twitch.gql.CreateUnbanRequestMutation
import tv.twitch.gql.LastApprovedUnbanRequestQuery
import tv.twitch.gql.LastUnbanRequestQuery
import tv.twitch.gql.type.AcknowledgeUnbanRequestInput
import tv.twitch.gql.type.CancelUnbanRequestInput
import tv.twitch.gql.type.CreateUnbanRequestErrorCode
import tv.twitch.gql.type.CreateUnbanRequestInput

class UnbanRequestApiImpl @Inject constructor(private val graphQlService: GraphQlService, private val unbanRequestParser: UnbanRequestParser) : UnbanRequestApi {
    /**
     * The safe-call chain yields null when the payload, its error or the error code is absent, and
     * the elvis then reports SUCCESS. Only a present code reaches mapErrorCode.
     */
    override fun acknowledgeUnbanRequest(requestId: String): Single<ModifyUnbanRequestStatus> {
        return graphQlService.singleForMutation(AcknowledgeUnbanRequestMutation(AcknowledgeUnbanRequestInput(requestId)), { data ->
           data.acknowledgeUnbanRequest?.error?.code?.let(unbanRequestParser::mapErrorCode) ?: ModifyUnbanRequestStatus.SUCCESS
        })
    }

    /**
     * Same mapping as acknowledgeUnbanRequest: a missing error of any kind counts as SUCCESS.
     */
    override fun cancelUnbanRequest(requestId: String): Single<ModifyUnbanRequestStatus> {
        return graphQlService.singleForMutation(CancelUnbanRequestMutation(CancelUnbanRequestInput(requestId)), { data ->
            data.cancelUnbanRequest?.error?.code?.let(unbanRequestParser::mapErrorCode) ?: ModifyUnbanRequestStatus.SUCCESS
        })
    }

    /**
     * Parsing is deferred to the parser, which keeps the last request only if its status is
     * APPROVED.
     */
    override fun checkForApprovedUnbanRequest(channelId: String): Single<Optional<ApprovedUnbanRequest>> {
        return graphQlService.singleForQuery(LastApprovedUnbanRequestQuery(channelId), unbanRequestParser::parseApprovedUnbanRequest)
    }

    /**
     * Both channel and user ids go into the query, and the parser also reads the ban status from
     * the same response.
     */
    override fun getUsersLastUnbanRequest(channelId: String, userId: String): Single<Optional<UnbanRequest>> {
        return graphQlService.singleForQuery(LastUnbanRequestQuery(channelId, userId), unbanRequestParser::parseUnbanRequestResponse)
    }

    override fun submitUnbanRequest(channelId: String, requestText: String): Single<CreateUnbanRequestResponse> {
        return graphQlService.singleForMutation(CreateUnbanRequestMutation(CreateUnbanRequestInput(channelId, requestText)), { data ->
            val errorCode = data.createUnbanRequest?.error?.code
            // A returned unbanRequest wins even if an error is also present, so Success is chosen
            // first.
            data.createUnbanRequest?.unbanRequest?.let {
                CreateUnbanRequestResponse.Success(it.id)
            } ?: run {
                CreateUnbanRequestResponse.Error(when(errorCode) {
                    // The when is an expression over a nullable enum, so it must cover null and
                    // every constant. A response with neither request nor error falls into the
                    // null case and yields UNKNOWN, as do FAILED_MODERATION and both unknown
                    // constants.
                    null, CreateUnbanRequestErrorCode.UNKNOWN, CreateUnbanRequestErrorCode.UNKNOWN__, CreateUnbanRequestErrorCode.FAILED_MODERATION -> CreateUnbanRequestError.UNKNOWN
                    CreateUnbanRequestErrorCode.ALREADY_CREATED -> CreateUnbanRequestError.ALREADY_CREATED
                    CreateUnbanRequestErrorCode.NOT_BANNED -> CreateUnbanRequestError.NOT_BANNED
                    CreateUnbanRequestErrorCode.TOO_SOON_SINCE_BAN -> CreateUnbanRequestError.TOO_SOON
                    CreateUnbanRequestErrorCode.UNBAN_REQUESTS_DISABLED -> CreateUnbanRequestError.UNBAN_DISABLED
                })
            }
        })
    }
}
