package tv.twitch.android.app.core

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.Configuration

/**
 * Recreates the activity when the theme it shows no longer matches the app's theme, which happens
 * when the theme follows the system and the system's night mode changes while the activity is shown.
 */
class NightModeOrientationDetector(private val activity: Activity) : ComponentCallbacks {
    private var nightModeEnabled = ThemeManager.isNightModeEnabled(activity)

    fun register() {
        activity.registerComponentCallbacks(this)
        if (nightModeEnabled != ThemeManager.isNightModeEnabled(activity)) {
            activity.recreate()
        }
    }

    fun unregister() {
        activity.unregisterComponentCallbacks(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val enabled = ThemeManager.isNightModeEnabled(activity)
        if (enabled != nightModeEnabled) {
            nightModeEnabled = enabled
            activity.recreate()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() = Unit
}
