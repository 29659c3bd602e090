/*
 * Same injector and window-insets setup as TwitchDaggerActivity, but this class never injects
 * itself. All three lateinit fields must already be set before onCreate reaches setRootView, or
 * the access throws. Besides the insets work, it refreshes windowSizeClassHolder on every
 * configuration change.
 */
package tv.twitch.android.core.activities

import android.content.res.Configuration
import android.os.Bundle
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * The base class that supports injection in activities and tracks the window size class.
 */
open class TwitchHiltActivity : BaseRxMVPActivity(), HasAndroidInjector {

    @Inject
    lateinit var supportFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var windowInsetsHolder: WindowInsetsHolder

    @Inject
    lateinit var windowSizeClassHolder: WindowSizeClassHolder

    override fun androidInjector(): AndroidInjector<Any> {
        return supportFragmentInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        windowInsetsHolder.setRootView(window.decorView)
    }

    override fun onDestroy() {
        // The holder releases the decor view before the base classes run their destroy steps.
        windowInsetsHolder.clearRootView()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Updated before super, whose chain ends in dispatcher.onConfigurationChanged, so
        // registered presenters already see the new size class when notified.
        windowSizeClassHolder.updateWindowSizeClass()
        super.onConfigurationChanged(newConfig)
    }
}
