/*
 * Hosts the discovery feed home screen by building a DiscoveryFeedHomeViewDelegate, attaching it
 * to the injected presenter and forwarding pause and resume to that presenter. onStart and onStop
 * bracket the orientation lock and feed theming on the host activity. The debug toolbar menu is
 * inflated only when the IsViewingFirefly argument is true. The companion object gives the
 * navigation resolver the graph, destination, arguments and back-stack options for reaching this
 * screen.
 */
package tv.twitch.android.feature.discovery.feed.tab

import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.feature.discovery.feed.FeedThemeHelper
import tv.twitch.android.feature.discovery.feed.R
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DestinationProvider
import tv.twitch.android.shared.ui.elements.util.DebugToolbarMenu
import tv.twitch.android.shared.viewerlanding.ViewerLandingNavHelper

@AndroidEntryPoint
class DiscoveryFeedHomeFragment : Hilt_DiscoveryFeedHomeFragment(),
    MenuProvider, DestinationProvider {

    /**
     * onGetLayoutInflater clones the inflater into this wrapper, so views inflated through it
     * resolve their theme and resources from the wrapper.
     */
    @Inject
    @field:Named("DiscoveryFeedContextWrapper")
    lateinit var contextWrapper: ContextWrapper

    @Inject
    lateinit var debugToolbarMenu: DebugToolbarMenu

    @Inject
    lateinit var experience: Experience

    @Inject
    lateinit var feedThemeHelper: FeedThemeHelper

    /**
     * Nullable, so onResume uses a safe call and skips disabling the collapsible title while this
     * is null.
     */
    @JvmField
    @Inject
    var hasCollapsibleActionBar: HasCollapsibleActionBar? = null

    @Inject
    lateinit var presenter: DiscoveryFeedHomePresenter

    @Inject
    lateinit var viewerLandingNavHelper: ViewerLandingNavHelper

    /**
     * Read once, on first use. It is false when there are no arguments or the key is missing,
     * because getBoolean defaults to false.
     */
    private val isViewingFirefly: Boolean by lazy {
        arguments?.getBoolean("IsViewingFirefly") ?: false
    }

    override val destination: Destinations
        get() = Destinations.DiscoveryFeed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration happens in onCreate, so the presenter is registered before onCreateView
        // attaches the view delegate.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        debugToolbarMenu.onInflateMenu(menu, menuInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // inflater comes from onGetLayoutInflater, so the delegate's context is the cloned
        // inflater's context, built on contextWrapper.
        val delegate = DiscoveryFeedHomeViewDelegate(inflater.context)

        // The toolbar menu is set up before attach, so the presenter gets a fully configured
        // delegate.
        trySetUpDebugMenu(delegate)

        presenter.attach(delegate)

        return delegate.contentView
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState)
            .cloneInContext(contextWrapper)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        debugToolbarMenu.onMenuItemSelected(menuItem)

    override fun onPause() {
        super.onPause()

        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the collapsible title stays disabled after returning from
        // other screens.
        hasCollapsibleActionBar?.disableCollapsibleActionBarTitle()
        removePageTitle()

        presenter.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The helper decides from isViewingFirefly whether to lock. When it returns false, the
        // current orientation is left as it is.
        if (viewerLandingNavHelper.limitDeviceOrientation(isViewingFirefly)) {
            experience.setDeviceOrientation(
                activity,
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                false
            )
        }
        feedThemeHelper.setupTheming(requireActivity())
    }

    override fun onStop() {
        // The lock is removed unconditionally, even if onStart never set one. The teardown runs
        // before super.onStop, undoing onStart in reverse.
        experience.removeOrientationLock(activity)
        feedThemeHelper.teardownTheming(requireActivity())
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner at RESUMED, so the debug menu items show only while the view
        // is resumed and are removed when the view is destroyed.
        activity?.addMenuProvider(
            this,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Does nothing unless isViewingFirefly is true. In that case the debug menu is inflated into
     * the app bar's toolbar.
     */
    private fun trySetUpDebugMenu(delegate: DiscoveryFeedHomeViewDelegate) {
        if (isViewingFirefly) {
            val view = delegate.appBarView
            val toolbar = view.toolbar

            debugToolbarMenu.inflateMenu(toolbar)
        }
    }

    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.ViewerHome> {
        override val navGraphId: Int = R.navigation.discovery_feed_navigation
        override val destinationId: Int = R.id.viewer_bottom_nav_home

        /**
         * The "IsViewingFirefly" key matches the one read by isViewingFirefly. ShowAllTabs is
         * always true.
         */
        override fun createBundle(destination: NavigationDestination.ViewerHome): Bundle = bundleOf(
            "discoveryFeedLocation" to destination.location,
            "IsViewingFirefly" to destination.isViewingFirefly,
            "ShowAllTabs" to true,
            "ShowStoriesShelf" to destination.showStoriesShelf,
        )

        /**
         * launchSingleTop avoids stacking a second copy, restoreState brings back saved tab state,
         * and popUpTo clears entries above the core home destination.
         */
        override fun navOptions(destination: NavigationDestination.ViewerHome): NavOptions =
            navOptions {
                launchSingleTop = true
                restoreState = true
                popUpTo(tv.twitch.android.core.resources.R.id.viewer_bottom_nav_home)
            }

        override fun afterNavigate(
            navController: NavController,
            destination: NavigationDestination.ViewerHome
        ) {
            // inclusive is false, so everything above the feature's home entry is popped and that
            // entry itself remains.
            navController.popBackStack(R.id.viewer_bottom_nav_home, false)
        }
    }
}
