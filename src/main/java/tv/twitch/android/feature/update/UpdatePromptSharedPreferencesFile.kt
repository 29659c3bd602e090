/*
 * Stores update-prompt bookkeeping in the preferences file named UpdatePrompt: a decline count,
 * plus the last version code prompted and the time it was prompted. A missing count reads as 0.
 * The version code and time read as null when missing, with -1 used as the absent marker.
 */
package tv.twitch.android.feature.update

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.preferences.SharedPreferencesFile

class UpdatePromptSharedPreferencesFile @Inject constructor(
        context: Context
) : SharedPreferencesFile(context, "UpdatePrompt") {
    val declineCount: Int
        get() = preferences.getInt("declineCount", 0)

    val versionCode: Int?
        get() {
            // A stored -1 also reads as null, since it equals the default used for a missing key.
            val versionCode = preferences.getInt("versionCode", -1)
            return if (versionCode != -1) versionCode else null
        }

    val timeMillis: Long?
        get() {
            val timeMillis = preferences.getLong("timeMillis", -1)
            return if (timeMillis != -1L) timeMillis else null
        }

    fun incrementDeclineCount() {
        preferences.edit().putInt("declineCount", declineCount + 1).apply()
    }

    fun updateTimeMillis(versionCode: Int, timeMillis: Long) {
        preferences.edit().putInt("versionCode", versionCode).putLong("timeMillis", timeMillis).apply()
    }

    fun updateTimeMillisAndResetDeclineCount(versionCode: Int, timeMillis: Long) {
        preferences.edit().putInt("versionCode", versionCode).putLong("timeMillis", timeMillis)
            .putInt("declineCount", 0).apply()
    }

    companion object
}
