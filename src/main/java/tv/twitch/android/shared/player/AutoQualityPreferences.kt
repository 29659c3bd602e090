/*
 * Persists the one flag that decides whether auto quality may downgrade video, and the flag only
 * matters on 32-bit builds. Picking a quality label containing "1080" clears it, and nothing here
 * sets it back.
 */
package tv.twitch.android.shared.player

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil

/**
 * Wrapper for auto-quality preferences
 */
class AutoQualityPreferences @Inject constructor(@Named("videoQualityPrefs") private val prefs: SharedPreferences) {
    companion object {
        private const val AUTO_QUALITY_PREF_KEY = "should_video_auto_quality_downgrade"
    }

    fun onVideoQualityPreferenceChanged(quality: String) {
        // on 32-bit builds, choosing a 1080 quality turns off the auto quality downgrade
        if (BuildConfigUtil.is32Bit() && quality.contains("1080")) {
            prefs.edit().putBoolean(AUTO_QUALITY_PREF_KEY, false).apply()
        }
    }

    fun shouldDowngradeVideoAutoQuality(): Boolean {
        // False on any non-32-bit build whatever is stored; on 32-bit builds it defaults to true
        // until the flag has been written.
        return BuildConfigUtil.is32Bit() && prefs.getBoolean(AUTO_QUALITY_PREF_KEY, true)
    }
}
