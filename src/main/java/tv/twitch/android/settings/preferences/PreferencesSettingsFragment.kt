/*
 * Settings screen backed by an injected presenter, which it hands to the base fragment and can ask
 * to rebuild its setting models.
 */
package tv.twitch.android.settings.preferences

import javax.inject.Inject
import tv.twitch.android.shared.settings.BaseSettingsFragment
import tv.twitch.android.shared.settings.BaseSettingsPresenter

class PreferencesSettingsFragment: BaseSettingsFragment() {

    @Inject
    lateinit var presenter: PreferencesSettingsPresenter

    /**
     * Throws if injection has not yet set the lateinit presenter.
     */
    override fun createPresenter(): BaseSettingsPresenter {
        return presenter
    }

    fun refreshSettingModels(){
        presenter.updateSettingModels()
    }

}
