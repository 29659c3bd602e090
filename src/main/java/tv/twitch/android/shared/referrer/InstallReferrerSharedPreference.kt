package tv.twitch.android.shared.referrer

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.BooleanDelegate
import tv.twitch.android.preferences.IntDelegate
import tv.twitch.android.preferences.SharedPreferencesFile

/**
 * Both values persist in the "install_referrer" preferences file, so they survive restarts; before
 * any write they read as 0 and false.
 */
class InstallReferrerSharedPreference @Inject constructor(context: Context) :
    SharedPreferencesFile(context, PREFERENCES_FILE_NAME) {

    /**
     * The number of errors encountered while handling the install referrer.
     */
    var errorCount: Int by IntDelegate("error_count", defaultValue = 0)

    /**
     * Whether or not the install referrer has been tracked already.
     */
    var isTracked: Boolean by BooleanDelegate("is_tracked", defaultValue = false)

    companion object {
        private const val PREFERENCES_FILE_NAME = "install_referrer"
    }
}
