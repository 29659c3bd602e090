/*
 * Checks how SettingsActivityModule takes its provided values from the starting intent's extras:
 * the destination from an int ordinal under "SettingsDestination", and the entry point from a
 * string under "EntryPoint".
 */
package tv.twitch.android.settings.dagger

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.twitch.android.models.settings.SettingsDestination

/**
 * The settings screen opens the destination whose ordinal the starting intent carries, and the
 * main settings screen when it carries none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsActivityModuleTest {

    /**
     * The activity is only instantiated with get(), so none of its lifecycle methods run and it
     * just carries the intent.
     */
    private fun activityWith(intent: Intent): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java, intent).get()

    @Test
    fun destinationComesFromTheIntentOrdinal() {
        // The extra holds the enum ordinal, so reordering SettingsDestination constants would
        // change which destination a stored number selects.
        val intent = Intent().putExtra("SettingsDestination", SettingsDestination.ChangePassword.ordinal)

        assertEquals(SettingsDestination.ChangePassword, SettingsActivityModule().provideSettingsDestination(activityWith(intent)))
    }

    @Test
    fun noDestinationOpensMainSettings() {
        val activity = activityWith(Intent().putExtra("EntryPoint", "profile"))

        assertEquals(SettingsDestination.Settings, SettingsActivityModule().provideSettingsDestination(activity))
        assertEquals("profile", SettingsActivityModule().provideEntrypoint(activity))
        // With no "EntryPoint" extra the provider gives an empty string, not null.
        assertEquals("", SettingsActivityModule().provideEntrypoint(activityWith(Intent())))
    }
}
