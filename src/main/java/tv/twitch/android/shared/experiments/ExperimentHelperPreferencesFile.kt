/*
 * Persists bookkeeping for the last successful remote experiment fetch in the "ExperimentHelper"
 * shared preferences file: a settings hash, a wall-clock timestamp and the app version code. Each
 * getter reads one key with a default, and each update method writes one key. It also exposes a
 * skip-remote flag that it only reads. Constructing an instance deletes an obsolete hash key.
 */
package tv.twitch.android.shared.experiments

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile

class ExperimentHelperPreferencesFile @Inject constructor(context: Context) : SharedPreferencesFile(context, PREFERENCES_FILE) {

    val lastSuccessfulSavantSettingsFetchHash
        get() = getString(SAVANT_SETTINGS_LAST_UPDATED_HASH)

    /**
     * Stays 0 until updateLastSuccessfulFetchTime has run once, so callers can treat 0 as "never
     * fetched".
     */
    val lastSuccessfulFetchTime
        get() = getLong(LAST_UPDATED_TIME, 0)

    /**
     * The default of -1 cannot be a real version code, so it marks that no fetch was recorded.
     */
    val appVersionOfLastSuccessfulFetch
        get() = getInt(LAST_UPDATED_APP_VERSION_CODE, -1)

    fun updateAppVersionOfLastSuccessfulFetch(versionCode: Int) {
        updateInt(LAST_UPDATED_APP_VERSION_CODE, versionCode)
    }

    fun updateLastSuccessfulSavantSettingsFetchHash(hash: String) {
        updateString(SAVANT_SETTINGS_LAST_UPDATED_HASH, hash)
    }

    /**
     * Stores System.currentTimeMillis() at call time, so call it only after a fetch has succeeded.
     */
    fun updateLastSuccessfulFetchTime() {
        updateLong(LAST_UPDATED_TIME, System.currentTimeMillis())
    }

    /**
     * Defaults to false, and no setter exists in this class.
     */
    fun shouldSkipRemoteValues(): Boolean {
        return getBoolean(SKIP_REMOTE_VALUES, false)
    }

    /**
     * This runs on every construction, so the key is removed again whenever an instance is
     * created.
     */
    init {
        // not used, remove from preferences
        remove(LAST_UPDATED_HASH)
    }

    companion object {
        private const val PREFERENCES_FILE = "ExperimentHelper"
        private const val SKIP_REMOTE_VALUES = "skipRemoteValues"
        private const val SAVANT_SETTINGS_LAST_UPDATED_HASH = "savantSettingsLastUpdatedHash"
        private const val LAST_UPDATED_HASH = "lastUpdatedHash"
        private const val LAST_UPDATED_TIME = "lastUpdatedTime"
        private const val LAST_UPDATED_APP_VERSION_CODE = "lastUpdatedAppVersionCode"
    }
}
