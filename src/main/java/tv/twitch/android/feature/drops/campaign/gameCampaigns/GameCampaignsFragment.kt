/*
 * Shows a content list page driven by GameCampaignsPresenter. The fragment builds a
 * ContentListViewDelegate and attaches it to the injected presenter. While the view exists, the
 * bottom navigation is hidden and the shared activity options menu is narrowed to the Drops item.
 * onDestroyView shows the bottom navigation again, so the hide and show calls must stay paired
 * across the view lifecycle.
 */
package tv.twitch.android.feature.drops.campaign.gameCampaigns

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
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class GameCampaignsFragment : TwitchDaggerFragment() {

    companion object {

    }

    @Inject
    lateinit var presenter: GameCampaignsPresenter

    /**
     * Injected as nullable: when it is null, the hide and show calls below are skipped through the
     * safe calls.
     */
    @JvmField
    @Inject
    var hasBottomNavigation: HasBottomNavigation? = null

    @Inject
    lateinit var menuItemProvider: PrimaryFragmentActivityMenuItemProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts in so that onCreateOptionsMenu and onOptionsItemSelected below are called for the
        // activity's menu.
        setHasOptionsMenu(true)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        hasCustomizableHeader?.clearCustomHeaderContainer()

        hasBottomNavigation?.hideBottomNavigation()

        // Builds rows with default dividers and shows the default no-content view when the list is
        // empty. parentView is null because the returned contentView is added by the fragment
        // manager.
        val listViewDelegate = ContentListViewDelegate.createCustom(
            inflater = LayoutInflater.from(activity),
            parentView = null,
            listViewConfig = ListViewDelegateConfig.rowsWithDefaultDivider(inflater.context),
            emptyStateConfig = NoContentConfig.createDefaultConfig(inflater.context)
        )
        listViewDelegate.setGridViewId(R.id.game_campaigns_recycler)
        presenter.attach(listViewDelegate)

        return listViewDelegate.contentView
    }

    override fun onDestroyView() {
        // Undoes the hide from onCreateView before the view is torn down.
        hasBottomNavigation?.showBottomNavigation()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // findItem can return null when the activity menu lacks that item, and the safe call then
        // skips it. Only the Drops item is left visible.
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.NotificationMenuItem)?.isVisible = false
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Social)?.isVisible = false
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Search)?.isVisible = false
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Drops)?.isVisible = true
    }

    /**
     * The info item goes to the presenter and is reported as consumed. Every other item falls
     * through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
        R.id.menu_info_drops -> {
            presenter.onInfoMenuItemSelected()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
