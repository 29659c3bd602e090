/*
 * Hosts the drop campaign details screen. It creates a DropCampaignViewDelegate, attaches it to
 * the injected presenter and adjusts the surrounding activity chrome. The presenter is registered
 * for lifecycle events in onCreate, before onCreateView attaches the view. The info menu item is
 * forwarded to the presenter. The bottom navigation is hidden while the view exists and shown
 * again in onDestroyView.
 */
package tv.twitch.android.feature.drops.campaign.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider.Item

class DropCampaignFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var campaignViewHelper: DropCampaignViewHelper

    /**
     * Nullable and used with safe calls, so the screen still works when the host offers no bottom
     * navigation.
     */
    @JvmField
    @Inject
    var hasBottomNavigation: HasBottomNavigation? = null

    @Inject
    lateinit var presenter: DropCampaignPresenter

    @Inject
    lateinit var menuItemProvider: PrimaryFragmentActivityMenuItemProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // A lookup may return null, and then that item's visibility is left alone; only the drops
        // item is forced visible.
        menuItemProvider.findItem(menu, Item.NotificationMenuItem)?.isVisible = false
        menuItemProvider.findItem(menu, Item.Social)?.isVisible = false
        menuItemProvider.findItem(menu, Item.Search)?.isVisible = false
        menuItemProvider.findItem(menu, Item.Drops)?.isVisible = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        hasCustomizableHeader?.clearCustomHeaderContainer()
        hasBottomNavigation?.hideBottomNavigation()

        val viewDelegate = DropCampaignViewDelegate(
            context = inflater.context,
            group = container,
            campaignViewHelper = campaignViewHelper
        )
        // Attaching happens on each view creation, so a recreated view is bound to this fragment's
        // presenter.
        presenter.attach(viewDelegate)

        return viewDelegate.contentView
    }

    override fun onDestroyView() {
        hasBottomNavigation?.showBottomNavigation()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumes the info item after notifying the presenter; every other id falls back to
            // the default handling.
            R.id.menu_info_drops -> run {
                presenter.onInfoMenuItemSelected()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {}
}
