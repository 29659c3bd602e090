/*
 * Hosts the whispers list in a fragment with its own creator mode toolbar. The toolbar is shown in
 * back mode, titled with the whispers name, and attached with a null third argument. While the
 * fragment is started it hides the shared collapsible app bar and restores it on stop, so those
 * two calls must stay paired. The companion object registers the fragment with the navigation
 * resolver for the CreatorWhispersList destination, pointing at the whispers list navigation graph
 * and destination.
 */
package tv.twitch.android.feature.social.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavOptions
import androidx.navigation.navOptions

import javax.inject.Inject

import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.social.R
import tv.twitch.android.feature.social.databinding.WhisperListContainerFragmentBinding
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarPresenter
import tv.twitch.android.shared.creator.toolbar.CreatorModeToolbarViewDelegate

class WhispersListContainerFragment :
    TwitchDaggerFragment() {

    @Inject
    lateinit var creatorModeToolbarPresenter: CreatorModeToolbarPresenter

    @Inject
    lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment adds no options menu of its own; the toolbar is set up in onCreateView
        // instead.
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WhisperListContainerFragmentBinding.inflate(layoutInflater)
        // This runs on every view creation, so a recreated view gets a freshly bound toolbar
        // delegate.
        creatorModeToolbarPresenter.attachWithMenu(
            CreatorModeToolbarViewDelegate(binding.creatorModeToolbar),
            CreatorModeToolbarPresenter.ToolbarMode.Back(
                getString(tv.twitch.android.core.strings.R.string.whispers_name)
            ),
            null,
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The app bar is hidden here and shown again in onStop. Dropping either call would leave
        // the app bar hidden after leaving this screen or visible while it is started.
        hasCollapsibleActionBar.setAppBarLayoutVisibility(false)
    }

    override fun onStop() {
        super.onStop()
        hasCollapsibleActionBar.setAppBarLayoutVisibility(true)
    }

    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.CreatorWhispersList> {

        override val navGraphId: Int? = R.navigation.whispers_list_navigation

        override val destinationId: Int = R.id.whispers_list

        /**
         * Pops the whispers list itself before navigating, so repeated navigation here does not
         * stack duplicate list entries.
         */
        override fun navOptions(destination: NavigationDestination.CreatorWhispersList): NavOptions {
            return navOptions {
                popUpTo(R.id.whispers_list) { inclusive = true }
            }
        }
    }
}
