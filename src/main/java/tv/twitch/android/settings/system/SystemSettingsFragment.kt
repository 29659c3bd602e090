/*
 * Hosts the system settings screen by returning the injected presenter whenever the shared
 * settings fragment base asks for one.
 */
package tv.twitch.android.settings.system

import javax.inject.Inject

import tv.twitch.android.shared.settings.BaseSettingsFragment
import tv.twitch.android.shared.settings.BaseSettingsPresenter

class SystemSettingsFragment : BaseSettingsFragment() {
    @Inject
    lateinit var presenter: SystemSettingsPresenter

    override fun createPresenter(): BaseSettingsPresenter {
        return presenter
    }
}
