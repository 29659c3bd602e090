/*
 * Hosts the creator content screen in the creator bottom navigation. The companion tells the
 * navigator which destination and nav graph this fragment serves and how to navigate to it, and
 * the fragment wires its injected presenters to the view it inflates. onCreate registers the
 * fragment presenter and the toolbar presenter for lifecycle events. onCreateView inflates the
 * binding, attaches the toolbar with the content menu, and then attaches the fragment presenter to
 * the same view delegate. The shared collapsible app bar is hidden between onStart and onStop and
 * shown again once the fragment stops.
 */
package tv.twitch.android.feature.creator.content.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import javax.inject.Inject
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.creator.content.R
import tv.twitch.android.feature.creator.content.databinding.CreatorContentFragmentBinding
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DestinationProvider
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarViewDelegate

class CreatorContentFragment : TwitchDaggerFragment(), DestinationProvider {

    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.CreatorContent> {
        override val destinationId: Int = R.id.creator_bottom_nav_content

        override val navGraphId: Int? = R.navigation.creator_content_navigation

        /**
         * launchSingleTop avoids stacking a second copy when this destination is already on top,
         * and restoreState brings back the tab's saved back stack. popUpTo pops the stack back to
         * the content destination before navigating, so reselecting the tab does not grow the
         * stack.
         */
        override fun navOptions(destination: NavigationDestination.CreatorContent): NavOptions = navOptions {
            launchSingleTop = true
            restoreState = true
            popUpTo(R.id.creator_bottom_nav_content)
        }
    }

    @Inject lateinit var creatorContentMenu: CreatorContentMenu

    @Inject lateinit var creatorModeToolbarPresenter: CreatorModeToolbarPresenter

    @Inject lateinit var presenter: CreatorContentFragmentPresenter

    @Inject lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar

    override val destination: Destinations
        get() = Destinations.CreatorContent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens once per fragment instance, so both presenters receive lifecycle
        // events even as the view is recreated.
        registerForLifecycleEvents(presenter)
        registerForLifecycleEvents(creatorModeToolbarPresenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each onCreateView builds a fresh binding and view delegate, and the presenters are
        // attached again to the new views.
        val binding = CreatorContentFragmentBinding.inflate(inflater)
        val viewDelegate = CreatorContentFragmentViewDelegate(binding)
        // The menu passed here decides which toolbar items appear, so the toolbar is set up before
        // the fragment presenter fills the container.
        creatorModeToolbarPresenter.attachWithMenu(
            CreatorModeToolbarViewDelegate(viewDelegate.creatorModeToolbar),
            CreatorModeToolbarPresenter.ToolbarMode.Profile(null),
            creatorContentMenu,
        )
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onStart() {
        super.onStart()
        hasCollapsibleActionBar.setAppBarLayoutVisibility(false)
    }

    override fun onStop() {
        super.onStop()
        // Undoes the hide from onStart so other screens get the app bar back.
        hasCollapsibleActionBar.setAppBarLayoutVisibility(true)
    }
}
