/*
 * Checks that the chat filters settings page saves its switch. The settings router runs against a
 * bare host activity, and the intent it starts is captured. A settings activity is then built
 * twice from that same intent, so the second one reads only what the first one saved. The account
 * signed in here is cleared after each test.
 */
package tv.twitch.android.settings.chatfilters

import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import launcher.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.core.fragments.routing.FragmentUtilWrapper
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.UserModel
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.settings.SettingsActivity
import tv.twitch.android.settings.SettingsRouterImpl

/**
 * Job 18: the chat filters settings page, opened through the settings router, saves its switch when it is
 * toggled, and the page opened again shows the saved state.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChatFiltersToggleTest {
    /**
     * Runs after each test, so the signed-in account made below does not carry into the next test.
     */
    @After
    fun signOut() {
        TwitchAccountManager(RuntimeEnvironment.getApplication()).clear()
    }

    @Test
    fun toggleIsSavedAndKept() {
        val app = RuntimeEnvironment.getApplication()
        // Runs first, before the account is set up or any screen is built.
        AppStart.installProviders(app)
        TwitchAccountManager(app).apply {
            authToken = "token"
            updateWithUserModel(UserModel(id = 1, name = "viewer", displayName = "Viewer"))
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The router starts a new activity from the host instead of showing the page in place,
        // which is why the next line reads the host's next started activity.
        SettingsRouterImpl(FragmentUtilWrapper()).showSettings(host, SettingsDestination.ViewerChatFilters, "settings", null, null, null)
        val intent = shadowOf(host).nextStartedActivity
        // The id is looked up by resource name at runtime, and getIdentifier returns 0 when no id
        // of that name exists.
        val toggleId = app.resources.getIdentifier("toggle", "id", app.packageName)

        // Each call builds a new SettingsActivity from the same intent. In PAUSED looper mode,
        // posted work runs only when the looper is idled, so idling comes before the view lookup.
        fun openSwitch(): CompoundButton {
            val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
            ShadowLooper.idleMainLooper()
            return settings.findViewById(toggleId)
        }

        val switch = openSwitch()
        // The starting value is read rather than assumed, so the test holds whichever state is
        // already stored.
        val initial = switch.isChecked
        switch.performClick()
        // Lets the work posted by the click run before the page is opened again.
        ShadowLooper.idleMainLooper()

        // The flipped starting value is expected, so false before the click means true after
        // reopening.
        assertEquals(!initial, openSwitch().isChecked)
    }
}
