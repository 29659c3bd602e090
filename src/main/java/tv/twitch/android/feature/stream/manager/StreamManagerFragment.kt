/*
 * Shows the creator stream manager screen and ties its presenters, the host's app bar, the screen
 * orientation and back handling to the fragment lifecycle. The companion's two resolvers open it
 * either as a full-screen fragment with an argument bundle or as a navigation graph destination
 * with a bundle under the same keys. onCreateView builds the view delegate, then attaches the
 * toolbar and then the stream manager presenter. The start/stop and resume/pause pairs each set a
 * state and undo it, and back presses from both the toolbar and the back press manager go through
 * handleBackNav.
 */
package tv.twitch.android.feature.stream.manager

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.routing.routers.StreamManagerRouter
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StreamManagerFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var backPressManager: BackPressManager
    @Inject
    lateinit var channelInfo: ChannelInfo
    @Inject
    lateinit var creatorModeToolbarPresenter: CreatorModeToolbarPresenter
    @Inject
    lateinit var experienceHelper: Experience.Helper
    @Inject
    lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar
    @Inject
    lateinit var streamManagerMenu: StreamManagerMenu
    @Inject
    lateinit var streamManagerPresenter: StreamManagerPresenter
    @Inject
    lateinit var streamManagerRouter: StreamManagerRouter
    @Inject
    lateinit var transitionHelper: TransitionHelper

    /**
     * Always returns true, so the back press counts as handled even when the fragment has no
     * activity and nothing happens.
     */
    private fun handleBackNav(): Boolean {
        activity?.let {
            // The router decides, per activity, whether to hide the stream manager itself or to
            // fall back to popping the fragment back stack.
            if (streamManagerRouter.shouldUseRouterForBackPress(it)) {
                streamManagerRouter.hideStreamManager(it)
            } else {
                it.supportFragmentManager.popBackStack()
            }
        }
        return true
    }

    companion object {
        /**
         * For a channel named abc the tag is StreamManagerFragment-abc, so each channel gets its
         * own tag.
         */
        fun buildTag(channelName: String): String {
            return "StreamManagerFragment-$channelName"
        }

        object FullScreenFragmentStreamManager :
            NavigationResolver.FullScreenFragment<NavigationDestination.FullscreenCreatorStreamManager> {

            override fun createFragment(destination: NavigationDestination.FullscreenCreatorStreamManager): Fragment {
                return StreamManagerFragment().apply {
                    // Uses the same three keys as NavGraphStreamManager.createBundle; changing a
                    // key here means changing it there too, so both paths stay alike.
                    arguments = Bundle().apply {
                        putParcelable("channelInfo", destination.channelInfo)
                        putString("medium", destination.trackingMedium)
                        putString("content", destination.trackingContent)
                    }
                }
            }

            override fun createTag(destination: NavigationDestination.FullscreenCreatorStreamManager): String {
                return buildTag(destination.channelInfo.name)
            }
        }

        object NavGraphStreamManager :
            NavigationResolver.NavGraphFragment<NavigationDestination.CreatorStreamManager> {

            override val navGraphId: Int?
                get() = R.navigation.stream_manager_navigation
            override val destinationId: Int
                get() = R.id.stream_manager

            override fun createBundle(destination: NavigationDestination.CreatorStreamManager) = Bundle().apply {
                putParcelable("channelInfo", destination.channelInfo)
                putString("medium", destination.trackingMedium)
                putString("content", destination.trackingContent)
            }

            override fun navOptions(destination: NavigationDestination.CreatorStreamManager): NavOptions =
                navOptions {
                    // Removes any existing stream_manager entry, itself included, from the back
                    // stack before navigating, so repeated navigation does not stack copies of the
                    // screen.
                    popUpTo(R.id.stream_manager) { inclusive = true }
                }
        }
    }

    override fun supportsMultiWindow(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(streamManagerPresenter)
        registerForLifecycleEvents(creatorModeToolbarPresenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without an activity, no view is built and null is returned.
        activity?.let {
            val viewDelegate = StreamManagerViewDelegate.createStreamManagerViewDelegate(
                context = it,
                inflater = inflater,
                transitionHelper = transitionHelper
            )
            // The toolbar runs in back mode, titled with the stream manager string, and its back
            // button uses the same handleBackNav as the system back press.
            creatorModeToolbarPresenter.attachWithMenu(
                viewDelegate = CreatorModeToolbarViewDelegate(
                    viewDelegate.creatorModeToolbar,
                ),
                toolbarMode = CreatorModeToolbarPresenter.ToolbarMode.Back(
                    screenName = getString(tv.twitch.android.core.strings.R.string.stream_manager),
                    backPressHandler = ::handleBackNav,
                ),
                menuImpl = streamManagerMenu
            )
            // Attached after the toolbar; the delegate's content view becomes the fragment's root
            // view.
            streamManagerPresenter.attach(viewDelegate)

            return viewDelegate.contentView
        }

        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        hasCollapsibleActionBar.enableCollapsibleActionBarTitle()
    }

    override fun onStart() {
        super.onStart()
        // The app bar is hidden while the fragment is started and shown again in onStop, so it
        // reappears once this screen is stopped.
        hasCollapsibleActionBar.setAppBarLayoutVisibility(false)
    }

    override fun onStop() {
        super.onStop()
        hasCollapsibleActionBar.setAppBarLayoutVisibility(true)
    }

    override fun onPause() {
        // Undoes the portrait lock set in onResume, and runs before super.onPause, as does the
        // back press release below.
        experienceHelper.resetOrientation()
        activity?.let {
            // Stops back presses reaching this handler while paused; it is only re-enabled in
            // onResume.
            backPressManager.disableBackPressFor(streamManagerPresenter)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        experienceHelper.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT)
        activity?.let {
            // The handler is handleBackNav, which returns true, so back presses are consumed while
            // the fragment is resumed.
            backPressManager.enableBackPressFor(streamManagerPresenter) { handleBackNav() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.announceForAccessibility(context?.getString(tv.twitch.android.core.strings.R.string.stream_manager))
    }
}
