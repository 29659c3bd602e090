/*
 * Recycler item that wraps one ChannelModel search result. It carries the dispatcher its view
 * holder uses to report a tap on that channel.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import android.content.Context
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.channel.ChannelModel

class CreatorBriefsMentionsSearchResultAdapterItem(
    context: Context,
    model: ChannelModel,
    val itemSelectedEventDispatcher: EventDispatcher<ChannelModel>
) : ModelRecyclerAdapterItem<ChannelModel>(context, model) {
    /**
     * Creates a new view holder for each generated view; click handling lives in the holder rather
     * than in this item.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { view ->
        CreatorBriefsMentionsSearchResultModelItemViewHolder(view)
    }

    override fun getViewHolderResId(): Int = R.layout.creator_briefs_mentions_search_result_list_item
}
