/*
 * Declares the stored guest star settings: a beta-notice flag that can be reset, and a minimum
 * supported version.
 */
package tv.twitch.android.shared.gueststar.pub

interface GuestStarPreferences {
    var didShowGuestStarBetaNotice: Boolean

    var minimumSupportedVersion: Long

    fun resetBetaNotice()
}
