/*
 * Hosts the clip manager screen. The injected presenter is registered for lifecycle events in
 * onCreate, then attached to a fresh view delegate in onCreateView, and that delegate's root
 * becomes the fragment's view. The collapsible app bar is hidden from onStart until onStop, and
 * the bottom navigation, when one was injected, is hidden as the view is created. The companion
 * lets the navigation resolver build the same argument bundle from a destination and open this
 * screen in place of any earlier copy.
 */
package tv.twitch.android.feature.creator.content.clipmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import javax.inject.Inject
import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.creator.content.R
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class CreatorContentClipManagerFragment : TwitchDaggerFragment() {

    @Inject lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar
    /**
     * This field is nullable and defaults to null, so the hide call is skipped when nothing was
     * injected.
     */
    @Inject @JvmField var hasBottomNavigation: HasBottomNavigation? = null
    @Inject lateinit var transitionHelper: TransitionHelper
    @Inject lateinit var presenter: CreatorContentClipManagerPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        hasBottomNavigation?.hideBottomNavigation()
        val viewDelegate = CreatorContentClipManagerViewDelegate(inflater, transitionHelper)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onStart() {
        super.onStart()
        hasCollapsibleActionBar.setAppBarLayoutVisibility(false)
    }

    override fun onStop() {
        super.onStop()
        hasCollapsibleActionBar.setAppBarLayoutVisibility(true)
    }

    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.CreatorClipManager> {
        override val destinationId: Int
            get() = R.id.creator_clips_manager_fragment

        override fun createBundle(destination: NavigationDestination.CreatorClipManager): Bundle {
            return bundleOf(
                "clipModel" to destination.clipModel,
                "clipAsset" to destination.clipAsset,
                "medium" to destination.trackingMedium
            )
        }

        /**
         * With inclusive popUpTo, an existing clip manager entry is removed before the new one is
         * pushed, so opening it twice leaves one copy on the back stack.
         */
        override fun navOptions(destination: NavigationDestination.CreatorClipManager): NavOptions = navOptions {
            popUpTo(destinationId) { inclusive = true }
        }
    }
}
