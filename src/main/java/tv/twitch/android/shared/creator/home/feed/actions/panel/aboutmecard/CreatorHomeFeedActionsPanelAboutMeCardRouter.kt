/*
 * Opens the settings screens that the card's actions lead to. Each method passes the injected
 * activity and a fixed SettingsDestination to SettingsRouter.showSettings. The presenter maps each
 * clicked Action to exactly one of these methods.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.SettingsRouter

class CreatorHomeFeedActionsPanelAboutMeCardRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val settingsRouter: SettingsRouter,
) {
    fun goToEditProfile() {
        settingsRouter.showSettings(activity, SettingsDestination.EditProfile)
    }

    fun goToEditSocialLinks() {
        settingsRouter.showSettings(activity, SettingsDestination.EditSocialLinks)
    }

    fun goToAddBio() {
        settingsRouter.showSettings(activity, SettingsDestination.EditBio)
    }
}
