/*
 * Hosts the search screen. The injected search and toolbar presenters are registered for lifecycle
 * events in onCreate, then attached in onCreateView to a newly built SearchViewDelegate and its
 * search input. The bottom navigation is hidden while the view exists and shown again in
 * onDestroyView. As a MenuProvider it adds no items of its own and only hides several shared
 * activity menu items. It reports Destinations.Search as its destination.
 */
package tv.twitch.android.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle

import javax.inject.Inject

import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider.Item
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DestinationProvider
import tv.twitch.android.search.toolbar.SearchToolbarPresenter

class SearchFragment :
    TwitchDaggerFragment(),
    DestinationProvider,
    MenuProvider {

    @Inject lateinit var presenter: SearchPresenter
    @Inject lateinit var toolbarPresenter: SearchToolbarPresenter
    @Inject lateinit var menuItemProvider: PrimaryFragmentActivityMenuItemProvider
    /**
     * Nullable, so the hide and show calls in onCreateView and onDestroyView are skipped when
     * nothing is injected.
     */
    @JvmField @Inject var hasBottomNavigation: HasBottomNavigation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here, before onCreateView attaches their views.
        registerForLifecycleEvents(presenter)
        registerForLifecycleEvents(toolbarPresenter)
    }

    override val destination: Destinations
        get() = Destinations.Search

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The provider is bound to viewLifecycleOwner at RESUMED, so the menu changes apply only
        // while the view is resumed and are dropped when the view is destroyed.
        super.onViewCreated(view, savedInstanceState)
        // The menu provider is only added when the hosting activity is a MenuHost
        (requireActivity() as? MenuHost)?.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Returns false for every item, so no selection is consumed here and other menu handlers still
     * receive it.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = false

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so it is reapplied each time the screen
        // returns to the foreground.
        setEmptyPageTitle()
    }

    /**
     * findItem may return null when the menu lacks an item; the safe calls then skip that item, so
     * a missing item is not an error.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Hide the notification, social, search, cast, stream and turbo items
        val notificationMenuItem =
            menuItemProvider.findItem(menu, Item.NotificationMenuItem)
        notificationMenuItem?.setVisible(false)

        val socialMenuItem = menuItemProvider.findItem(menu, Item.Social)
        socialMenuItem?.setVisible(false)

        val searchMenuItem = menuItemProvider.findItem(menu, Item.Search)
        searchMenuItem?.setVisible(false)

        val castMenuItem = menuItemProvider.findItem(menu, Item.ChromecastMediaRoute)
        castMenuItem?.setVisible(false)

        val videoQualityMenuItem = menuItemProvider.findItem(menu, Item.Stream)
        videoQualityMenuItem?.setVisible(false)

        val turboMenuItem = menuItemProvider.findItem(menu, Item.Turbo)
        turboMenuItem?.setVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hidden before the view is built; onDestroyView shows it again, so each created view
        // pairs one hide with one show.
        hasBottomNavigation?.hideBottomNavigation()
        // A new delegate is built for each view; the presenter gets the whole delegate, the
        // toolbar presenter only its search input.
        val viewDataSource = SearchViewDelegate(inflater.context, container)
        presenter.attach(viewDataSource)
        toolbarPresenter.attach(viewDataSource.searchInputViewDelegate)

        return viewDataSource.contentView
    }

    override fun onDestroyView() {
        // Undoes the hide from onCreateView, before the base teardown runs.
        hasBottomNavigation?.showBottomNavigation()
        super.onDestroyView()
    }

    companion object
}
