/*
 * Hosts the simple stream quality screen: onCreate registers the presenter for lifecycle events
 * and enables an options menu, onCreateView inflates the layout and attaches a view delegate for
 * it to the presenter, and onResume sets the page title. Menu selections go to the presenter first
 * and fall back to the fragment's default handling only when the presenter returns false.
 */
package tv.twitch.android.broadcast.onboarding.quality.simple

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

/**
 * A fragment that holds select stream quality options.
 */
class SimpleQualityConfigFragment : TwitchDaggerFragment() {

    @Inject lateinit var presenter: SimpleQualityConfigPresenter
    @Inject lateinit var broadcastingExperiment: MobileBroadcastingExperiment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        setHasOptionsMenu(true)
    }

    /**
     * The settings menu is inflated only when the updated quality settings experiment check
     * returns false. Otherwise no items are added here.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!broadcastingExperiment.isUpdatedQualitySettingsExperience()) {
            inflater.inflate(R.menu.simple_settings_menu, menu)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
                R.layout.fragment_simple_quality_config,
                container,
                false
        )
        presenter.attach(SimpleQualityConfigViewDelegate(view))
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Because || short-circuits, super is not called when the presenter reports that it
        // handled the item.
        return presenter.onOptionsMenuItemSelected(item) || super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(StringsR.string.stream_quality)
    }

    companion object
}
