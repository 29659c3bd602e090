/*
 * Shows raidable channels as stream cards and keeps at most one of them selected. Cards report
 * select and unselect events through a shared dispatcher; the adapter's own handler runs only
 * while observeItemEvents is subscribed, and it flips the selected flag on the card view models
 * and refreshes the changed rows.
 */
package tv.twitch.android.shared.raidable.channels.list

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.streams.list.StreamRecyclerItemFactory
import tv.twitch.android.shared.ui.cards.live.StreamCardRecyclerItem
import tv.twitch.android.shared.ui.cards.live.StreamCardRecyclerItem.StreamCardItemEvent
import tv.twitch.android.shared.ui.cards.live.StreamRecyclerItemViewModel

class RaidableChannelsAdapter @Inject constructor(
    private val streamRecyclerItemFactory: StreamRecyclerItemFactory,
    val adapter: TwitchAdapter
) {
    /**
     * One dispatcher is shared by every card created in bind, so all their events reach the same
     * stream.
     */
    private val itemEventDispatcher = EventDispatcher<StreamCardItemEvent>()
    /**
     * Adapter position of the selected card, or null when none is selected.
     */
    private var currentlySelectedItemIndex: Int? = null

    private fun createItemViewModel(streamModel: StreamModel): StreamRecyclerItemViewModel {
        return StreamRecyclerItemViewModel(
            streamModel
        )
    }

    fun bind(raidableChannelModels: List<StreamModel>) {
        // Clears the stored selection before the item list is replaced, so an old index does not
        // carry over to the new list.
        itemEventDispatcher.pushEvent(StreamCardItemEvent.UnselectItem)

        adapter.setAdapterItems(raidableChannelModels.map { streamModel ->
            streamRecyclerItemFactory.createStreamCardRecyclerItem(createItemViewModel(streamModel), itemEventDispatcher)
        })
    }

    /**
     * Selection state is updated as a side effect of each event passing through this stream.
     */
    fun observeItemEvents(): Flowable<StreamCardItemEvent> =
        itemEventDispatcher.eventObserver().doOnNext { handleItemEvent(it) }

    /**
     * Any failure looking up a position, such as an index past the end of the list, yields null,
     * so the toggle does nothing.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun getItemAtPosition(position: Int): StreamCardRecyclerItem? {
        return try {
            adapter.getItemAtPosition(position) as? StreamCardRecyclerItem
        } catch (e: Throwable) {
            null
        }
    }

    private fun handleItemEvent(itemEvent: StreamCardItemEvent) {
        when (itemEvent) {
            is StreamCardItemEvent.SelectItem -> setItemSelected(itemEvent.itemIndex)
            StreamCardItemEvent.UnselectItem -> unselectCurrentlySelectedItem()
        }
    }

    /**
     * Selecting index 5 while 2 is selected first clears and refreshes row 2, then marks and
     * refreshes row 5 and stores 5.
     */
    private fun setItemSelected(index: Int) {
        unselectCurrentlySelectedItem()
        toggleItemSelection(index, true)
        currentlySelectedItemIndex = index
    }

    private fun toggleItemSelection(index: Int, shouldSelect: Boolean) {
        val item = getItemAtPosition(index)
        if (item != null) {
            // Assumes every card's model is a StreamRecyclerItemViewModel, as bind creates them.
            val itemViewModel = item.model as StreamRecyclerItemViewModel
            itemViewModel.isSelected = shouldSelect
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * The index is cleared even if the item could no longer be found.
     */
    private fun unselectCurrentlySelectedItem() {
        currentlySelectedItemIndex?.let { index ->
            toggleItemSelection(index, false)
        }
        currentlySelectedItemIndex = null
    }
}
