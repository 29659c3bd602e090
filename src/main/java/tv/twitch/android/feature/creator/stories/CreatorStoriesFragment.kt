/*
 * Hosts the creator stories list screen and resolves its navigation destination. onCreate
 * registers the stories presenter and the creator-mode toolbar presenter for lifecycle events.
 * onCreateView builds the view delegate, attaches the toolbar presenter to that delegate's toolbar
 * binding with a back-mode title and the stories menu, and then attaches the stories presenter.
 * The app bar layout is hidden while the fragment is started and shown again on stop. The
 * companion object turns a CreatorStories destination into arguments and navigation options.
 */
package tv.twitch.android.feature.creator.stories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import javax.inject.Inject
import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R as TwitchStringsR
import tv.twitch.android.feature.creator.stories.menu.CreatorStoriesMenu
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarViewDelegate

class CreatorStoriesFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar

    @Inject
    lateinit var creatorStoriesMenu: CreatorStoriesMenu

    @Inject @JvmField
    var hasBottomNavigation: HasBottomNavigation? = null

    @Inject
    lateinit var navi: BackPressManager

    @Inject
    lateinit var presenter: CreatorStoriesPresenter

    @Inject
    lateinit var creatorModeToolbarPresenter: CreatorModeToolbarPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
        registerForLifecycleEvents(creatorModeToolbarPresenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = CreatorStoriesViewDelegate(inflater, container)
        // The toolbar delegate wraps the toolbar binding exposed by the stories view delegate, so
        // both work on one inflated layout. Back mode shows the briefs title string.
        creatorModeToolbarPresenter.attachWithMenu(
            viewDelegate = CreatorModeToolbarViewDelegate(viewDelegate.creatorModeToolbar),
            toolbarMode = CreatorModeToolbarPresenter.ToolbarMode.Back(getString(TwitchStringsR.string.creator_briefs_toolbar_title)),
            menuImpl = creatorStoriesMenu
        )
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume, so the bottom navigation stays hidden after returning from
        // another screen.
        hasBottomNavigation?.hideBottomNavigation()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop: the app bar is hidden only while this fragment is started and is
        // restored once it stops.
        hasCollapsibleActionBar.setAppBarLayoutVisibility(false)
    }

    override fun onStop() {
        super.onStop()
        hasCollapsibleActionBar.setAppBarLayoutVisibility(true)
    }

    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.CreatorStories> {
        /**
         * These are the navigation graph and destination IDs that NavigationResolver uses to reach
         * this fragment.
         */
        override val navGraphId = R.navigation.creator_stories_navigation
        override val destinationId = R.id.creator_stories_fragment

        override fun createBundle(destination: NavigationDestination.CreatorStories): Bundle {
            return Bundle().apply {
                // Only the tracking medium goes into the arguments, under the key "medium".
                putString("medium", destination.trackingMedium)
            }
        }

        override fun navOptions(destination: NavigationDestination.CreatorStories): NavOptions = navOptions {
            // Pops any existing stories fragment, itself included, before navigating. Repeated
            // navigation therefore leaves a single copy on the back stack.
            popUpTo(R.id.creator_stories_fragment) { inclusive = true }
        }
    }
}
