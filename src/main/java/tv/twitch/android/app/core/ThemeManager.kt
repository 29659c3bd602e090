/*
 * Stores the user's theme choice as an AppTheme name in an app-wide private preferences file.
 * getSavedAppTheme turns that name, or its absence, into LIGHT or DARK. Every night-mode check and
 * all bar-colour helpers build on getSavedAppTheme. toggleTheme writes an explicit choice.
 * getContextWrapperForTheme overrides the night bits of a context's configuration, so resources
 * resolve as light or dark regardless of the device setting. The remaining helpers colour status
 * and navigation bars and pick light or dark bar icons to match.
 */
package tv.twitch.android.app.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.Window
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import tv.twitch.android.core.resources.R

/**
 * The app's light and dark themes: the saved choice (or the system's night mode when none is saved),
 * contexts in a given theme, and the system bar colours of the screens.
 */
class ThemeManager {
    companion object {
        /**
         * The file and key must stay the same, or earlier saved choices are lost and the system's
         * night mode decides again.
         */
        private const val PREFERENCES_NAME = "theme_preferences"
        private const val KEY_APP_THEME = "app_theme"

        /** The saved theme, LIGHT or DARK; with no saved choice, the one the system's night mode gives. */
        @JvmStatic
        fun getSavedAppTheme(context: Context): AppTheme {
            // An absent key, or a stored name that matches no AppTheme entry, gives null.
            val saved = preferences(context).getString(KEY_APP_THEME, null)
                ?.let { name -> AppTheme.entries.firstOrNull { it.name == name } }
            // Only LIGHT and DARK are kept as saved; null or SYSTEM_DEFAULT falls back, so a saved
            // SYSTEM_DEFAULT on a device in night mode yields DARK.
            return when (saved) {
                AppTheme.LIGHT, AppTheme.DARK -> saved
                else -> if (isSystemNightMode(context)) AppTheme.DARK else AppTheme.LIGHT
            }
        }

        @JvmStatic
        fun isNightModeEnabled(context: Context): Boolean = getSavedAppTheme(context) == AppTheme.DARK

        /** Saves the other theme of the two. */
        @JvmStatic
        fun toggleTheme(context: Context) {
            // Always writes an explicit LIGHT or DARK; with nothing saved and the system in night
            // mode, this saves LIGHT, and later system changes no longer matter.
            val newTheme = if (isNightModeEnabled(context)) AppTheme.LIGHT else AppTheme.DARK
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so an immediate isNightModeEnabled call sees the new value.
            preferences(context).edit().putString(KEY_APP_THEME, newTheme.name).apply()
        }

        /** A context that shows [appTheme] whatever the saved theme is; SYSTEM_DEFAULT gives the saved one. */
        @JvmStatic
        fun getContextWrapperForTheme(context: Context, appTheme: AppTheme): ContextWrapper {
            val theme = if (appTheme == AppTheme.SYSTEM_DEFAULT) getSavedAppTheme(context) else appTheme
            // Only the night bits are replaced; other uiMode bits such as the device type are kept
            // by masking.
            val nightMode = if (theme == AppTheme.DARK) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
            val configuration = Configuration(context.resources.configuration).apply {
                uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or nightMode
            }
            // Theme resource 0 plus the copy from the base context's theme keeps the caller's
            // theme attributes.
            return ContextThemeWrapper(context, 0).apply {
                // Must come before this.theme is read, because reading the theme loads resources
                // and the override is refused after that.
                applyOverrideConfiguration(configuration)
                this.theme.setTo(context.theme)
            }
        }

        @JvmStatic
        fun getThemeBackgroundColor(context: Context): Int = ContextCompat.getColor(context, R.color.background_body)

        /** Tints the toolbar's icons and the menu's items with [colorRes]. */
        @JvmStatic
        fun tintMenuItems(context: Context, toolbar: Toolbar?, menu: Menu?, @ColorRes colorRes: Int) {
            val color = ContextCompat.getColor(context, colorRes)
            // SRC_IN paints every opaque pixel in the given colour while keeping the icon's shape.
            val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            // mutate keeps the tint from reaching other users of the same drawable state.
            toolbar?.navigationIcon?.mutate()?.colorFilter = filter
            toolbar?.overflowIcon?.mutate()?.colorFilter = filter
            // A null menu still leaves the toolbar icons tinted.
            menu ?: return
            for (index in 0 until menu.size()) {
                menu.getItem(index).icon?.mutate()?.colorFilter = filter
            }
        }

        @JvmStatic
        fun themeSystemNavigationBars(activity: Activity) {
            themeSystemNavigationBars(activity.window)
        }

        /** Light bars with dark icons in the light theme, dark bars with light icons in the dark theme. */
        @JvmStatic
        fun themeSystemNavigationBars(window: Window?) {
            window ?: return
            // Dark navigation icons on a light bar in the light theme, light icons in the dark
            // theme.
            val lightBars = !isNightModeEnabled(window.context)
            window.navigationBarColor = getThemeBackgroundColor(window.context)
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = lightBars
        }

        @JvmStatic
        fun themeUserEducationSystemNavigationBars(window: Window?) {
            window ?: return
            // A black bar with light icons, whatever the saved theme.
            window.navigationBarColor = ContextCompat.getColor(window.context, R.color.black)
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = false
        }

        @JvmStatic
        fun setDefaultStatusBarColor(activity: Activity?) {
            val window = activity?.window ?: return
            // Light status-bar icons appear only in the dark theme.
            window.statusBarColor = getThemeBackgroundColor(activity)
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isNightModeEnabled(activity)
        }

        @JvmStatic
        fun setDefaultNavigationBarColor(activity: Activity?) {
            // A null activity gives a null window, which returns early.
            themeSystemNavigationBars(activity?.window)
        }

        /** Black status bar with light icons, behind the player. */
        @JvmStatic
        fun setMediaStatusBarColor(activity: Activity?) {
            setMediaStatusBarColor(activity?.window)
        }

        @JvmStatic
        fun setMediaStatusBarColor(window: Window?) {
            window ?: return
            // A black bar with light icons, whatever the saved theme.
            window.statusBarColor = ContextCompat.getColor(window.context, R.color.black)
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        }

        @JvmStatic
        fun setMediaNavigationBarColor(activity: Activity?) {
            setMediaNavigationBarColor(activity?.window)
        }

        @JvmStatic
        fun setMediaNavigationBarColor(window: Window?) {
            window ?: return
            // A black bar with light icons, whatever the saved theme.
            window.navigationBarColor = ContextCompat.getColor(window.context, R.color.black)
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = false
        }

        @JvmStatic
        fun setActivityStatusBarAndNavigationBarColor(activity: Activity, @ColorRes colorRes: Int) {
            // Both bars get the same colour; their icon appearance is left unchanged.
            val color = ContextCompat.getColor(activity, colorRes)
            activity.window.statusBarColor = color
            activity.window.navigationBarColor = color
        }

        /**
         * Compares only the night bits of the current configuration's uiMode.
         */
        private fun isSystemNightMode(context: Context): Boolean =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

        /**
         * Uses the application context, so every caller's context reads and writes the same file.
         */
        private fun preferences(context: Context) =
            context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
}
