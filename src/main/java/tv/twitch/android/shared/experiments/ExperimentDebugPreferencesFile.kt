/*
 * Stores developer overrides of experiment groups in the "experimentDebug" shared preferences
 * file, keyed by each RemoteConfigurable's id, the same string the UUID lookup takes.
 */
package tv.twitch.android.shared.experiments

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.provider.experiments.RemoteConfigurable

class ExperimentDebugPreferencesFile @Inject constructor(
    context: Context
) : SharedPreferencesFile(context, "experimentDebug") {

    fun clearOverrideGroupForExperiment(experiment: RemoteConfigurable) {
        remove(experiment.id)
    }

    fun getOverrideValueForExperiment(experiment: RemoteConfigurable): String? {
        return getOverrideValueForExperimentUuid(experiment.id)
    }

    fun getOverrideValueForExperimentUuid(experimentUuid: String): String? {
        return getString(experimentUuid, null)
    }

    fun hasOverride(experiment: RemoteConfigurable): Boolean {
        val overrideValue = getOverrideValueForExperiment(experiment)
        // A stored DisabledExperimentGroup value is not counted as an override, so only a real
        // group name returns true; an absent key also returns false.
        return overrideValue != null && overrideValue != DisabledExperimentGroup
    }

    fun overrideGroupForExperiment(experiment: RemoteConfigurable, overrideGroup: String) {
        updateString(experiment.id, overrideGroup)
    }

    /**
     * Removes every stored override at once.
     */
    fun resetOverrides() {
        clear()
    }

    companion object {
        const val DisabledExperimentGroup = "reality!! "
    }
}
