/*
 * Injects the activity through dagger.android before calling super.onCreate, so every injected
 * field is set before the base classes' onCreate runs. supportFragmentInjector is returned as this
 * activity's AndroidInjector, so fragments hosted here can request injection from it.
 * windowInsetsHolder receives the decor view on create and releases it on destroy, before the base
 * classes tear down.
 */
package tv.twitch.android.core.activities

import android.os.Bundle
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * The base class that supports Dagger injection in activities for RxMVP use.
 */
open class TwitchDaggerActivity : BaseRxMVPActivity(), HasAndroidInjector {

    @Inject
    lateinit var supportFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject lateinit var windowInsetsHolder: WindowInsetsHolder

    override fun androidInjector(): AndroidInjector<Any> {
        return supportFragmentInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because restored fragments may ask androidInjector for
        // injection during that call.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        windowInsetsHolder.setRootView(window.decorView)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so the holder lets go of the decor view while the
        // activity still exists.
        windowInsetsHolder.clearRootView()
        super.onDestroy()
    }
}
