/*
 * Hides and restores an activity's system bars, choosing the mechanism by API level. On Android R
 * and later, the window's insets controller hides or shows the bars and sets swipe-to-reveal
 * behavior. Earlier versions set or clear the legacy system UI flags through Utility. start is
 * skipped while UI tests run, but stop always proceeds. isImmersiveMode reads the legacy
 * fullscreen flag and, on R or later, also the controller's bar behavior.
 */
package tv.twitch.android.shared.ui.elements.util

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi
import javax.inject.Inject
import tv.twitch.android.app.core.Utility
import tv.twitch.android.util.UiTestUtil

class ImmersiveMode @Inject constructor(
    private val activity: Activity
) {
    fun start() {
        if (UiTestUtil.isRunningUiTests(this.activity).not()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startForAndroidR(activity)
            } else { // before Android R
                start(activity)
            }
        }
    }

    fun stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            stopForAndroidR(activity)
        } else { // before Android R
            stop(activity)
        }
    }

    /**
     * The SDK check short-circuits before isImmersiveModeAndroidR, so the R-only call is never
     * reached on older devices.
     */
    fun isImmersiveMode(): Boolean {
        return Utility.isSystemUIFlagToggled(this.activity, View.SYSTEM_UI_FLAG_FULLSCREEN) ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                isImmersiveModeAndroidR())
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun startForAndroidR(activity: Activity) {
        val insetsController = activity.window.insetsController
        insetsController?.hide(WindowInsets.Type.systemBars())
        // Bars hidden this way reappear temporarily when the user swipes in from a screen edge.
        insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun stopForAndroidR(activity: Activity) {
        val insetsController = activity.window.insetsController
        insetsController?.show(WindowInsets.Type.systemBars())
    }

    @RequiresApi(Build.VERSION_CODES.R)
    fun isImmersiveModeAndroidR(): Boolean {
        val insetsController = activity.window.insetsController
        if (insetsController != null) {
            // Immersive state is taken from the bar behavior alone, not from whether the bars are
            // currently hidden.
            return insetsController.systemBarsBehavior == WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        return false
    }

    companion object {
        /**
         * The companion entry points serve pre-R devices and callers without an instance. The
         * layout flags are set before the hide flags, so content is laid out as if the bars were
         * absent and does not shift when they hide.
         */
        fun start(activity: Activity) {
            if (UiTestUtil.isRunningUiTests(activity).not()) {
                setupUIForHiding(activity)
                startInternal(activity)
            }
        }

        private fun startInternal(activity: Activity) {
            Utility.SetSystemUIFlags(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }

        /**
         * Reverses start in the opposite order: the hide flags are cleared first, then the layout
         * flags.
         */
        fun stop(activity: Activity) {
            stopInternal(activity)
            tearDownUIForHiding(activity)
        }
        private fun stopInternal(activity: Activity) {
            Utility.ClearSystemUIFlags(activity, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }

        private fun setupUIForHiding(activity: Activity) {
            Utility.SetSystemUIFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }

        private fun tearDownUIForHiding(activity: Activity) {
            Utility.ClearSystemUIFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }
}
