/*
 * Maps the collection-items presenter's state onto one of the shared content list's four display
 * states and forwards configuration changes to that list. The wrapped list's content view is used
 * as this delegate's root view.
 */
package tv.twitch.android.feature.collections

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState

class CollectionItemsListViewDelegate(
    val listViewDelegate: ContentListViewDelegate
) : RxViewDelegate<CollectionItemsListPresenter.State, CollectionItemsListPresenter.Event.View>(listViewDelegate.contentView) {

    override fun onConfigurationChanged() {
        listViewDelegate.onConfigurationChanged()
    }

    override fun render(state: CollectionItemsListPresenter.State) {
        val listState = when (state) {
            is CollectionItemsListPresenter.State.Init, is CollectionItemsListPresenter.State.Loading -> ListViewState.Loading
            is CollectionItemsListPresenter.State.Error -> ListViewState.Error
            is CollectionItemsListPresenter.State.Loaded -> {
                // A Loaded state whose data is empty shows the list's empty state instead of an
                // empty grid.
                if (state.data.isEmpty()) {
                    ListViewState.Empty
                } else {
                    ListViewState.Loaded
                }
            }
        }

        listViewDelegate.render(listState)
    }
}
