/*
 * Shows the notification center screen under a creator-mode toolbar with a back action, and its
 * companion registers it as a navigation-graph destination. The presenter is tied to the fragment
 * lifecycle in onCreate. The toolbar is bound in onCreateView with a menu object whose settings
 * item, like showSettings, calls the presenter's showNotificationSettings. onResume hides the
 * collapsible app bar and onPause shows it again and restores the default toolbar mode, so the two
 * calls work as a pair.
 */
package tv.twitch.android.feature.notification.center

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import javax.inject.Inject
import tv.twitch.android.core.fragments.FragmentToolbarMode
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.notification.center.view.NotificationCenterContainerPresenter
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DestinationProvider
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.ShowSettingsProvider
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarViewDelegate
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding

class NotificationCenterContainerFragment :
    TwitchDaggerFragment(),
    DestinationProvider,
    ShowSettingsProvider {
    /**
     * Gives the navigation resolver the destination id and graph id it uses to open this screen
     * for a CreatorNotificationCenter destination.
     */
    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.CreatorNotificationCenter> {
        override val destinationId = R.id.notification_center
        override val navGraphId = R.navigation.notification_center_navigation
        override fun navOptions(destination: NavigationDestination.CreatorNotificationCenter): NavOptions =
            navOptions {
                // Inclusive popUpTo removes an existing notification_center entry from the back
                // stack first, so navigating here again replaces that entry instead of stacking a
                // second copy.
                popUpTo(R.id.notification_center) { inclusive = true }
            }
    }

    @Inject
    lateinit var creatorModeToolbarPresenter: CreatorModeToolbarPresenter

    @Inject
    lateinit var fragmentRouter: IFragmentRouter

    @Inject
    lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar

    @Inject
    lateinit var presenter: NotificationCenterContainerPresenter

    @Inject
    lateinit var notificationCenterToolbarMenu: NotificationCenterContainerFragmentToolbarMenu

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This screen's menu is supplied to the creator-mode toolbar in onCreateView, not through
        // the fragment options menu.
        setHasOptionsMenu(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here, before any view exists, lets the presenter receive every later
        // lifecycle event of this fragment.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.notification_center_container, container, false)
        // The inflated layout must contain the creator_mode_toolbar view, because the toolbar
        // binding is built from it.
        val toolbarViewDelegate =
            CreatorModeToolbarViewDelegate(CreatorModeToolbarBinding.bind(view.findViewById(R.id.creator_mode_toolbar)))
        // Back mode titles the toolbar with the notifications string, and the menu object adds the
        // settings item.
        creatorModeToolbarPresenter.attachWithMenu(
            toolbarViewDelegate,
            CreatorModeToolbarPresenter.ToolbarMode.Back(getString(tv.twitch.android.core.strings.R.string.notifications)),
            notificationCenterToolbarMenu
        )
        return view
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen gives the shared toolbar back in its default mode for the next
        // screen.
        setToolbarMode(FragmentToolbarMode.DEFAULT)
        hasCollapsibleActionBar?.setAppBarLayoutVisibility(true)
    }

    override fun onResume() {
        super.onResume()
        // The app bar stays hidden while this screen is in front, so only the creator-mode toolbar
        // shows.
        hasCollapsibleActionBar?.setAppBarLayoutVisibility(false)
    }

    override val destination: Destinations
        get() = Destinations.NotificationCenter

    /**
     * Uses the same presenter call as the toolbar's settings item, so both entry points open the
     * same settings screen.
     */
    override fun showSettings() {
        presenter.showNotificationSettings()
    }
}
