/*
 * Converts GraphQL result data for drop-in requests into the app's response models, covering
 * adding a request, cancelling one and reading the active one. Each public method walks the
 * nullable payload and maps the generated GraphQL enums through one of three private parse
 * overloads, chosen by argument type. When the payload or a required field is absent, it falls
 * back to a fixed result. The class holds no state, so its methods can be called in any order.
 */
package tv.twitch.android.shared.gueststar.network

import javax.inject.Inject
import tv.twitch.android.shared.gueststar.pub.models.dropins.CancelDropInRequestResponse
import tv.twitch.android.shared.gueststar.pub.models.dropins.CancelDropInRequestResponseErrorCode
import tv.twitch.android.shared.gueststar.pub.models.dropins.DropInRequest
import tv.twitch.android.shared.gueststar.pub.models.dropins.DropInRequestResponse
import tv.twitch.android.shared.gueststar.pub.models.dropins.DropInRequestStatus
import tv.twitch.android.shared.gueststar.pub.models.dropins.MakeDropInRequestResponse
import tv.twitch.android.shared.gueststar.pub.models.dropins.MakeDropInRequestResponseErrorCode
import tv.twitch.android.util.NullableUtils
import tv.twitch.gql.ActiveDropInQuery
import tv.twitch.gql.AddDropInRequestMutation
import tv.twitch.gql.CancelDropInRequestMutation
import tv.twitch.gql.type.CancelGuestStarDropInErrorCode
import tv.twitch.gql.type.GuestStarDropInRequestStatus
import tv.twitch.gql.type.SetGuestStarDropInErrorCode

class DropInsParser @Inject constructor() {

    /**
     * A non-null error code wins over any drop-in fields that are present. Otherwise user id, host
     * id and status must all be present to build Success. A null payload, or a missing field that
     * makes ifNotNull give null, leaves the caller with Error(UNKNOWN). Example: a dropIn with
     * host and user but a null requestStatus gives Error(UNKNOWN), while a status of UNKNOWN__
     * gives Success with status Unknown.
     */
    fun parseAddDropInRequestResponse(data: AddDropInRequestMutation.Data): MakeDropInRequestResponse {
        val responseBuilder =
            data.setGuestStarActiveDropIn?.run {
                val requestHostId = dropIn?.host?.id
                val requestUserId = dropIn?.user?.id
                // let skips parse when the status is null, so a missing status stays null here
                // instead of becoming Unknown, and the Success branch is not taken.
                val requestStatus = dropIn?.requestStatus?.let(::parse)

                val errorCode = error?.code?.let(::parse)

                when {
                    errorCode != null -> MakeDropInRequestResponse.Error(errorCode)
                    else -> NullableUtils.ifNotNull(
                        requestUserId,
                        requestHostId,
                        requestStatus
                    ) { userId, hostId, reqStatus ->
                        MakeDropInRequestResponse.Success(
                            dropInRequest = DropInRequest(
                                hostId = hostId,
                                userId = userId,
                                requestStatus = reqStatus
                            )
                        )
                    }
                }
            }
        return responseBuilder ?: MakeDropInRequestResponse.Error(
            error = MakeDropInRequestResponseErrorCode.UNKNOWN
        )
    }

    /**
     * Only a non-null error code turns the result into Error; a null payload, a null error or an
     * error without a code all count as Success.
     */
    fun parseCancelDropInRequestResponse(data: CancelDropInRequestMutation.Data): CancelDropInRequestResponse {
        val responseBuilder = data.cancelGuestStarActiveDropIn?.run {
            val errorCode = error?.code?.let(::parse)
            if (errorCode != null) CancelDropInRequestResponse.Error(errorCode) else CancelDropInRequestResponse.Success
        }
        return responseBuilder ?: CancelDropInRequestResponse.Success
    }

    /**
     * Status, host and user must all be present to give Success. A null drop-in, or any one of the
     * three missing, gives NotFound, so callers cannot tell an absent request from a partial one.
     */
    fun parseDropInRequest(data: ActiveDropInQuery.Data): DropInRequestResponse {
        return data.guestStarActiveDropIn?.let { dropIn ->
            val responseBuilder = NullableUtils.ifNotNull(
                dropIn.requestStatus,
                dropIn.host,
                dropIn.user
            ) { reqStatus, reqHost, reqUser ->
                DropInRequestResponse.Success(
                    DropInRequest(
                        hostId = reqHost.id,
                        userId = reqUser.id,
                        requestStatus = parse(reqStatus)
                    )
                )
            }

            responseBuilder ?: DropInRequestResponse.NotFound
        } ?: DropInRequestResponse.NotFound
    }

    /**
     * Accepts null so it can take a nullable status directly. Null and UNKNOWN__, the generated
     * enum's catch-all for values it does not know, both become Unknown.
     */
    private fun parse(code: GuestStarDropInRequestStatus?): DropInRequestStatus {
        return when (code) {
            null -> DropInRequestStatus.Unknown
            GuestStarDropInRequestStatus.APPROVED -> DropInRequestStatus.Approved
            GuestStarDropInRequestStatus.PENDING -> DropInRequestStatus.Pending
            GuestStarDropInRequestStatus.DENIED -> DropInRequestStatus.Denied
            GuestStarDropInRequestStatus.UNKNOWN__ -> DropInRequestStatus.Unknown
        }
    }

    private fun parse(code: CancelGuestStarDropInErrorCode) = when (code) {
        CancelGuestStarDropInErrorCode.DROP_IN_NOT_FOUND -> CancelDropInRequestResponseErrorCode.DROP_IN_NOT_FOUND
        CancelGuestStarDropInErrorCode.INVALID_ARGUMENT -> CancelDropInRequestResponseErrorCode.INVALID_ARGUMENT
        CancelGuestStarDropInErrorCode.FAILED_PRECONDITION -> CancelDropInRequestResponseErrorCode.FAILED_PRECONDITION
        CancelGuestStarDropInErrorCode.HOST_NOT_ACCEPTING_DROP_INS -> CancelDropInRequestResponseErrorCode.HOST_NOT_ACCEPTING_DROP_INS
        CancelGuestStarDropInErrorCode.OWN_CHANNEL_DROP_IN -> CancelDropInRequestResponseErrorCode.OWN_CHANNEL_DROP_IN
        CancelGuestStarDropInErrorCode.UNAUTHORIZED -> CancelDropInRequestResponseErrorCode.UNAUTHORIZED
        // The server's explicit UNKNOWN and the generated catch-all for unrecognised values both
        // become the single UNKNOWN code.
        CancelGuestStarDropInErrorCode.UNKNOWN,
        CancelGuestStarDropInErrorCode.UNKNOWN__ -> CancelDropInRequestResponseErrorCode.UNKNOWN
    }

    /**
     * Maps the add-request error codes by matching name. Besides the codes shared with the cancel
     * mapping, it has cases for not favorited, channel offline, max drop-ins, missing phone
     * verification and full session.
     */
    private fun parse(code: SetGuestStarDropInErrorCode) = when (code) {
        SetGuestStarDropInErrorCode.OWN_CHANNEL_DROP_IN -> MakeDropInRequestResponseErrorCode.OWN_CHANNEL_DROP_IN
        SetGuestStarDropInErrorCode.UNAUTHORIZED -> MakeDropInRequestResponseErrorCode.UNAUTHORIZED
        SetGuestStarDropInErrorCode.USER_NOT_FAVORITED -> MakeDropInRequestResponseErrorCode.USER_NOT_FAVORITED
        SetGuestStarDropInErrorCode.HOST_NOT_ACCEPTING_DROP_INS -> MakeDropInRequestResponseErrorCode.HOST_NOT_ACCEPTING_DROP_INS
        SetGuestStarDropInErrorCode.HOST_CHANNEL_OFFLINE -> MakeDropInRequestResponseErrorCode.HOST_CHANNEL_OFFLINE
        SetGuestStarDropInErrorCode.FAILED_PRECONDITION -> MakeDropInRequestResponseErrorCode.FAILED_PRECONDITION
        SetGuestStarDropInErrorCode.INVALID_ARGUMENT -> MakeDropInRequestResponseErrorCode.INVALID_ARGUMENT
        SetGuestStarDropInErrorCode.HOST_MAX_DROP_INS -> MakeDropInRequestResponseErrorCode.HOST_MAX_DROP_INS
        SetGuestStarDropInErrorCode.PHONE_VERIFICATION_MISSING -> MakeDropInRequestResponseErrorCode.PHONE_VERIFICATION_MISSING
        SetGuestStarDropInErrorCode.SESSION_FULL -> MakeDropInRequestResponseErrorCode.SESSION_FULL
        SetGuestStarDropInErrorCode.UNKNOWN__,
        SetGuestStarDropInErrorCode.UNKNOWN -> MakeDropInRequestResponseErrorCode.UNKNOWN
    }
}
