/*
 * Wraps one card model as a recycler adapter item that names the card's list-item layout and
 * builds its view holder. Every holder gets the same dispatcher this item was given, so taps on
 * any card built this way go to one shared event stream.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel

import android.content.Context
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class CreatorHomeFeedShortcutsPanelCardAdapterItem(
    context: Context,
    model: CreatorHomeFeedShortcutsPanelCardModel,
    private val selectedCardDispatcher: EventDispatcher<CreatorHomeFeedShortcutsPanelCardModel>
) : ModelRecyclerAdapterItem<CreatorHomeFeedShortcutsPanelCardModel>(context, model) {

    override fun getViewHolderResId(): Int {
        return R.layout.creator_home_feed_shortcuts_panel_card_list_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        // A holder is made per created view; the context and dispatcher come from this item.
        return ViewHolderGenerator {
            CreatorHomeFeedShortcutsPanelCardModelItemViewHolder(it, context, selectedCardDispatcher)
        }
    }
}
