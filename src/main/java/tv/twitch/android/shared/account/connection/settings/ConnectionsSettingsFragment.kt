/*
 * Settings screen for account connections that hands the base settings fragment its injected
 * ConnectionsSettingsPresenter.
 */
package tv.twitch.android.shared.account.connection.settings

import javax.inject.Inject
import tv.twitch.android.shared.settings.BaseSettingsFragment
import tv.twitch.android.shared.settings.BaseSettingsPresenter

class ConnectionsSettingsFragment : BaseSettingsFragment() {

    @Inject
    lateinit var presenter: ConnectionsSettingsPresenter

    /**
     * Injection must happen before this call, or the lateinit access throws.
     */
    override fun createPresenter(): BaseSettingsPresenter {
        return presenter
    }

}
