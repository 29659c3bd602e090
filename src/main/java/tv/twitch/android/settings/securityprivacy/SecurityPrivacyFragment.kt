/*
 * Hosts the security and privacy settings screen by handing the injected presenter to the shared
 * settings fragment base.
 */
package tv.twitch.android.settings.securityprivacy

import javax.inject.Inject

import tv.twitch.android.shared.settings.BaseSettingsFragment
import tv.twitch.android.shared.settings.BaseSettingsPresenter

class SecurityPrivacyFragment : BaseSettingsFragment() {
    @Inject
    lateinit var presenter: SecurityPrivacyPresenter

    /**
     * Reading the lateinit presenter before injection has run throws, so the base must ask for it
     * only after injection.
     */
    override fun createPresenter(): BaseSettingsPresenter {
        return presenter
    }

    companion object
}
