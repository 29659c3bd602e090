/*
 * Shows, hides and leaves the settings screens: main settings, security and privacy, password
 * change and confirmation, and any SettingsDestination.
 */
package tv.twitch.android.routing.routers

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.SettingsExtras
import tv.twitch.android.models.settings.SettingsDestination

interface SettingsRouter {
    fun dismissChangePassword(activity: FragmentActivity)
    /**
     * resultIntent defaults to null; the optional Intent lets the caller attach a result on exit.
     */
    fun exitCurrentScreen(activity: FragmentActivity, resultIntent: Intent? = null)
    fun exitPhoneNumberSettingsAfterVerification(activity: FragmentActivity)
    fun hidePasswordConfirmation(activity: FragmentActivity)
    fun showChangePassword(activity: FragmentActivity)
    fun showMainSettings(activity: FragmentActivity)
    fun showPasswordConfirmation(activity: FragmentActivity, medium: String? = null)
    fun showSecurityPrivacy(activity: FragmentActivity)
    /**
     * Every argument after activity defaults to null, so showSettings(activity) is valid and
     * supplies no destination, entry point, medium, context or extras.
     */
    fun showSettings( activity: FragmentActivity, destination: SettingsDestination? = null, entryPoint: String? = null, medium: String? = null, context: String? = null, settingsExtras: SettingsExtras? = null )
}
