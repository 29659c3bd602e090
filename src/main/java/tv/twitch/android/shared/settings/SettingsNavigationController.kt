/*
 * Declares a single operation that opens the settings screen for a destination, passing its
 * navigation arguments as a Bundle.
 */
package tv.twitch.android.shared.settings

import android.os.Bundle
import tv.twitch.android.models.settings.SettingsDestination

interface SettingsNavigationController {
    fun navigateToSettingFragment(destination: SettingsDestination, navArgs: Bundle)
}
