package tv.twitch.android.feature.channelprefs.autohost.hostinglist.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Flowable

import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostItemViewModel
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListAdapterBinder
import tv.twitch.android.feature.channelprefs.autohost.hostinglist.AutohostListItemEvent
import tv.twitch.android.shared.autohost.pub.AutohostChannelModel
import tv.twitch.android.shared.ui.elements.R as SharedUiElementsR
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.ui.elements.toolbar.SaveMenuDelegate

/**
 * Builds the edit screen: a toolbar with a save menu and a single-column list whose rows can be
 * reordered by dragging after a long press. Drags and removals change the adapter at once and are
 * then reported as events, so the list shows the edited order before any save. render replaces the
 * adapter contents and turns the empty state on or off. The presenter reads user actions through
 * eventObserver and gets the save menu through getSaveMenuDelegate.
 */
class AutohostListEditViewDelegate(view: View) :
    RxViewDelegate<AutohostListEditViewDelegate.State, AutohostListEditViewDelegate.Event>(view) {

    sealed class State : ViewDelegateState {
        data class InitialHostingList(val hostingList: List<AutohostItemViewModel>) : State()
    }

    sealed class Event : ViewDelegateEvent {
        data class AutohostChannelRemoved(val channel: AutohostChannelModel) : Event()
        data class AutohostChannelReordered(val initialPosition: Int, val targetPosition: Int) : Event()
        object OnBackPressed : Event()
    }

    /**
     * Drag directions are UP and DOWN, and the swipe flags are 0, so rows can only be dragged
     * vertically and never swiped.
     */
    private val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        0
    ) {
        override fun isItemViewSwipeEnabled(): Boolean {
            return false
        }

        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            // onMove can fire several times during one drag, for example 0→1 and then 1→2. Each
            // step is moved in the adapter and reported as its own reorder event, with positions
            // that match the adapter's order at that moment.
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            adapterBinder.moveItem(from, to)
            pushEvent(Event.AutohostChannelReordered(from, to))
            // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
            // row at its new position.
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // no-op: swiping is disabled
        }
    })
    private val toolbar: Toolbar = findView(R.id.actionBar)
    private val container: ViewGroup = findView(R.id.hosting_list_container)

    /**
     * Property initializers run in declaration order, so itemTouchHelper must be declared above
     * this property or it would not be set yet when passed into the config.
     */
    private val listViewDelegate: ContentListViewDelegate = ContentListViewDelegate.createCustom(
        LayoutInflater.from(context),
        container,
        listViewConfig = ListViewDelegateConfig.custom(itemTouchHelper, SpanCountStrategy.singleColumn),
        emptyStateConfig = NoContentConfig(
            title = context.getString(StringsR.string.hosting_list_no_channels),
            drawableRes = ResourcesR.drawable.spot_search,
        ),
    )

    /**
     * This is assigned in init, after itemTouchHelper is created. The touch callback reads it only
     * during a drag, which happens after construction.
     */
    private val adapterBinder: AutohostListAdapterBinder
    private val saveMenuDelegate: SaveMenuDelegate<List<AutohostChannelModel>>
    fun getSaveMenuDelegate() = saveMenuDelegate

    init {
        val adapter = TwitchAdapter()
        adapterBinder = AutohostListAdapterBinder(adapter)
        listViewDelegate.setGridViewId(ResourcesR.id.autohost_list_edit_recycler)
        listViewDelegate.setAdapter(adapter)
        // The list's content view is added to the container by hand, after the grid id and adapter
        // are set.
        container.addView(listViewDelegate.contentView)
        // Toolbar
        with(toolbar) {
            title = context.getString(StringsR.string.hosting_list_edit)
            // The safe call skips tinting when the toolbar has no navigation icon.
            navigationIcon?.setTint(ContextCompat.getColor(context, ResourcesR.color.text_base))
            setNavigationOnClickListener {
                pushEvent(Event.OnBackPressed)
            }
            // The menu must be inflated before SaveMenuDelegate wraps it, so these two lines keep
            // their order.
            inflateMenu(SharedUiElementsR.menu.settings_activity_actions)
            saveMenuDelegate = SaveMenuDelegate(menu)
        }
    }

    /**
     * Merges row-level events into this delegate's own events. ofType keeps only removals and
     * drops other item events. The row is removed from the adapter before the event is turned into
     * a channel-only AutohostChannelRemoved.
     */
    override fun eventObserver(): Flowable<Event> {
        return super.eventObserver().mergeWith(
            adapterBinder.listEventObserver()
                .ofType(AutohostListItemEvent.HostedChannelRemoved::class.java)
                .doOnNext { event -> adapterBinder.removeChannelAtPosition(event.position) }
                .map { event -> Event.AutohostChannelRemoved(event.channel) }
        )
    }

    override fun render(state: State) {
        when (state) {
            is State.InitialHostingList -> {
                // setItems runs even for an empty list, so old rows are cleared while the
                // no-results view is shown.
                listViewDelegate.setNoResultsVisible(state.hostingList.isEmpty())
                adapterBinder.setItems(state.hostingList)
            }
        }
    }
}
