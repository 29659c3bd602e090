package tv.twitch.android.routing.routers

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.SettingsExtras
import tv.twitch.android.models.settings.SettingsDestination

interface SettingsRouter {
    fun dismissChangePassword(activity: FragmentActivity)
    fun exitCurrentScreen(activity: FragmentActivity, resultIntent: Intent?)
    fun exitPhoneNumberSettingsAfterVerification(activity: FragmentActivity)
    fun hidePasswordConfirmation(activity: FragmentActivity)
    fun showChangePassword(activity: FragmentActivity)
    fun showMainSettings(activity: FragmentActivity)
    fun showPasswordConfirmation(activity: FragmentActivity, medium: String?)
    fun showSecurityPrivacy(activity: FragmentActivity)
    fun showSettings( activity: FragmentActivity, destination: SettingsDestination?, entryPoint: String?, medium: String?, context: String?, settingsExtras: SettingsExtras? )
}
