/*
 * Shows one drop campaign's details as a navigation-graph destination. The companion object tells
 * the navigator which destination to open, which arguments to pass and how to trim the back stack.
 * The fragment itself connects a DropCampaignViewDelegate to the injected DropCampaignPresenter.
 * The presenter is registered in onCreate and attached to the newly built view delegate in
 * onCreateView. The toolbar menu and up button are wired in onViewCreated, once the binding
 * exists.
 */
package tv.twitch.android.feature.drops.campaign.details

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
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.drops.databinding.ViewerLandingDropsPageViewBinding
import tv.twitch.android.feature.drops.router.DropCampaign
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.navigator.Navigator

class ViewerLandingDropCampaignFragment : TwitchDaggerFragment(), MenuProvider {

    companion object : NavigationResolver.NavGraphFragment<DropCampaign> {

        override val destinationId: Int
            get() = tv.twitch.android.feature.drops.R.id.drops_campaign_fragment

        /**
         * Passes only the campaign id, stored under the key "stringDropCampaignId".
         */
        override fun createBundle(destination: DropCampaign): Bundle {
            return bundleOf(
                "stringDropCampaignId" to destination.campaignId
            )
        }

        /**
         * Pops any existing instance of this same destination, itself included, before navigating.
         * Opening campaign B from campaign A therefore replaces A instead of stacking a second
         * campaign page on the back stack.
         */
        override fun navOptions(destination: DropCampaign): NavOptions? {
            return navOptions {
                popUpTo(tv.twitch.android.feature.drops.R.id.drops_campaign_fragment) {
                    inclusive = true
                }
            }
        }
    }

    @Inject
    lateinit var presenter: DropCampaignPresenter

    @Inject
    lateinit var campaignViewHelper: DropCampaignViewHelper

    @Inject
    lateinit var navigator: Navigator

    private lateinit var binding: ViewerLandingDropsPageViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ViewerLandingDropsPageViewBinding.inflate(inflater, container, false)
        val viewDelegate = DropCampaignViewDelegate(
            inflater.context,
            binding.dropsPageContainer,
            campaignViewHelper
        )
        // The delegate is placed into dropsPageContainer before the presenter is attached, so the
        // presenter receives a view that is already in the hierarchy.
        viewDelegate.removeFromParentAndAddTo(binding.dropsPageContainer)
        presenter.attach(viewDelegate)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle at STARTED, the menu is added once the view reaches that
        // state and removed when it falls below it, so it does not outlive the view.
        binding.dropsPageToolbar.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)

        binding.dropsPageToolbar.setNavigationOnClickListener {
            navigator.navigateUp(requireActivity())
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(tv.twitch.android.feature.drops.R.menu.drops_toolbar_menu, menu)
        ThemeManager.tintMenuItems(requireContext(), null, menu, tv.twitch.android.core.resources.R.color.text_base)
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Returning true marks the info item as handled. Any other item returns false, leaving
            // it for other menu handlers.
            R.id.menu_info_drops -> {
                presenter.onInfoMenuItemSelected()
                true
            }

            else -> false
        }
}
