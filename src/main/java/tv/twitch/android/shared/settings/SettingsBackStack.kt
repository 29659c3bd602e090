package tv.twitch.android.shared.settings

import android.content.Intent

/**
 * Implemented by an activity that keeps its own settings back stack: going back is its call, and it
 * hands the result intent on.
 */
interface SettingsBackStack {
    fun navigateSettingsBack(resultIntent: Intent? = null)
}
