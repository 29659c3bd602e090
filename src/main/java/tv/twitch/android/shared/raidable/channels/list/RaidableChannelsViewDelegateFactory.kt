/*
 * Builds a RaidableChannelsViewDelegate. It inflates the container layout, creates a card-list
 * ContentListViewDelegate with the default empty-state config, and moves that list's view into the
 * binding's listContainer before wrapping both.
 */
package tv.twitch.android.shared.raidable.channels.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.raidable.channels.list.databinding.RaidableChannelsContainerBinding
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import javax.inject.Inject

class RaidableChannelsViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater, private val context: Context) : ViewDelegateFactory<RaidableChannelsViewDelegate>() {

    /**
     * The list is created without a parent and then re-parented by removeFromParentAndAddTo, so
     * its view ends up inside the given container.
     */
    private fun createContentListViewDelegate(parent: ViewGroup): ContentListViewDelegate =
        ContentListViewDelegate.createCustom(
            inflater = inflater,
            parentView = null,
            listViewConfig = ListViewDelegateConfig.cardsInListOnly(context),
            emptyStateConfig = NoContentConfig.createDefaultConfig(context)
        ).apply {
            // Gives the list's grid view the raidable_channels_recycler id.
            setGridViewId(R.id.raidable_channels_recycler)
            removeFromParentAndAddTo(parent)
        }

    override fun createViewDelegate(): RaidableChannelsViewDelegate {
        // The layout is inflated without a parent. The list is attached into its listContainer on
        // the next line.
        val binding = RaidableChannelsContainerBinding.inflate(inflater)
        val listViewDelegate = createContentListViewDelegate(binding.listContainer)
        return RaidableChannelsViewDelegate(binding, listViewDelegate)
    }
}
