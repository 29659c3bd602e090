/*
 * Keeps the time of the last eligibility check as a long under one key in the "CreatorStories"
 * preferences file, and reads it back with 0L as the fallback value.
 */
package tv.twitch.android.shared.creator.briefs.eligibility

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile

class CreatorBriefsEligibilityPrefs @Inject constructor(context: Context) :
    SharedPreferencesFile(context, "CreatorStories") {

    val eligibilityTimestamp: Long
        get() = getLong(ELIGIBILITY_CHECK, 0L)

    fun updateEligibilityTimestamp(timestamp: Long) = updateLong(ELIGIBILITY_CHECK, timestamp)

    companion object {
        private const val ELIGIBILITY_CHECK = "lastEligibilityCheck"
    }
}
