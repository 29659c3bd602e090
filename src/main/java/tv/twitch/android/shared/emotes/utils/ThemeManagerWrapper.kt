/*
 * Exposes the static ThemeManager night-mode check as an injectable instance method.
 */
package tv.twitch.android.shared.emotes.utils

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager

class ThemeManagerWrapper @Inject constructor() {
    fun isNightModeEnabled(context: Context) = ThemeManager.isNightModeEnabled(context)
}
