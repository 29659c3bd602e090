/*
 * Turns a list of reaction insight rows into items of the injected TwitchAdapter. Each item gets
 * the bottom-sheet event updater so its row clicks come back as events. Callers replace the whole
 * list through setItems and attach the adapter returned by getAdapter.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.list

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.shared.creator.briefs.creator.info.banner.storyInsights.bottomsheet.CreatorBriefsStoryInsightsBottomsheetEvent

class CreatorBriefsStoryInsightsListAdapterBinder @Inject constructor(
    private val context: Context,
    private val adapter: TwitchAdapter,
    private val eventUpdater: DataUpdater<CreatorBriefsStoryInsightsBottomsheetEvent>
) {
    // TODO can implement diff on recycler view items
    fun setItems(items: List<ReactionInsightsRowModel>) {
        // Clearing first makes each call a full replacement, so an empty list leaves the adapter
        // empty.
        adapter.clear()
        items.map { model ->
            model.reaction.id?.let {
                adapter.addItem(
                    CreatorBriefsStoryInsightsListAdapterItem(
                        context,
                        model,
                        eventUpdater
                    )
                )
            }
        }
    }

    fun getAdapter(): TwitchAdapter {
        return adapter
    }
}
