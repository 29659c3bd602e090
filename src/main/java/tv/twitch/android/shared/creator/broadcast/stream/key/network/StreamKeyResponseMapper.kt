/*
 * Converts the eligibility query's data into a StreamKeyResponse by reading the streamKey union
 * under currentUser, channel and videoStreamSettings. A key takes priority, then an error, and
 * otherwise a default error is returned. Known error codes map to fixed error types, while other
 * codes keep the server's details.
 */
package tv.twitch.android.shared.creator.broadcast.stream.key.network

import javax.inject.Inject
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyErrorType
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyResponse
import tv.twitch.gql.CurrentUserBroadcastEligibilityQuery

class StreamKeyResponseMapper @Inject constructor() {

    fun mapToStreamKeyResponse(data: CurrentUserBroadcastEligibilityQuery.Data): StreamKeyResponse {
        val streamKey = data.currentUser?.channel?.videoStreamSettings?.streamKey?.onStreamKey
        val streamKeyError = data.currentUser?.channel?.videoStreamSettings?.streamKey?.onStreamKeyError

        // If any link in the chain is null, for example when currentUser is null, both values are
        // null and the default eligibility error is returned.
        return when {
            streamKey != null -> StreamKeyResponse.StreamKey(streamKey.value)
            streamKeyError != null -> StreamKeyResponse.StreamKeyError(getErrorType(streamKeyError))
            else -> StreamKeyResponse.defaultEligibilityError()
        }
    }

    private fun getErrorType(streamKeyError: CurrentUserBroadcastEligibilityQuery.OnStreamKeyError): StreamKeyErrorType {
        // Only these two exact strings map to fixed types, so any other code becomes Generic with
        // the server's message and links passed through unchanged.
        return when (streamKeyError.code) {
            "phone_verification_required" -> StreamKeyErrorType.PhoneVerificationRequired
            "two_factor_disabled" -> StreamKeyErrorType.TwoFactorDisabled
            else -> StreamKeyErrorType.Generic(
                code = streamKeyError.code,
                localizedMessage = streamKeyError.message,
                links = streamKeyError.links
            )
        }
    }
}
