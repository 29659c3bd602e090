/*
 * Reports Success when sendCheer carries no validation error, and also when sendCheer itself is
 * missing. Any validation error, whatever its value, gives Error.
 */
package tv.twitch.android.api.parsers

import javax.inject.Inject

import tv.twitch.android.models.bits.SendCheerResponse
import tv.twitch.gql.SendCheerMutation

class SendCheerParser @Inject constructor() {

    fun parseSendCheerResponse(data: SendCheerMutation.Data): SendCheerResponse {
        val validationError = data.sendCheer?.validationError
        val response = when (validationError) {
            null -> SendCheerResponse.Success
            else -> SendCheerResponse.Error
        }
        return response
    }
}
