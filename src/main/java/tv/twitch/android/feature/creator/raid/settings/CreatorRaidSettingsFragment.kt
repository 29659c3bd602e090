/*
 * Hosts the raid settings screen. onCreate registers the injected presenter for lifecycle events.
 * Each onCreateView inflates a fresh binding, wraps it in a view delegate and attaches it to that
 * same presenter. onResume sets the page title.
 */
package tv.twitch.android.feature.creator.raid.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.creator.raid.settings.databinding.FragmentRaidSettingsWithOptionsBinding

class CreatorRaidSettingsFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: CreatorRaidSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, before any view exists, so the presenter gets lifecycle events
        // from the start.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentRaidSettingsWithOptionsBinding.inflate(inflater)
        val viewDelegate = CreatorRaidSettingsViewDelegate(binding)
        // A new delegate is built every time the view is created and attached to the same
        // presenter.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()

        // Set on each resume, so the title comes back after returning to this screen.
        setPageTitle(R.string.raids)
    }

    companion object
}
