/*
 * Turns a list of category view models into recycler items on the shared adapter and exposes the
 * click events those items push. Every item gets the same event dispatcher, and the class forwards
 * its IEventDispatcher methods to it, so subscribers here receive selections from any row.
 */
package tv.twitch.android.broadcast.onboarding.category

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.IEventDispatcher

class GameBroadcastCategoryAdapterBinder @Inject constructor(
    private val context: Context,
    val adapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<GameBroadcastCategoryAdapterBinder.CategorySelectedEvent>
) : IEventDispatcher<GameBroadcastCategoryAdapterBinder.CategorySelectedEvent> by eventDispatcher {
    data class CategorySelectedEvent(val category: GameBroadcastCategoryViewModel)

    fun bind(categories: List<GameBroadcastCategoryViewModel>) {
        adapter.setAdapterItems(categories.map {
            GameBroadcastCategoryRecyclerItem(
                context,
                it,
                eventDispatcher
            )
        })
    }
}
