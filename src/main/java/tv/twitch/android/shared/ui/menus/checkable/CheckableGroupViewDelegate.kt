/*
 * Presents a set of checkable rows under one root view as a single-choice group. Each option gets
 * a CheckableItemViewDelegate, found by its view id and kept in one map that both rendering and
 * event merging read. Selecting a row re-renders the group with that item so the other rows
 * uncheck, and the row's event is re-emitted as the group's Event.
 */
package tv.twitch.android.shared.ui.menus.checkable

import android.view.ViewGroup
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.util.NullableUtils

class CheckableGroupViewDelegate<T>(root: ViewGroup, options: List<CheckableItemViewModel<T>>) : RxViewDelegate<CheckableGroupViewDelegate.State<T>, CheckableGroupViewDelegate.Event<T>>(root) {

    sealed class State<out T>: ViewDelegateState {
        data class GroupWithUpdatedSelection<out T> (val selectedItem: T): State<T>()
        data class GroupWithSelectedItem<out T> (
            val items: List<CheckableItemViewModel<T>>,
            val selectedItem: T
        ): State<T>()
    }


    sealed class Event<out T>: ViewDelegateEvent {
        data class ItemSelected<out T>(val selectedItem: T): Event<T>()
    }

    /**
     * Keyed by view id, so options that share an id keep only the last one's delegate. Each row's
     * listener renders GroupWithUpdatedSelection with the tapped item, which unchecks every other
     * row.
     */
    private val viewIdToViewDelegateMap: Map<Int, CheckableItemViewDelegate<T>> = options
            .associate {
                it.viewId to CheckableItemViewDelegate(findView(it.viewId), it).apply {
                    setOnItemSelectedListener {
                        render(
                                CheckableGroupViewDelegate.State.GroupWithUpdatedSelection(
                                        it
                                )
                        )
                    }
                }
            }

    override fun eventObserver(): Flowable<Event<T>> {
        // Merges the event streams of all rows, each mapped to an ItemSelected with the same item.
        return Flowable.merge(viewIdToViewDelegateMap.values.map {
            it.eventObserver().map {
                Event.ItemSelected<T>(
                            it.selectedItem
                        )
            }
        })
    }

    override fun render(state: State<T>) {
        when (state) {
            is State.GroupWithSelectedItem -> {
                // Holds view models, not ids, and equal view models collapse into one.
                val viewIds = state.items.toHashSet()
                viewIdToViewDelegateMap.forEach {
                    // A row stays visible only if some given view model carries its view id;
                    // unlisted rows are hidden but keep their old content.
                    val shouldBeVisible = viewIds.any { viewModel ->
                        viewModel.viewId == it.key
                    }
                    it.value.setVisible(shouldBeVisible)
                }
                // Pairs each given view model with its row, dropping view models whose id has no
                // row.
                val viewIdToItemViewModelMap =
                    viewIds.mapNotNull { itemViewModel ->
                        NullableUtils.ifNotNull(viewIdToViewDelegateMap[itemViewModel.viewId]) { itemViewModel to it }
                    }
                viewIdToItemViewModelMap.forEach { (itemViewModel, itemViewDelegate) ->
                    itemViewDelegate.render(CheckableItemViewDelegate.ItemState(
                        isSelected = itemViewModel.item == state.selectedItem,
                        itemViewModel = itemViewModel
                    ))
                    // Replaces the listener set at construction, so a tap re-renders with this
                    // view model's item.
                    itemViewDelegate.setOnItemSelectedListener {
                        render(
                            State.GroupWithUpdatedSelection(
                                itemViewModel.item
                            )
                        )
                    }
                }
            }
            is State.GroupWithUpdatedSelection -> {
                // Covers every row, hidden ones too, and compares items with equals; if none
                // matches, all rows end up unchecked.
                viewIdToViewDelegateMap.values.forEach {
                    it.render(CheckableItemViewDelegate.ItemState(
                        isSelected = it.item == state.selectedItem
                    ))
                }
            }
        }
    }

}
