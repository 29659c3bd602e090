/*
 * Hosts the all-stream-summaries list screen. onCreate ties the injected presenter to the fragment
 * lifecycle and turns on the options menu. onCreateView builds the list view delegate from a fresh
 * layout binding and attaches it to the presenter. onResume sets the title and the back-button
 * toolbar mode. The presenter is read right after super.onCreate, so injection must be done by
 * then or the lateinit access throws.
 */
package tv.twitch.android.feature.creator.analytics.allstreamsummarieslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import javax.inject.Inject

import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.fragments.FragmentToolbarMode
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.creator.analytics.databinding.CreatorAnalyticsAllStreamSummariesListLayoutBinding
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider

class CreatorAnalyticsAllStreamSummariesListFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: CreatorAnalyticsAllStreamSummariesListPresenter
    @Inject
    lateinit var menuItemProvider: PrimaryFragmentActivityMenuItemProvider
    @Inject
    lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar
    /**
     * Unlike the other injected fields, this one is nullable, so when it is null onCreateView
     * simply skips hiding the bottom navigation.
     */
    @Inject
    @JvmField
    var hasBottomNavigation: HasBottomNavigation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerForLifecycleEvents(presenter)

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // Hides every item the provider would put in the menu on this screen.
        menuItemProvider.hideAll(menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        hasBottomNavigation?.hideBottomNavigation()

        val binding = CreatorAnalyticsAllStreamSummariesListLayoutBinding.inflate(inflater)
        val viewDelegate = CreatorAnalyticsAllStreamSummariesListViewDelegate(binding, inflater)
        // A new view delegate is attached each time the fragment's view is created again.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // Title and toolbar mode are applied on every resume, not once, so they are set again
        // whenever the screen returns.
        hasCollapsibleActionBar.disableCollapsibleActionBarTitle()
        setPageTitle(R.string.creator_analytics_all_stream_summaries_list_fragment_title)
        setToolbarMode(FragmentToolbarMode.BACK_BUTTON_ONLY)
    }

    companion object
}
