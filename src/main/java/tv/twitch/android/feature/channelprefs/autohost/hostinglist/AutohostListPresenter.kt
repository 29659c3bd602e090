/*
 * Runs the hosting list screen. On creation it fetches the list from AutohostSettingsApi and
 * stores it in AutohostListProvider, whose observer feeds every update back here. Each update
 * becomes an empty or filled State, which is rendered on the attached view and also enables or
 * disables the menu's edit button. View events trigger a refetch or open the search dialog. The
 * menu presenter is a sub-presenter that shares this presenter's lifecycle and receives its menu
 * delegate through attachOptionsMenu.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist

import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.channelprefs.ChannelPreferencesRouter
import tv.twitch.android.shared.autohost.pub.AutohostChannelModel
import tv.twitch.android.shared.autohost.pub.AutohostSettingsApi
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.core.strings.R as CoreStringsR

class AutohostListPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val autohostSettingsApi: AutohostSettingsApi,
    private val autohostListProvider: AutohostListProvider,
    private val autohostListMenuPresenter: AutohostListMenuPresenter,
    private val channelPreferencesRouter: ChannelPreferencesRouter,
    private val toastUtil: Lazy<ToastUtil>
) :
    RxPresenter<AutohostListPresenter.State, AutohostListViewDelegate>() {
    init {
        // The menu presenter receives the same lifecycle events as this one.
        registerSubPresenterForLifecycleEvents(autohostListMenuPresenter)

        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            onPresenterStateChanged(viewDelegate, state)
        }

        // Lists reach the screen only through the provider, so any updateHostingList call,
        // including the fetch below, ends up here.
        directSubscribe(autohostListProvider.hostingListObserver()) {
            updateAutohostList(it)
        }

        // Runs at construction, before any view is attached.
        fetchHostingList()
    }

    private fun fetchHostingList() {
        asyncSubscribe(
            autohostSettingsApi.getAutohostList(),
            {
                // The result is not pushed as state directly; the provider observer above converts
                // it.
                autohostListProvider.updateHostingList(it)
            },
            {
                // On failure only a toast is shown; the previous list and state stay as they were.
                toastUtil.get()
                    .showToast(CoreStringsR.string.network_error)
            })
    }

    private fun onPresenterStateChanged(viewDelegate: AutohostListViewDelegate, state: State) {
        // Example: a state with three channels becomes an AutohostingList of three
        // AutohostChannelToDisplay items, in the same order.
        val autohostListState = when (state) {
            is State.NoAutohostedChannels -> AutohostListViewDelegate.State.NoAutohostedChannels
            is State.AutohostingList -> AutohostListViewDelegate.State.AutohostingList(state.channels.map { autohostChannelModel ->
                AutohostItemViewModel.AutohostChannelToDisplay(autohostChannelModel)
            })
        }

        viewDelegate.render(autohostListState)
    }

    private fun onViewEventReceived(event: AutohostListViewDelegate.Event) {
        when (event) {
            is AutohostListViewDelegate.Event.PullToRefreshRequested -> {
                // A refresh reuses the initial fetch, so its result again flows through the
                // provider.
                fetchHostingList()
            }
            is AutohostListViewDelegate.Event.SearchChannelsRequested -> {
                channelPreferencesRouter.openHostingListSearchDialog(activity)
            }
        }
    }

    private fun updateAutohostList(list: List<AutohostChannelModel>) {
        // An empty list maps to NoAutohostedChannels rather than to an empty AutohostingList.
        val state =
            if (list.isEmpty()) State.NoAutohostedChannels
            else State.AutohostingList(list)

        pushState(state)
        // Example: an empty list disables the edit button and one channel enables it; either way,
        // the button leaves Hidden on the first update.
        autohostListMenuPresenter.setEditButtonEnabled(list.isNotEmpty())
    }

    fun attachOptionsMenu(viewDelegate: AutohostListMenuViewDelegate) {
        // Forwards the menu delegate; the menu presenter renders its states and handles its
        // clicks.
        autohostListMenuPresenter.attach(viewDelegate)
    }

    override fun attach(viewDelegate: AutohostListViewDelegate) {
        super.attach(viewDelegate)
        // Subscribed on each attach, so events from the newly attached view are handled.
        directSubscribe(viewDelegate.eventObserver()) {
            onViewEventReceived(it)
        }
    }

    sealed class State : PresenterState, ViewDelegateState {
        object NoAutohostedChannels : State()
        class AutohostingList(val channels: List<AutohostChannelModel>) : State() {
            /**
             * States are compared by list contents, so two states holding equal lists are equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AutohostingList) return false

                if (channels != other.channels) return false

                return true
            }

            override fun hashCode(): Int {
                return channels.hashCode()
            }

            override fun toString(): String {
                return "AutohostingList(channels=$channels)"
            }
        }
    }
}
