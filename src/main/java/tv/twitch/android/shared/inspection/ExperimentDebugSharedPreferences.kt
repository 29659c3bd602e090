/*
 * Stores a favorite flag for each configurable under "isFavorite" plus its id, and reads it as
 * false when unset, so configurables with the same id share one flag. The presenter reads it for
 * sorting and rows, and writes the toggled value when the icon is clicked.
 */
package tv.twitch.android.shared.inspection

import android.content.Context
import android.content.SharedPreferences
import tv.twitch.android.preferences.SharedPreferencesFile
import tv.twitch.android.provider.experiments.RemoteConfigurable
import javax.inject.Inject
import javax.inject.Named

class ExperimentDebugSharedPreferences @Inject constructor(context: Context, @Named sharedPrefs: SharedPreferences) : SharedPreferencesFile(context, sharedPrefs) {
    fun isFavoritedExperiment(experiment: RemoteConfigurable): Boolean {
        return getBoolean("isFavorite" + experiment.id, false)
    }

    fun setFavoriteExperiment(experiment: RemoteConfigurable, favorite: Boolean) {
        updateBoolean("isFavorite" + experiment.id, favorite)
    }

    companion object
}
