/*
 * Reads and clears a mini-experiment JSON string in the "experiment" shared preferences file. No
 * write method exists here, so this class only reads or removes the value.
 */
package tv.twitch.android.shared.experiments

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile

class ExperimentPreferencesFile @Inject constructor(context: Context) : SharedPreferencesFile(context, PREFERENCES_FILE) {
    fun getMiniExperimentJson(): String? {
        return getString(MINI_EXPERIMENT)
    }

    fun clearMiniExperimentJson() {
        remove(MINI_EXPERIMENT)
    }

    companion object {
        private const val PREFERENCES_FILE = "experiment"
        private const val MINI_EXPERIMENT = "miniexperiment"
    }
}
