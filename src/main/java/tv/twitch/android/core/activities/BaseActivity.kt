/*
 * On creation, tints the system navigation bars through ThemeManager and builds a
 * NightModeOrientationDetector for this activity. The detector is registered on every resume and
 * unregistered on every pause, so it is only active while the activity is in the foreground.
 */
package tv.twitch.android.core.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import tv.twitch.android.app.core.NightModeOrientationDetector
import tv.twitch.android.app.core.ThemeManager

/**
 * Base activity that themes the system navigation bars and tracks night mode changes.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, so onResume and onPause depend on onCreate having run first, or the
     * lateinit access throws.
     */
    private lateinit var nightModeOrientationDetector: NightModeOrientationDetector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeManager.themeSystemNavigationBars(this)

        nightModeOrientationDetector = NightModeOrientationDetector(this)
    }

    override fun onResume() {
        super.onResume()
        nightModeOrientationDetector.register()
    }

    override fun onPause() {
        super.onPause()
        nightModeOrientationDetector.unregister()
    }
}
