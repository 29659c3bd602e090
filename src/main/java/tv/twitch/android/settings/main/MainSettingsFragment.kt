/*
 * Hosts the main settings screen by giving the base settings fragment an injected
 * MainSettingsPresenter.
 */
package tv.twitch.android.settings.main

import javax.inject.Inject
import tv.twitch.android.shared.settings.BaseSettingsFragment
import tv.twitch.android.shared.settings.BaseSettingsPresenter

class MainSettingsFragment : BaseSettingsFragment() {

    @Inject
    lateinit var presenter: MainSettingsPresenter

    companion object {}

    /**
     * Returns the injected field; reading a lateinit property before injection throws.
     */
    override fun createPresenter(): BaseSettingsPresenter {
        return presenter
    }
}
