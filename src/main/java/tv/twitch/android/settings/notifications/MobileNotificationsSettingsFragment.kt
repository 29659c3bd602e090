/*
 * Supplies the shared settings screen with the injected mobile notifications presenter, returned
 * unchanged, so injection must happen before it is requested.
 */
package tv.twitch.android.settings.notifications

import javax.inject.Inject
import tv.twitch.android.shared.settings.BaseSettingsFragment
import tv.twitch.android.shared.settings.BaseSettingsPresenter

class MobileNotificationsSettingsFragment : BaseSettingsFragment() {
    @Inject
    lateinit var presenter: MobileNotificationsSettingsPresenter

    override fun createPresenter(): BaseSettingsPresenter {
        return presenter
    }
}
