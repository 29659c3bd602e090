/*
 * Turns ReactorInfoModel lists into reactor row items on the injected TwitchAdapter. addItems
 * appends rows, setItems replaces the whole list and clearItems empties it. Each model is wrapped
 * with the injected Context before it reaches the adapter.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.breakdown.list

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.shared.creator.reactions.network.ReactorInfoModel

class StoryInsightsBreakdownListAdapterBinder @Inject constructor(
    private val context: Context,
    val adapter: TwitchAdapter
) {

    /**
     * Appends after any existing rows; call setItems instead to replace them.
     */
    fun addItems(items: List<ReactorInfoModel>) {
        items.map {
            StoryInsightsBreakdownListAdapterItem(context, it)
        }.also { adapterItems ->
            adapter.addItems(adapterItems)
        }
    }

    fun clearItems() {
        adapter.clear()
    }

    fun setItems(items: List<ReactorInfoModel>) {
        items.map {
            StoryInsightsBreakdownListAdapterItem(context, it)
        }.also { adapterItems ->
            adapter.setAdapterItems(adapterItems)
        }
    }
}
