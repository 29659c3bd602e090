/*
 * Hosts the stream quality configuration screen. The injected presenter is registered for
 * lifecycle events in onCreate; onCreateView then inflates the layout, wraps it in the config view
 * delegate and attaches that delegate to the presenter. Menu selections go to the presenter first.
 * The advanced settings menu is inflated only while the updated quality settings experience is
 * off.
 */
package tv.twitch.android.broadcast.onboarding.quality.advanced

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment

class BroadcastQualityConfigFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: BroadcastQualityConfigPresenter

    @Inject
    lateinit var broadcastingExperiment: MobileBroadcastingExperiment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        // Without this, the fragment never gets onCreateOptionsMenu or onOptionsItemSelected
        // calls, so neither the menu nor the presenter's menu handling would be used.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!broadcastingExperiment.isUpdatedQualitySettingsExperience()) {
            inflater.inflate(R.menu.advanced_settings_menu, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_quality_config, container, false)
        val context = inflater.context
        val viewDelegate = BroadcastQualityConfigViewDelegate(context, rootView)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The presenter sees the item first, and the base fragment handling runs only when the
        // presenter returns false.
        return presenter.onMenuItemSelected(item) || super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(StringsR.string.stream_quality)
    }

    companion object {
    }
}
