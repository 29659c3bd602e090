/*
 * Wraps each content label in a selection row item, hands those items to the adapter, and turns
 * the check events that the rows send through one shared dispatcher into the binder's own Event
 * type for callers.
 */
package tv.twitch.android.shared.mature.content.tagselection

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.shared.mature.content.tagselection.MatureTagSelectionRecyclerItem.MatureTagSelectionItemEvent

class MatureTagSelectionAdapterBinder @Inject constructor(
    val adapter: TwitchAdapter,
    private val context: Context,
    private val matureTagEventDispatcher: EventDispatcher<MatureTagSelectionItemEvent>
) {
    fun bindTags(tags: List<ContentLabel>) {
        // Every row gets the same dispatcher instance, so a check change from any row comes out of
        // observeAdapterEvents.
        adapter.setAdapterItems(tags.map { MatureTagSelectionRecyclerItem(context, it, matureTagEventDispatcher) })
    }

    /**
     * Each item event is mapped one-to-one to Event.TagCheckedChanged, keeping the tag and its
     * checked flag.
     */
    fun observeAdapterEvents(): Flowable<Event> = matureTagEventDispatcher.eventObserver().map { event ->
        when (event) {
            is MatureTagSelectionItemEvent.TagCheckedChanged -> Event.TagCheckedChanged(
                event.tag,
                event.isChecked
            )
        }
    }

    sealed class Event {
        data class TagCheckedChanged(val tag: ContentLabel, val isChecked: Boolean) : Event()
    }
}
