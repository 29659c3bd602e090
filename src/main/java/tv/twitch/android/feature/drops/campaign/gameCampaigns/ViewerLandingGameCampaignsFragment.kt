/*
 * Shows a list of game drop campaigns inside the drops page layout and hands it to an injected
 * presenter, which drives the list content and the info menu action. The presenter is registered
 * for lifecycle events in onCreate. It then receives the list view delegate in onCreateView. The
 * companion tells the navigator which graph destination, arguments and back-stack rule to use for
 * a GameCampaigns destination.
 */
package tv.twitch.android.feature.drops.campaign.gameCampaigns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuProvider
import androidx.navigation.NavOptions
import androidx.navigation.navOptions

import javax.inject.Inject

import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.drops.databinding.ViewerLandingDropsPageViewBinding
import tv.twitch.android.feature.drops.router.GameCampaigns
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class ViewerLandingGameCampaignsFragment :
    TwitchDaggerFragment(),
    MenuProvider {
    @Inject
    lateinit var presenter: GameCampaignsPresenter

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: ViewerLandingDropsPageViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the presenter receive this fragment's lifecycle callbacks.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(tv.twitch.android.feature.drops.R.menu.drops_toolbar_menu, menu)
        // Tints the inflated menu items with the base text color so the icons follow the current
        // theme.
        ThemeManager.tintMenuItems(requireContext(), null, menu, tv.twitch.android.core.resources.R.color.text_base)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ViewerLandingDropsPageViewBinding.inflate(inflater, container, false)
        val layoutInflater = LayoutInflater.from(activity)
        val listViewDelegateConfig = ListViewDelegateConfig.rowsWithDefaultDivider(inflater.context)

        // The delegate is built with no parent, then moved into the page container, so its view
        // ends up inside this fragment's layout instead of being returned on its own.
        ContentListViewDelegate.createCustom(
            inflater = layoutInflater,
            parentView = null,
            listViewConfig = listViewDelegateConfig,
            emptyStateConfig = NoContentConfig.createDefaultConfig(inflater.context),
        ).apply {
            // Assigns the list its resource id before the view is placed in the layout.
            setGridViewId(R.id.game_campaigns_recycler)
            removeFromParentAndAddTo(binding.dropsPageContainer)
        }.also {
            // The presenter gets the delegate only after it has been added to the container.
            presenter.attach(it)
        }
        return binding.root
    }

    /**
     * Returns true only for the info item, telling the menu host the click was consumed; any other
     * item returns false and is left to other handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            R.id.menu_info_drops -> {
                presenter.onInfoMenuItemSelected()
                true
            }
            else -> false
        }

    companion object :
        NavigationResolver.NavGraphFragment<GameCampaigns> {

        override val destinationId: Int
            get() = tv.twitch.android.feature.drops.R.id.game_campaigns_fragment

        override fun createBundle(destination: GameCampaigns): Bundle {
            // The destination's arguments are handed over as the fragment's arguments.
            return destination.arguments
        }

        /**
         * Pops back to and including any existing game campaigns entry before navigating, so
         * opening it twice leaves one copy on the back stack, not two.
         */
        override fun navOptions(destination: GameCampaigns): NavOptions {
            return navOptions {
                popUpTo(tv.twitch.android.feature.drops.R.id.game_campaigns_fragment) {
                    inclusive = true
                }
            }
        }
    }
}
