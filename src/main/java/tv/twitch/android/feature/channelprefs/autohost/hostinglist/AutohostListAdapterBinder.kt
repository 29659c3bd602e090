/*
 * Turns a list of hosting view models into recycler items for a TwitchAdapter, passing one shared
 * event dispatcher to every item, and sends moves and removals to the adapter by index.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist

import io.reactivex.Flowable
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class AutohostListAdapterBinder(
    private val adapter: TwitchAdapter
) {

    private val eventDispatcher = EventDispatcher<AutohostListItemEvent>()

    fun listEventObserver(): Flowable<AutohostListItemEvent> {
        return eventDispatcher.eventObserver()
    }

    fun moveItem(fromPosition: Int, toPosition: Int) {
        adapter.moveItem(fromPosition, toPosition)
    }

    fun removeChannelAtPosition(position: Int) {
        adapter.removeItemAtIndex(position)
    }

    fun setItems(items: List<AutohostItemViewModel>) {
        // Every wrapped item is handed the same dispatcher, so one listEventObserver subscription
        // covers events from all rows.
        adapter.setAdapterItems(items.map { AutohostListRecyclerItem(it, eventDispatcher) })
    }
}
