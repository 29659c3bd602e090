/*
 * Holds age-gating state in the shared preferences file named by PREF_NAME: an eligibility flag, a
 * count of age entry attempts and a reset time. Each is a property backed by a typed delegate that
 * carries its key and default.
 */
package tv.twitch.android.shared.age.gating

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.IntDelegate
import tv.twitch.android.preferences.LongDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

class AgeGatingPreferencesFile @Inject constructor(
    context: Context,
) : SharedPreferencesFile(context, PREF_NAME) {
    companion object {
        private const val PREF_NAME = "AgeGatingPreferences"
    }

    var isAgeEligible by BooleanDelegate(
        key = "is_age_eligible",
        defaultValue = false
    )

    var ageEntryAttempts by IntDelegate(
        key = "age_entry_attempts",
        defaultValue = 0
    )

    /**
     * Kept as a Long with a default of 0L, which is the value read before any reset time is
     * stored.
     */
    var ageEntryResetTime by LongDelegate(
        key = "age_entry_reset_time",
        defaultValue = 0L
    )
}
