/*
 * Turns list item models into adapter items on the shared adapter and exposes the clicks those
 * items report. Every adapter item gets the same dispatcher, so the one Flowable from
 * observeItemClicks carries clicks from all rows, including rows added by later bind calls.
 */
package tv.twitch.android.feature.creator.analytics.allstreamsummarieslist

import android.content.Context

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class CreatorAnalyticsAllStreamSummariesListAdapterBinder @Inject constructor(
    val twitchAdapter: TwitchAdapter,
    private val context: Context
) {
    private val selectedItemDispatcher = EventDispatcher<CreatorAnalyticsAllStreamSummariesListItemModel>()

    private fun toAdapterItem(model: CreatorAnalyticsAllStreamSummariesListItemModel): CreatorAnalyticsAllStreamSummariesListAdapterItem {
        return CreatorAnalyticsAllStreamSummariesListAdapterItem(context, model, selectedItemDispatcher)
    }

    fun bind(itemModels: List<CreatorAnalyticsAllStreamSummariesListItemModel>) {
        // Maps each model to one adapter item, keeping list order.
        twitchAdapter.setAdapterItems(itemModels.map { toAdapterItem(it) })
    }

    fun observeItemClicks(): Flowable<CreatorAnalyticsAllStreamSummariesListItemModel> {
        return selectedItemDispatcher.eventObserver()
    }
}
