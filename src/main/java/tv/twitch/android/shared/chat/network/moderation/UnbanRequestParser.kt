/*
 * Converts unban-request GraphQL query data into the app's unban-request models and maps server
 * statuses and error codes onto app enums. UnbanRequestApiImpl passes the two parse methods and
 * mapErrorCode as mapping functions. The parse methods wrap their result in Optional.of, passing
 * null when any link in the response path is missing. CoreDateUtil both parses server timestamps
 * and formats them for display.
 */
package tv.twitch.android.shared.chat.network.moderation

import javax.inject.Inject
import tv.twitch.android.shared.chat.pub.model.unbanrequests.ApprovedUnbanRequest
import tv.twitch.android.shared.chat.pub.model.unbanrequests.ModifyUnbanRequestStatus
import tv.twitch.android.shared.chat.pub.model.unbanrequests.UnbanRequest
import tv.twitch.android.shared.chat.pub.model.unbanrequests.UnbanRequestStatus
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.Optional
import tv.twitch.gql.LastApprovedUnbanRequestQuery
import tv.twitch.gql.LastUnbanRequestQuery
import tv.twitch.gql.type.UnbanRequestErrorCode

class UnbanRequestParser @Inject constructor(private val coreDateUtil: CoreDateUtil) {
    fun parseApprovedUnbanRequest(data: LastApprovedUnbanRequestQuery.Data): Optional<ApprovedUnbanRequest> {
        // takeIf turns any non-APPROVED last request into null, so only an approved one builds an
        // ApprovedUnbanRequest.
        return Optional.of(data.user?.channel?.self?.lastUnbanRequest?.takeIf { it.status == tv.twitch.gql.type.UnbanRequestStatus.APPROVED }?.let { unbanRequest ->
            ApprovedUnbanRequest(unbanRequest.id, unbanRequest.resolverMessage)
        })
    }

    fun parseUnbanRequestResponse(data: LastUnbanRequestQuery.Data): Optional<UnbanRequest> {
        return Optional.of(data.user?.channel?.self?.lastUnbanRequest?.let { lastBanRequest ->
            val requestDate = coreDateUtil.getStandardizeDateString(lastBanRequest.createdAt)
            // The ban date stays null when the response has no ban status or no creation time.
            val banDate = data.chatRoomBanStatus?.createdAt?.let { createdAt -> coreDateUtil.getStandardizeDateString(createdAt) }

            UnbanRequest(
                requestId = lastBanRequest.id,
                status = mapStatus(lastBanRequest.status),
                createdAt = coreDateUtil.getLocalizedDateAndTimeString(requestDate),
                isValid = banDate?.after(requestDate) != true,
                resolverMessage = lastBanRequest.resolverMessage
            )
        })
    }

    /**
     * Any status other than the five listed throws IllegalArgumentException, which escapes
     * parseUnbanRequestResponse.
     */
    private fun mapStatus(status: tv.twitch.gql.type.UnbanRequestStatus): UnbanRequestStatus {
        return when (status) {
            tv.twitch.gql.type.UnbanRequestStatus.APPROVED -> UnbanRequestStatus.APPROVED
            tv.twitch.gql.type.UnbanRequestStatus.DENIED -> UnbanRequestStatus.DENIED
            tv.twitch.gql.type.UnbanRequestStatus.PENDING -> UnbanRequestStatus.PENDING
            tv.twitch.gql.type.UnbanRequestStatus.ACKNOWLEDGED -> UnbanRequestStatus.ACKNOWLEDGED
            tv.twitch.gql.type.UnbanRequestStatus.CANCELED -> UnbanRequestStatus.CANCELED
            else -> throw IllegalArgumentException("Cannot parse unban request status: $status")
        }
    }

    /**
     * Unlike mapStatus, any unlisted code is mapped to UNKNOWN instead of throwing.
     */
    fun mapErrorCode(errorCode: UnbanRequestErrorCode): ModifyUnbanRequestStatus {
        return when (errorCode) {
            UnbanRequestErrorCode.REQUEST_NOT_FOUND -> ModifyUnbanRequestStatus.REQUEST_NOT_FOUND
            UnbanRequestErrorCode.INVALID_UPDATE -> ModifyUnbanRequestStatus.INVALID_UPDATE
            UnbanRequestErrorCode.UNAUTHORIZED -> ModifyUnbanRequestStatus.UNAUTHORIZED
            else -> ModifyUnbanRequestStatus.UNKNOWN
        }
    }
}
