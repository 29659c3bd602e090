/*
 * Hosts the creator analytics screen: the presenter is registered for lifecycle events in
 * onCreate, and each onCreateView inflates a new binding, wraps it in a view delegate and attaches
 * it before returning its root view.
 */
package tv.twitch.android.feature.creator.analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.FragmentToolbarMode
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.creator.analytics.databinding.CreatorAnalyticsFragmentBinding

class CreatorAnalyticsFragment : TwitchDaggerFragment() {

	@Inject
	lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar

	@Inject
	lateinit var presenter: CreatorAnalyticsPresenter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registering before any view exists lets the presenter receive lifecycle events from the
		// start.
		registerForLifecycleEvents(presenter)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		hasCollapsibleActionBar.enableCollapsibleActionBarTitle()

		val binding = CreatorAnalyticsFragmentBinding.inflate(inflater)
		val viewDelegate = CreatorAnalyticsViewDelegate(binding)
		presenter.attach(viewDelegate)

		return viewDelegate.contentView
	}

	override fun onResume() {
		super.onResume()

		// Set on every resume so title and toolbar mode are restored when returning to this
		// screen.
		setPageTitle(R.string.nav_title_creator_analytics)
		setToolbarMode(FragmentToolbarMode.PROFILE_BUTTON_ONLY)
	}

	companion object
}
