/*
 * Supplies the shared settings screen with the injected email notifications presenter; the
 * presenter is handed back as-is, so it must already be injected.
 */
package tv.twitch.android.settings.notifications

import javax.inject.Inject
import tv.twitch.android.shared.settings.BaseSettingsFragment
import tv.twitch.android.shared.settings.BaseSettingsPresenter

class EmailNotificationsSettingsFragment : BaseSettingsFragment() {
    @Inject
    lateinit var presenter: EmailNotificationsSettingsPresenter

    override fun createPresenter(): BaseSettingsPresenter {
        return presenter
    }
}
