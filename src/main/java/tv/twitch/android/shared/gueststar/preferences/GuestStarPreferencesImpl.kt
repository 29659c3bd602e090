/*
 * Stores guest star settings in a shared preferences file named guest_star, and each property
 * reads and writes its own key through a delegate.
 */
package tv.twitch.android.shared.gueststar.preferences

import android.content.Context

import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.LongDelegate
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.shared.gueststar.pub.GuestStarPreferences

class GuestStarPreferencesImpl(context: Context) : SharedPreferencesFile(context, "guest_star"),
    GuestStarPreferences {
    override var didShowGuestStarBetaNotice by BooleanDelegate(
        "did_show_guest_star_beta_notice",
        false
    )

    /**
     * Reads as 1402000 until a value has been stored under KEY.
     */
    override var minimumSupportedVersion by LongDelegate(KEY, 1402000L)

    /**
     * Removes the entry by the same literal key the delegate above was given, so the two strings
     * must stay equal.
     */
    override fun resetBetaNotice() {
        remove("did_show_guest_star_beta_notice")
    }

    companion object {
        private const val KEY = "guest_star_min_supported_version"
    }
}
