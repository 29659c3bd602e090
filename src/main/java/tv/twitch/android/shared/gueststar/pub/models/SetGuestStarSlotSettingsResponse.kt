/*
 * Holds the outcome of a slot settings update: either one shared Success object or an Error that
 * holds a code.
 */
package tv.twitch.android.shared.gueststar.pub.models

sealed class SetGuestStarSlotSettingsResponse {
    object Success: SetGuestStarSlotSettingsResponse()

    /**
     * Outside code cannot read the private code directly, but it still counts in equals and
     * toString.
     */
    data class Error(private val code: SetGuestStarSlotSettingsErrorCode) : SetGuestStarSlotSettingsResponse()
}
