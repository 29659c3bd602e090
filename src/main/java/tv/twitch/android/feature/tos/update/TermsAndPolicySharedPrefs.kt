/*
 * Persists a single optional date in its own shared-preferences file as epoch milliseconds under
 * one key. Writing null stores -1, and reading treats any value at or below zero as absent, so a
 * reset and a never-written key both read back as null.
 */
package tv.twitch.android.feature.tos.update

import android.content.Context
import java.util.Date
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile

class TermsAndPolicySharedPrefs(private val sharedPrefsFile: SharedPreferencesFile) {

    @Inject
    constructor(context: Context): this(
        SharedPreferencesFile(
            context,
            PREFS_FILE_NAME
        )
    )

    val lastSeenDate: Date?
        get() {
            val time = sharedPrefsFile.getLong(KEY_LAST_SEEN_DATE, -1)
            // Zero counts as absent too, so Date(0) written here reads back as null.
            return if (time <= 0) null else Date(time)
        }

    fun resetTermsAndPolicy() {
        setLastSeenDate(null)
    }

    fun setLastSeenDate(date: Date?) {
        sharedPrefsFile.updateLong(KEY_LAST_SEEN_DATE, (date?.time ?: -1))
    }

    companion object {
        private const val PREFS_FILE_NAME = "TermsAndPolicySharedPrefs"
        private const val KEY_LAST_SEEN_DATE = "policySetLastSeenDateKey"
    }
}
