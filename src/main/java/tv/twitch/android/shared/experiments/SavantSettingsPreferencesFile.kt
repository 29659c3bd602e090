/*
 * Keeps the raw settings JSON as one string under a single key in its own shared-preferences file;
 * the getter returns null until a save has run.
 */
package tv.twitch.android.shared.experiments

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile

class SavantSettingsPreferencesFile @Inject constructor(
    context: Context,
) : SharedPreferencesFile(context = context, fileName = "savantSettings") {

    companion object {
        private const val SAVANT_SETTINGS_PREF_FILE_KEY = "savantSettings"
    }

    fun getSavantSettingsJson(): String? =
        getString(SAVANT_SETTINGS_PREF_FILE_KEY, null)

    fun saveSavantSettingsJson(json: String) =
        updateString(SAVANT_SETTINGS_PREF_FILE_KEY, json)
}
