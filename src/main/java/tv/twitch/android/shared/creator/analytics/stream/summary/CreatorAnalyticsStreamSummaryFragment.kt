/*
 * Hosts the creator stream summary screen. Dagger injects the presenters. onCreate registers the
 * summary and toolbar presenters for lifecycle events. onCreateView builds one view delegate,
 * attaches the toolbar presenter with the menu presenter as its menu, then attaches the summary
 * presenter to the same delegate. The companion object tells navigation which graph and
 * destination open this screen. While the fragment is started it hides the shared collapsible app
 * bar.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavOptions
import androidx.navigation.navOptions

import javax.inject.Inject

import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DestinationProvider
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarViewDelegate

class CreatorAnalyticsStreamSummaryFragment : TwitchDaggerFragment(), DestinationProvider {

    override val destination: Destinations
        get() = Destinations.CreatorAnalytics

    @Inject lateinit var creatorModeToolbarPresenter: CreatorModeToolbarPresenter
    @Inject lateinit var presenter: CreatorAnalyticsStreamSummaryPresenter
    @Inject lateinit var menuPresenter: CreatorAnalyticsStreamSummaryMenuPresenter
    @Inject lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar

    /**
     * Navigation resolves the stream summary destination through this object to the analytics
     * bottom-nav item inside the creator analytics graph.
     */
    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.CreatorAnalyticsStreamSummary> {
        override val destinationId: Int
            get() = R.id.creator_bottom_nav_analytics
        override val navGraphId: Int?
            get() = R.navigation.creator_analytics_navigation

        /**
         * Reuses an instance already at the top, restores saved state, and pops the back stack to
         * the analytics destination, which stays on the stack because inclusive is not set.
         */
        override fun navOptions(destination: NavigationDestination.CreatorAnalyticsStreamSummary): NavOptions = navOptions {
            launchSingleTop = true
            restoreState = true
            popUpTo(R.id.creator_bottom_nav_analytics)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerForLifecycleEvents(presenter)
        registerForLifecycleEvents(creatorModeToolbarPresenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = CreatorAnalyticsStreamSummaryViewDelegate(inflater, container)
        // The toolbar delegate wraps a toolbar view from the summary layout, so both presenters
        // drive one inflated view tree.
        creatorModeToolbarPresenter.attachWithMenu(
            viewDelegate = CreatorModeToolbarViewDelegate(viewDelegate.creatorModeToolbar),
            toolbarMode = CreatorModeToolbarPresenter.ToolbarMode.Profile(null),
            menuImpl = menuPresenter
        )
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the app bar hidden here is shown again when the screen stops.
        hasCollapsibleActionBar.setAppBarLayoutVisibility(false)
    }

    override fun onStop() {
        super.onStop()
        hasCollapsibleActionBar.setAppBarLayoutVisibility(true)
    }
}
