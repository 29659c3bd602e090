/*
 * Forwards activity lifecycle callbacks to a LifecycleEventDispatcher, which passes them on to
 * presenters added through registerForLifecycleEvents. A private visible flag, read on demand
 * through visibilityProvider, tracks whether the activity is in the foreground. Resume and pause
 * also send visibility changes, but only once the content view exists. Fragment strict mode is set
 * to crash on any violation.
 */
package tv.twitch.android.core.activities

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.strictmode.FragmentStrictMode
import tv.twitch.android.core.mvp.lifecycle.LifecycleEventDispatcher
import tv.twitch.android.core.mvp.lifecycle.VisibilityProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter

/**
 * The base class for all RxMVP Activities.
 * This class provides basic functionality required by all RxMVP-compatible activities.
 *
 * Use [registerForLifecycleEvents] to register a presenter to receive
 * lifecycle events.
 */
abstract class BaseRxMVPActivity : BaseActivity() {
    /**
     * Starts true, becomes true in onResume and false in onPause. The provider below reads it
     * lazily, so the dispatcher always sees the current value.
     */
    private var visible: Boolean = true
    private val visibilityProvider: VisibilityProvider = VisibilityProvider { userVisibleHint }
    private val dispatcher: LifecycleEventDispatcher = LifecycleEventDispatcher(visibilityProvider)

    private val userVisibleHint: Boolean
        get() = visible

    private val contentView: View?
        get() = findViewById(android.R.id.content)

    override fun onResume() {
        super.onResume()

        // The dispatcher is resumed before visible is set. During that call the provider still
        // returns the old value: true on the first resume, false after a pause.
        dispatcher.onResume()
        visible = true

        // Visibility is only reported when findViewById finds android.R.id.content.
        if (contentView != null) {
            dispatcher.onVisibilityChange(visible)
        }
    }

    override fun onPause() {
        super.onPause()

        // supportsMultiWindow returns false, so this check never passes and dispatcher.onPause
        // runs on every pause.
        if (!shouldStayActiveInMultiWindowMode()) {
            dispatcher.onPause()
        }
        visible = false

        if (contentView != null) {
            dispatcher.onVisibilityChange(false)
        }
    }

    override fun onDestroy() {
        // The view is detached before the destroy event, and both happen before super.onDestroy.
        dispatcher.onViewDetached()
        dispatcher.onDestroy()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dispatcher.onConfigurationChanged()
    }

    override fun onStart() {
        super.onStart()
        dispatcher.onStart()
    }

    override fun onStop() {
        // The dispatcher stops before the platform stop, which is the reverse of onStart's order.
        dispatcher.onStop()
        super.onStop()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // penaltyDeath makes any fragment strict-mode violation in this activity's fragment
        // manager crash the app.
        supportFragmentManager.setStrictModePolicy(
                FragmentStrictMode.Policy.Builder()
                        .penaltyDeath()
                        .build()
        )
    }

    protected fun registerForLifecycleEvents(presenter: BasePresenter) {
        dispatcher.registerForLifecycleEvents(presenter)
    }

    private fun supportsMultiWindow(): Boolean {
        return false
    }

    /**
     * When multi-window is supported on API 24 and above, the activity stays active only if it is
     * in multi-window mode and visible. From onPause, visible is still true at this point because
     * it is cleared afterwards, so this reduces to isInMultiWindowMode.
     */
    private fun shouldStayActiveInMultiWindowMode(): Boolean {
        if (supportsMultiWindow() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return isInMultiWindowMode && visibilityProvider.isVisible()
        }
        return false
    }
}
