/*
 * Hosts the creator home loading screen and hands the home content to a presenter that picks which
 * home to show. The companion resolver turns a home navigation destination into fragment arguments
 * that carry its tracking medium and content. The presenter is registered for lifecycle events in
 * onCreate. onCreateView then builds the view delegate, attaches the creator toolbar with the
 * injected menu, and attaches the presenter to the delegate. Lifecycle callbacks show and hide the
 * host's bottom navigation and app bar while this screen is active.
 */
package tv.twitch.android.shared.creator.home.homeloading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DestinationProvider
import tv.twitch.android.shared.creator.home.R
import tv.twitch.android.shared.creator.home.databinding.CreatorHomeLoadingFragmentBinding
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarViewDelegate

class CreatorHomeLoadingFragment : TwitchDaggerFragment(), DestinationProvider {
    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.CreatorHome> {
        override val destinationId: Int = R.id.creator_bottom_nav_home
        override val navGraphId: Int? = R.navigation.creator_home_navigation

        /**
         * The "medium" and "content" keys must match the keys the module reads back. A missing
         * value there becomes an empty string.
         */
        override fun createBundle(destination: NavigationDestination.CreatorHome): Bundle = Bundle().apply {
            putString("medium", destination.trackingMedium)
            putString("content", destination.trackingContent)
        }
    }

    @Inject
    lateinit var presenter: CreatorHomeLoadingPresenter

    @Inject
    lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar

    @JvmField
    @Inject
    var hasBottomNavigation: HasBottomNavigation? = null

    @Inject
    lateinit var homeLoadingFragmentMenu: HomeLoadingFragmentMenu

    @Inject
    lateinit var creatorModeToolbarPresenter: CreatorModeToolbarPresenter

    override val destination: Destinations = Destinations.CreatorMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before onCreateView so the presenter already gets lifecycle events when it is
        // attached to its view there.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CreatorHomeLoadingFragmentBinding.inflate(inflater)
        val viewDelegate = CreatorHomeLoadingViewDelegate(binding)
        // Profile mode with no screen name. Toolbar item clicks go to homeLoadingFragmentMenu.
        creatorModeToolbarPresenter.attachWithMenu(
            viewDelegate = CreatorModeToolbarViewDelegate(viewDelegate.creatorModeToolbar),
            toolbarMode = CreatorModeToolbarPresenter.ToolbarMode.Profile(screenName = null),
            menuImpl = homeLoadingFragmentMenu
        )
        // Attaching also gives the delegate's container to both home presenters, so whichever home
        // the cluster lookup picks renders inside this view.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the bottom navigation is visible only between resume and pause.
        hasBottomNavigation?.hideBottomNavigation()
    }

    override fun onResume() {
        super.onResume()
        hasBottomNavigation?.showBottomNavigation()
    }

    override fun onStart() {
        super.onStart()
        // Hidden from start until stop. onStop restores the app bar so the screens that follow get
        // it back.
        hasCollapsibleActionBar.setAppBarLayoutVisibility(false)
    }

    override fun onStop() {
        super.onStop()
        hasCollapsibleActionBar.setAppBarLayoutVisibility(true)
    }
}
