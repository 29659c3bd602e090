/*
 * Settings fragment that hands its injected NotificationsSettingsPresenter to the base fragment;
 * the presenter must be injected before createPresenter runs.
 */
package tv.twitch.android.settings.notifications

import javax.inject.Inject
import tv.twitch.android.shared.settings.BaseSettingsFragment
import tv.twitch.android.shared.settings.BaseSettingsPresenter

class NotificationsSettingsFragment : BaseSettingsFragment() {
    @Inject
    lateinit var presenter: NotificationsSettingsPresenter

    override fun createPresenter(): BaseSettingsPresenter {
        return presenter
    }
}
