/*
 * Lists the reasons a slot settings update can fail, as carried by its Error response.
 */
package tv.twitch.android.shared.gueststar.pub.models

enum class SetGuestStarSlotSettingsErrorCode {
    InvalidSessionId, InvalidSlotId, Unauthorized, UnknownError
}
