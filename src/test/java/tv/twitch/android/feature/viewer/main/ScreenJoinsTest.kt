package tv.twitch.android.feature.viewer.main

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import launcher.AppStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.core.fragments.routing.FragmentUtilWrapper
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.models.UserModel

/**
 * Each screen that the main activity's tabs, routers and deep links open, shown signed in, in the activity that
 * hosts it, as the app shows it: a dialog by its own show, any other fragment through the app's fragment router
 * (unless the entry's router has shown it already). Fails on an injection error ("No injector factory bound", a
 * component that lacks the screen's injector, a missing binding) or any other error while the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ScreenJoinsTest {
    private class Screen(val host: Class<out FragmentActivity>, val show: (FragmentActivity) -> Fragment)

    private val screens = listOf<Screen>(
        // group A: main shell tabs and gates, feed, following, browse, category, search, explore, tags
        Screen(MainActivity::class.java) { activity ->
            activity.supportFragmentManager.findFragmentByTag("FollowingFragment") as FollowingFragment
        },
    )

    @Test
    fun eachScreenShowsInItsHost() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.installProviders(app)
        TwitchAccountManager(app).apply {
            authToken = "token"
            updateWithUserModel(UserModel(id = 1, name = "viewer", displayName = "Viewer"))
        }
        val hosts = mutableMapOf<Class<*>, FragmentActivity>()
        val failures = mutableListOf<String>()
        for (screen in screens) {
            var name = screen.host.simpleName
            try {
                val activity = hosts.getOrPut(screen.host) { Robolectric.buildActivity(screen.host).setup().get() }
                val fragment = screen.show(activity)
                name = fragment.javaClass.name
                if (!fragment.isAdded) {
                    if (fragment is DialogFragment) {
                        fragment.show(activity.supportFragmentManager, name)
                    } else {
                        FragmentUtilWrapper().addOrRecreateFragment(activity, fragment, name, fragment.arguments)
                    }
                }
                ShadowLooper.idleMainLooper()
                check(fragment.isAdded) { "not shown" }
            } catch (e: Throwable) {
                failures += "$name: $e"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
