/*
 * Wraps one action item model as a recycler adapter entry. It names the row layout and builds view
 * holders that carry a click dispatcher. Clicks from the row are pushed to that dispatcher.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard.actionitems

import android.content.Context
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.creator.home.feed.actions.panel.R

class CreatorHomeFeedActionsPanelAboutMeCardActionItemAdapterItem(
    context: Context,
    model: CreatorHomeFeedActionsPanelAboutMeCardActionItemModel,
    private val selectedActionItemDispatcher: EventDispatcher<CreatorHomeFeedActionsPanelAboutMeCardActionItemModel>
) : ModelRecyclerAdapterItem<CreatorHomeFeedActionsPanelAboutMeCardActionItemModel>(context, model) {
    override fun getViewHolderResId() = R.layout.creator_home_feed_actions_panel_about_me_card_action_item_layout

    /**
     * Every view holder this generator builds gets the same dispatcher this item was given. The
     * binder hands one dispatcher to all items, so clicks from every row reach a single stream.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator {
        CreatorHomeFeedActionsPanelAboutMeCardActionItemViewHolder(it, selectedActionItemDispatcher)
    }
}
