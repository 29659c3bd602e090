/*
 * Supplies the two pages of a drops pager: an inventory page at position 0 and an
 * available-campaigns page at position 1. createPresenters fixes that order. getPageTitle and
 * getContentListViewDelegate pick titles and empty-state text by the same positions.
 * createAndAttachViewDelegate builds a list view for a position and hands it to the presenter
 * whose type matches.
 */
package tv.twitch.android.feature.drops

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.PresenterPageProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.drops.campaign.AvailableCampaignsPresenter
import tv.twitch.android.feature.drops.inventory.InventoryPresenter
import tv.twitch.android.feature.drops.inventory.InventoryViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class DropsPageProvider @Inject constructor(
    private val activity: FragmentActivity,
    private val inventoryPresenter: InventoryPresenter,
    private val availableCampaignsPresenter: AvailableCampaignsPresenter,
) : PresenterPageProvider {

    /**
     * The empty-state icon and text are chosen by position, and any position other than 0 or 1
     * falls back to the default config.
     */
    private fun getContentListViewDelegate(position: Int): ContentListViewDelegate {
        val noContentConfig: NoContentConfig = when (position) {
            0 -> NoContentConfig(R.drawable.ic_drops_small, title = activity.getString(tv.twitch.android.core.strings.R.string.inventory_empty))
            1 -> NoContentConfig(R.drawable.ic_drops_small, title = activity.getString(tv.twitch.android.core.strings.R.string.no_drops_available))
            else -> NoContentConfig.createDefaultConfig(activity)
        }

        return ContentListViewDelegate.createCustom(
            LayoutInflater.from(activity),
            null,
            listViewConfig = ListViewDelegateConfig.rowsWithDefaultDivider(activity),
            emptyStateConfig = noContentConfig
        ).apply {
            setGridViewId(tv.twitch.android.core.resources.R.id.drops_page_recycler)
        }
    }

    /**
     * Titles follow the order in createPresenters, and positions other than 0 and 1 get a null
     * title.
     */
    override fun getPageTitle(position: Int): String? {
        return when (position) {
            0 -> activity.getString(tv.twitch.android.core.strings.R.string.drops_inventory)

            1 -> activity.getString(tv.twitch.android.core.strings.R.string.drops_all_campaigns)

            else -> null
        }
    }

    override fun createAndAttachViewDelegate(position: Int, presenter: BasePresenter): BaseViewDelegate {
        val viewDelegate = getContentListViewDelegate(position)
        // The inventory presenter receives the list wrapped in an InventoryViewDelegate, while the
        // campaigns presenter takes it directly. A presenter of any other type is left unattached,
        // but its view is still returned.
        when (presenter) {
            is InventoryPresenter -> presenter.attach(InventoryViewDelegate(viewDelegate))
            is AvailableCampaignsPresenter -> presenter.attach(viewDelegate)
        }
        return viewDelegate
    }

    /**
     * This order sets the page positions, so any reordering must be matched in getPageTitle and
     * getContentListViewDelegate.
     */
    override fun createPresenters(): List<BasePresenter> {
        return listOf(
            inventoryPresenter,
            availableCampaignsPresenter,
        )
    }
}
