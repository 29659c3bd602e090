/*
 * Describes one row of the summaries list for the adapter: which layout it uses and how to build
 * its view holder. The dispatcher passed in goes on to each view holder it creates. That is how a
 * tap on a row travels back to the binder's click stream.
 */
package tv.twitch.android.feature.creator.analytics.allstreamsummarieslist

import android.content.Context

import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.feature.creator.analytics.R

class CreatorAnalyticsAllStreamSummariesListAdapterItem(
    context: Context,
    model: CreatorAnalyticsAllStreamSummariesListItemModel,
    private val selectedItemDispatcher: EventDispatcher<CreatorAnalyticsAllStreamSummariesListItemModel>
) : ModelRecyclerAdapterItem<CreatorAnalyticsAllStreamSummariesListItemModel>(context, model) {
    override fun getViewHolderResId(): Int = R.layout.creator_analytics_all_stream_summaries_list_item_layout

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view ->
            CreatorAnalyticsAllStreamSummariesListItemViewHolder(view, selectedItemDispatcher)
        }
    }
}
