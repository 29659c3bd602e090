package tv.twitch.android.shared.portal

import android.content.Context
import tv.twitch.android.app.core.ThemeManager

/**
 * Returns the Twilight theme based on the user's preference of light mode or dark mode.
 */
fun portalTwilightTheme(context: Context): String = if (ThemeManager.isNightModeEnabled(context)) {
    "dark"
} else {
    "light"
}
