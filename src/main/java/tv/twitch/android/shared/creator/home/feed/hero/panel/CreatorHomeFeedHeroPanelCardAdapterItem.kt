/*
 * Wraps one hero panel card model as a recycler list item: it names the layout to inflate and
 * builds a view holder that receives the context and the card dispatcher.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel

import android.content.Context
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class CreatorHomeFeedHeroPanelCardAdapterItem(
    context: Context,
    model: CreatorHomeFeedHeroPanelCardModel,
    private val selectedCardDispatcher: EventDispatcher<CreatorHomeFeedHeroPanelCardModel>,
) : ModelRecyclerAdapterItem<CreatorHomeFeedHeroPanelCardModel>(context, model) {
    override fun getViewHolderResId(): Int = R.layout.creator_home_feed_hero_panel_card_list_item

    /**
     * Every holder this item generates gets the same dispatcher the item was built with.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator { layoutView ->
            CreatorHomeFeedHeroPanelCardModelItemViewHolder(
                layoutView,
                context,
                selectedCardDispatcher,
            )
        }
}
