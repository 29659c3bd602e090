/*
 * Holds the stream-tips screen's views: a list container that hosts a content list, and a Next
 * button whose taps become NextClicked events for the presenter.
 */
package tv.twitch.android.broadcast.onboarding.streamtips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.core.resources.R as coreR

class GameBroadcastStreamTipsViewDelegate(context: Context, view: View) : RxViewDelegate<ViewDelegateState, GameBroadcastStreamTipsViewDelegate.Event>(view) {

    sealed class Event : ViewDelegateEvent {
        object NextClicked : Event()
    }

    private val nextButton: View = findView(R.id.game_broadcast_stream_tips_next_button)
    /**
     * Created inside the list container, then given the recycler id and moved into that same
     * container, so the list ends up as a child of that container.
     */
    private val listViewDelegate: ContentListViewDelegate = ContentListViewDelegate.createCustom(
        inflater = LayoutInflater.from(context),
        parentView = findView(R.id.game_broadcast_stream_tips_list_container),
        listViewConfig = ListViewDelegateConfig.rowsWithDefaultDivider(context),
        emptyStateConfig = NoContentConfig.createDefaultConfig(context)
    ).also {
        it.setGridViewId(coreR.id.game_broadcast_stream_tips_recycler)
        it.removeFromParentAndAddTo(findView<ViewGroup>(R.id.game_broadcast_stream_tips_list_container))
    }

    /**
     * Inflates the layout with attachToRoot false, so group only supplies layout parameters and
     * the view is not added to it here.
     */
    constructor(inflater: LayoutInflater, group: ViewGroup?) : this(
        context = inflater.context,
        view = inflater.inflate(R.layout.fragment_game_broadcast_stream_tips, group, false)
    )

    /**
     * No state is rendered. Content reaches the screen only through setAdapter.
     */
    override fun render(state: ViewDelegateState) {
    }

    init {
        nextButton.setOnClickListener {
            pushEvent(Event.NextClicked)
        }
    }

    /**
     * Called by the presenter's attach before it binds the tips to the same adapter.
     */
    fun setAdapter(adapter: TwitchAdapter) {
        listViewDelegate.setAdapter(adapter)
    }
}
