/*
 * Keeps a failed-attempt limit for age entry, with all state in the injected preferences file.
 * verifyAgeEligible compares an entered date with today minus the minimum age; a failure counts an
 * attempt and, on the first, starts a 24-hour reset window, while a pass clears both.
 * hasRemainingAttempts allows entry while fewer than two attempts are used, or clears the count
 * once the window has expired.
 */
package tv.twitch.android.shared.age.gating

import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelModel

class AgeGatingManager @Inject constructor(
    private val ageGatingPreferencesFile: AgeGatingPreferencesFile
) {
    fun streamIsAgeGated(model: ChannelModel): Boolean {
        return false
    }

    internal fun hasRemainingAttempts(): Boolean {
        if (ageGatingPreferencesFile.ageEntryAttempts >= MAX_AGE_ENTRY_ATTEMPTS &&
            System.currentTimeMillis() > ageGatingPreferencesFile.ageEntryResetTime
        ) {
            ageGatingPreferencesFile.ageEntryAttempts = 0
            return true
        }

        return MAX_AGE_ENTRY_ATTEMPTS - ageGatingPreferencesFile.ageEntryAttempts > 0
    }

    internal fun verifyAgeEligible(
        day: Int,
        month: Int,
        year: Int,
        minimumAge: Int
    ): Boolean {
        // Cutoff is today minus minimumAge years plus one day, so with 18 a birth date exactly 18
        // years ago is strictly before it and passes.
        val ageCutoff = Calendar.getInstance().apply {
            set(Calendar.YEAR, this.get(Calendar.YEAR) - minimumAge)
            add(Calendar.DAY_OF_MONTH, 1)
        }

        val enteredTime = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, day)
            set(Calendar.MONTH, month)
            set(Calendar.YEAR, year)
        }

        return if (enteredTime.before(ageCutoff)) {
            ageGatingPreferencesFile.isAgeEligible = true
            ageGatingPreferencesFile.ageEntryResetTime = 0
            ageGatingPreferencesFile.ageEntryAttempts = 0

            true
        } else {
            ageGatingPreferencesFile.isAgeEligible = false
            ageGatingPreferencesFile.ageEntryAttempts = ageGatingPreferencesFile.ageEntryAttempts + 1

            if (ageGatingPreferencesFile.ageEntryAttempts == 1) {
                ageGatingPreferencesFile.ageEntryResetTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(RESET_TIME_HOURS.toLong())
            }

            false
        }
    }

    fun userIsConfirmedEligible(): Boolean {
        return false
    }

    companion object {
        private const val RESET_TIME_HOURS = 24
        private const val MAX_AGE_ENTRY_ATTEMPTS = 2
    }
}
