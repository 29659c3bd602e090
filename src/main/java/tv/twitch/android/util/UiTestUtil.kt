/*
 * Detects UI test runs in two ways: Espresso being on the classpath, which is checked once lazily,
 * or the "firebase.test.lab" system setting being "true".
 */
package tv.twitch.android.util

import android.content.Context
import android.provider.Settings

object UiTestUtil {

    // Utility variable for UI Tests, to keep cards from auto-playing
    var preventAutoPlayCards = true

    private val isRunningTests: Boolean by lazy {
        var clazz: Class<*>? = null
        try {
            clazz = Class.forName("androidx.test.espresso.Espresso")
        } catch (e: ClassNotFoundException) {
        }
        clazz != null
    }

    fun isRunningInTestLab(context: Context): Boolean {
        return Settings.System.getString(context.contentResolver, "firebase.test.lab") == "true"
    }

    fun isRunningUiTests(context: Context): Boolean {
        return isRunningTests || isRunningInTestLab(context)
    }

    /**
     * Auto-play is blocked only when a UI test run is detected and the mutable
     * preventAutoPlayCards flag is still true.
     */
    fun preventAutoPlayCards(context: Context) = isRunningUiTests(context) && preventAutoPlayCards
}
