/*
 * Turns a list of channels into recycler items and exposes taps on any of them as a single
 * Flowable of the selected ChannelModel.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.channel.ChannelModel

class CreatorBriefsMentionsSearchResultsAdapter @Inject constructor(
    val adapter: TwitchAdapter,
    private val context: Context
) {
    /**
     * The same dispatcher is handed to every item, so all rows feed one selection stream.
     */
    private val itemSelectedEventDispatcher = EventDispatcher<ChannelModel>()

    fun observeItemEvents(): Flowable<ChannelModel> = itemSelectedEventDispatcher.eventObserver()

    /**
     * Each call maps the whole list. For example, three channels become three items that share the
     * dispatcher, and an empty list yields no items.
     */
    fun bind(channelModels: List<ChannelModel>) {
        val items = channelModels.map { toAdapterItem(it) }
        adapter.setAdapterItems(items)
    }

    private fun toAdapterItem(model: ChannelModel): CreatorBriefsMentionsSearchResultAdapterItem {
        return CreatorBriefsMentionsSearchResultAdapterItem(
            context = context,
            model = model,
            itemSelectedEventDispatcher = itemSelectedEventDispatcher
        )
    }
}
