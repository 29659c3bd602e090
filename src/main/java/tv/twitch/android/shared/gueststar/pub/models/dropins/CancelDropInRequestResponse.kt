/*
 * Outcome of cancelling a drop-in request: plain success, or an error with its code.
 */
package tv.twitch.android.shared.gueststar.pub.models.dropins

sealed class CancelDropInRequestResponse {
    object Success : CancelDropInRequestResponse()
    data class Error(val error: CancelDropInRequestResponseErrorCode) : CancelDropInRequestResponse()
}
