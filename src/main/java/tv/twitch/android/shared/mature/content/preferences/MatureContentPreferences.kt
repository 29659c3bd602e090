/*
 * Records, per signed-in user, which mature content labels have been acknowledged, in a
 * preferences file named "mature_content". Each label is keyed together with the current user id,
 * so an acknowledgement made under one account does not count for another. A separate override
 * flag, if stored as true, makes every label read as acknowledged; nothing in this class writes
 * that flag.
 */
package tv.twitch.android.shared.mature.content.preferences

import android.content.Context
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.preferences.SharedPreferencesFile

class MatureContentPreferences(
    context: Context,
    private val twitchAccountManager: TwitchAccountManager
) : SharedPreferencesFile(context, FILE_NAME) {

    /**
     * Generates the key that will be used to store user specific mature content acknowledgement
     *
     * @param contentLabel - the specific mature content label for the stream
     */
    private fun createContentLabelKey(contentLabel: String): String {
        // The user id is read at call time, so the key follows whichever account is signed in when
        // a check or save happens; for example, user id 42 and label "L" give the key "42_L".
        return "${twitchAccountManager.userId}_$contentLabel"
    }

    private fun shouldOverrideMatureChecks(): Boolean {
        return preferences.getBoolean(PREFERENCE_KEY_OVERRIDE_MATURE_CHECKS, false)
    }

    fun isMatureContentAcknowledged(contentLabel: String): Boolean {
        // When the override flag is set, this returns true without reading the per-label key.
        return shouldOverrideMatureChecks() || preferences.getBoolean(createContentLabelKey(contentLabel), false)
    }

    fun saveMatureContentAcknowledged(contentLabel: String) {
        preferences.edit().putBoolean(createContentLabelKey(contentLabel), true).apply()
    }

    companion object {
        private const val FILE_NAME = "mature_content"

        private const val PREFERENCE_KEY_OVERRIDE_MATURE_CHECKS = "override_mature_checks"
    }
}
