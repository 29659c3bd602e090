/*
 * Hosts the viewer chat filter settings screen by handing the base settings fragment its injected
 * presenter, which must be injected before use.
 */
package tv.twitch.android.settings.chatfilters

import javax.inject.Inject
import tv.twitch.android.shared.settings.BaseSettingsFragment
import tv.twitch.android.shared.settings.BaseSettingsPresenter

class ViewerChatFiltersSettingsFragment : BaseSettingsFragment() {

    @Inject
    lateinit var presenter: ViewerChatFiltersSettingsPresenter

    override fun createPresenter(): BaseSettingsPresenter = presenter
}
