/*
 * Turns a list of profile panels into recycler items that all share one event dispatcher, and
 * passes their panel-click events on as this binder's own event type, so listeners need not know
 * the item class. bindPanels gives the adapter one item per panel, in list order.
 */
package tv.twitch.android.feature.profile.about

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ProfilePanelModel

class ProfileInfoAdapterBinder @Inject constructor(
    private val context: Context,
    private val eventDispatcher: EventDispatcher<ProfileInfoRecyclerItem.Event>,
    val adapter: TwitchAdapter
) {

    sealed class Event {
        data class OnPanelClicked(val url: String) : Event()
    }

    fun bindPanels(panels: List<ProfilePanelModel>) {
        adapter.setAdapterItems(
            panels.map { panel ->
                ProfileInfoRecyclerItem(context, panel, eventDispatcher)
            }
        )
    }

    /**
     * Each read builds a new mapped stream. The type filter passes only OnPanelClicked events,
     * which are copied into the binder's event with the same url.
     */
    val eventObserver: Flowable<Event>
        get() = eventDispatcher.eventObserver().ofType(ProfileInfoRecyclerItem.Event.OnPanelClicked::class.java)
            .map {
                Event.OnPanelClicked(it.url)
            }
}
