/*
 * Hosts the content filtering settings screen with an injected ContentFilteringPresenter, which
 * also receives this fragment's lifecycle events.
 */
package tv.twitch.android.settings.contentfiltering

import android.os.Bundle
import javax.inject.Inject
import tv.twitch.android.shared.settings.BaseSettingsFragment
import tv.twitch.android.shared.settings.BaseSettingsPresenter

class ContentFilteringFragment : BaseSettingsFragment() {

    @Inject lateinit var presenter: ContentFilteringPresenter

    override fun createPresenter(): BaseSettingsPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens after super.onCreate. By then presenter must already be injected,
        // or the lateinit access throws.
        registerForLifecycleEvents(presenter)
    }
}
