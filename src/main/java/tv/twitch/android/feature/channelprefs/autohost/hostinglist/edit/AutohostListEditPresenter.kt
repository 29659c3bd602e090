/*
 * Shows the autohost hosting list as an editable screen and sends the user's edits to the
 * save-menu presenter. Each list from the provider becomes a new state, which is rendered as
 * reorderable items. The same list is also handed to the save-menu presenter. View events for
 * removal, reordering and back are routed only to that presenter. attach subscribes to the view's
 * events and attaches the save-menu presenter to the view's save-menu delegate.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist.edit

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostItemViewModel
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListProvider
import tv.twitch.android.shared.autohost.pub.AutohostChannelModel

class AutohostListEditPresenter @Inject constructor(
    autohostListProvider: AutohostListProvider,
    private val saveMenuPresenter: AutohostListEditMenuPresenter,
) : RxPresenter<AutohostListEditPresenter.State, AutohostListEditViewDelegate>() {

    sealed class State : PresenterState {
        data class CurrentHostingList(val hostingList: List<AutohostChannelModel>) : State()
    }

    init {
        registerSubPresenterForLifecycleEvents(saveMenuPresenter)
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) -> onPresenterStateChanged(viewDelegate, state) }
        // Every new provider list is both rendered and given to the save-menu presenter, so the
        // screen and the menu start from the same list.
        directSubscribe(autohostListProvider.hostingListObserver()) { list ->
            pushState(State.CurrentHostingList(list))
            saveMenuPresenter.setAutohostList(list)
        }
    }

    private fun onPresenterStateChanged(
        viewDelegate: AutohostListEditViewDelegate,
        state: State,
    ) {
        when (state) {
            is State.CurrentHostingList -> {
                // Each channel becomes a reorder item, so the whole list renders as draggable
                // rows.
                val items = state.hostingList.map { AutohostItemViewModel.AutohostChannelToReorder(it) }
                viewDelegate.render(AutohostListEditViewDelegate.State.InitialHostingList(items))
            }
        }
    }

    /**
     * No new state is pushed here, because the view delegate has already moved or removed the row
     * in its own adapter before it sends the event.
     */
    private fun onViewEventReceived(event: AutohostListEditViewDelegate.Event) {
        when (event) {
            is AutohostListEditViewDelegate.Event.AutohostChannelRemoved ->
                saveMenuPresenter.onChannelRemoved(event.channel)
            is AutohostListEditViewDelegate.Event.AutohostChannelReordered ->
                saveMenuPresenter.onAutohostListReordered(
                    event.initialPosition,
                    event.targetPosition,
                )
            is AutohostListEditViewDelegate.Event.OnBackPressed -> saveMenuPresenter.onBackPressed()
        }
    }

    /**
     * A back press from the host takes the same route as the toolbar's back event.
     */
    fun onBackPressed() {
        saveMenuPresenter.onBackPressed()
    }

    override fun attach(viewDelegate: AutohostListEditViewDelegate) {
        super.attach(viewDelegate)
        // View events are subscribed only once a view is attached, so edits can't arrive before
        // attach.
        directSubscribe(viewDelegate.eventObserver()) { onViewEventReceived(it) }
        saveMenuPresenter.attach(viewDelegate.getSaveMenuDelegate())
    }
}
