/*
 * Lookup result for a drop-in request: the request found, or NotFound.
 */
package tv.twitch.android.shared.gueststar.pub.models.dropins

sealed class DropInRequestResponse {
    data class Success(val request: DropInRequest) : DropInRequestResponse()
    object NotFound : DropInRequestResponse()
}
