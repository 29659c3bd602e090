/*
 * Shows a list of creator clips in one of two modes, chosen by whether a ContentListViewDelegate
 * is passed in. With one, that delegate is moved into the inflated layout and handles refresh,
 * scrolling and its own empty state. Without one, the layout's plain RecyclerView and its empty
 * layout are used instead. setupListView must be called with an adapter binder before the list can
 * show items, and render then switches visibility based on the presenter's ListViewState.
 * Pull-to-refresh and scroll callbacks from the delegate reach the presenter as Event values.
 */
package tv.twitch.android.shared.creator.clips.list

import android.content.ContextWrapper
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.creator.clips.list.databinding.CreatorClipsListEmptyLayoutBinding
import tv.twitch.android.shared.creator.clips.list.databinding.CreatorClipsListLayoutBinding
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

/**
 * The binding defaults to a fresh inflation, so each instance owns its own view tree unless a
 * binding is passed in.
 */
class CreatorClipsListViewDelegate @Inject constructor(
    contextWrapper: ContextWrapper,
    private val listViewDelegate: ContentListViewDelegate?,
    private val binding: CreatorClipsListLayoutBinding = CreatorClipsListLayoutBinding.inflate(LayoutInflater.from(contextWrapper))
) :
    RxViewDelegate<CreatorClipsListPresenter.State, CreatorClipsListViewDelegate.Event>(
        binding.root
    ) {
    private val emptyView: CreatorClipsListEmptyLayoutBinding = binding.emptyLayout
    // The plain recycler view is only used when no content list delegate is supplied
    private val recyclerView: RecyclerView? = if (listViewDelegate != null) null else binding.recyclerView

    sealed class Event : ViewDelegateEvent {
        object RefreshRequested : Event()
        object ScrolledDown : Event()
    }

    /**
     * Does nothing when no delegate was given. Otherwise the delegate's view is placed inside this
     * layout's root, and its refresh and scroll callbacks are pushed as RefreshRequested and
     * ScrolledDown events.
     */
    private fun maybeSetUpContentListViewDelegate(binder: CreatorClipsListAdapterBinder) {
        listViewDelegate?.apply {
            removeFromParentAndAddTo(binding.root)
            setAdapter(binder.adapter)
            setOnRefreshListener { pushEvent(Event.RefreshRequested) }
            setOnScrollListener { pushEvent(Event.ScrolledDown) }
            updateEmptyStateNoContentConfig(createNoContentConfig(this))
        }
    }

    private fun maybeSetUpRecyclerView(binder: CreatorClipsListAdapterBinder) {
        recyclerView?.apply {
            visibility = View.VISIBLE
            adapter = binder.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun showEmptyState() {
        emptyView.root.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    /**
     * Hides this layout's own empty view in both modes. In delegate mode, Loading is not forwarded
     * to the delegate, while Empty, Error and Loaded are.
     */
    private fun showListState(listViewState: ListViewState) {
        emptyView.root.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE

        listViewDelegate?.apply {
            when (listViewState) {
                ListViewState.Empty,
                ListViewState.Error,
                ListViewState.Loaded -> render(listViewState)
                ListViewState.Loading -> {}
            }
        }
    }

    /**
     * Only the bottom padding is set, from a dimension truncated to whole pixels; for example,
     * 24.7 becomes 24.
     */
    private fun createNoContentConfig(delegate: ContentListViewDelegate): NoContentConfig {
        return NoContentConfig(
            drawableRes = drawable.hero_clips,
            title = delegate.context.getString(string.creator_clips_empty_title),
            padding = Rect(
                0,
                0,
                0,
                delegate.context.resources.getDimension(dimen.empty_state_margin_large).toInt()
            )
        )
    }

    fun setupListView(adapterBinder: CreatorClipsListAdapterBinder) {
        maybeSetUpRecyclerView(adapterBinder)
        maybeSetUpContentListViewDelegate(adapterBinder)
    }

    /**
     * This layout's own empty view is used only in plain mode. In that mode, Loading, Error and
     * Loaded all just show the recycler view.
     */
    override fun render(state: CreatorClipsListPresenter.State) {
        if (listViewDelegate == null && state.listViewState == ListViewState.Empty) {
            showEmptyState()
        } else {
            showListState(state.listViewState)
        }
    }
}
