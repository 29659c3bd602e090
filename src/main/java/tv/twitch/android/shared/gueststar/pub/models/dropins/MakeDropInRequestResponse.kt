/*
 * Outcome of making a drop-in request: the created request on success, or an error code.
 */
package tv.twitch.android.shared.gueststar.pub.models.dropins

sealed class MakeDropInRequestResponse {
    data class Success(val dropInRequest: DropInRequest) : MakeDropInRequestResponse()
    data class Error(val error: MakeDropInRequestResponseErrorCode) : MakeDropInRequestResponse()
}
