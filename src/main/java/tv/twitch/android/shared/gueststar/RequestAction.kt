/*
 * Enumerates request actions, each with a fixed snake_case string in value; for example,
 * SwapRequest maps to swap_request.
 */
package tv.twitch.android.shared.gueststar

enum class RequestAction(val value: String) {
    RequestClick("request_click"),
    RequestPhoneVerify("request_phone_verify"),
    PhoneVerified("phone_verified"),
    RequestSuccess("request_success"),
    CancelRequest("cancel_request"),
    AcceptRequestInvite("accept_request_invite"),
    SwapRequest("swap_request")
}
