/*
 * Shows the hosting list screen: a search bar and a default content list that init builds inside
 * the container. Tapping the search bar emits SearchChannelsRequested. Pull-to-refresh events from
 * the list are merged into this delegate's own event stream as PullToRefreshRequested. render
 * switches the list between a progress state, an empty-state panel and the adapter's items.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.Flowable
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as CoreStringsR

class AutohostListViewDelegate(view: View) : RxViewDelegate<AutohostListViewDelegate.State, AutohostListViewDelegate.Event>(view) {
    sealed class Event : ViewDelegateEvent {
        object PullToRefreshRequested : Event()
        object SearchChannelsRequested : Event()
    }

    sealed class State : ViewDelegateState {
        data class AutohostingList(val channels: List<AutohostItemViewModel>) : State()
        object NoAutohostedChannels : State()
        class Loading protected constructor() : State()
    }

    private val container: ViewGroup = findView(R.id.autohost_list_container)
    private val autohostSearchBar: ViewGroup = findView(R.id.autohost_search_bar)
    private val listViewDelegate: ContentListViewDelegate
    private val adapterBinder: AutohostListAdapterBinder

    /**
     * Only PullToRefresh list events pass ofType, and all other list events are dropped. Each
     * refresh maps to the single PullToRefreshRequested object.
     */
    override fun eventObserver(): Flowable<Event> =
            super.eventObserver().mergeWith(listViewDelegate.eventObserver()
                    .ofType(ContentListViewDelegate.ListViewEvent.PullToRefresh::class.java)
                    .map { Event.PullToRefreshRequested })

    /**
     * List items are replaced only in the AutohostingList case. Loading and NoAutohostedChannels
     * toggle only the empty panel and the progress indicator, and leave the earlier items in the
     * adapter.
     */
    override fun render(state: State) {
        when (state) {
            is State.Loading -> {
                listViewDelegate.setNoResultsVisible(false)
                listViewDelegate.showProgress()
            }
            is State.NoAutohostedChannels -> {
                listViewDelegate.setNoResultsVisible(true)
                listViewDelegate.hideProgress()
            }
            is State.AutohostingList -> {
                listViewDelegate.setNoResultsVisible(false)
                listViewDelegate.hideProgress()
                adapterBinder.setItems(state.channels)
            }
        }
    }

    /**
     * container and autohostSearchBar get their values from the initializers above, which run
     * before this block. This block must assign listViewDelegate and adapterBinder before
     * eventObserver or render uses them. The binder and the list share one TwitchAdapter, so
     * setItems changes what the list shows.
     */
    init {
        val layoutInflater = LayoutInflater.from(context)
        val noContentConfig = NoContentConfig(
                drawableRes = CoreResourcesR.drawable.spot_search,
                title = context.getString(CoreStringsR.string.hosting_list_no_channels)
        )
        listViewDelegate = ContentListViewDelegate.createDefaultList(layoutInflater, container, noContentConfig)
        listViewDelegate.setGridViewId(CoreResourcesR.id.autohost_list_view_recycler)
        autohostSearchBar.setOnClickListener {
            pushEvent(Event.SearchChannelsRequested)
        }
        val adapter = TwitchAdapter()
        adapterBinder = AutohostListAdapterBinder(adapter)
        listViewDelegate.setAdapter(adapter)
        container.addView(listViewDelegate.contentView)
    }
}
