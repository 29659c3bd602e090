/*
 * Wraps a content list so an activity feed can render its state, jump to its newest item, and
 * report scrolling to the presenter. setAdapter wires the adapter's scroll callbacks: they show or
 * hide the "more below" prompt when it is enabled, and always push OnScrolledBack or
 * OnScrolledToBottom. render applies the list state and snaps to the last item unless the user has
 * scrolled back.
 */
package tv.twitch.android.shared.activityfeed.ui

import tv.twitch.android.core.adapters.ScrolledBackListener
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.activityfeed.ActivityFeedPresenter
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState

class ActivityFeedViewDelegate(
    private val contentListViewDelegate: ContentListViewDelegate
) : RxViewDelegate<ActivityFeedViewDelegate.State, ActivityFeedPresenter.UpdateEvent.View>(contentListViewDelegate.contentView) {

    init {
        val moreEventsBelowText = context.getString(R.string.more_events_below)
        contentListViewDelegate.setMoreBelowText(moreEventsBelowText)
    }

    /**
     * The last index is itemCount - 1, so 5 items snap to position 4; an empty adapter passes -1.
     */
    private fun snapToBottom(itemCount: Int) {
        contentListViewDelegate.snapToPosition(itemCount - 1)
    }

    fun setAdapter(adapter: TwitchAdapter, showSeeMoreBelowButton: Boolean) {
        contentListViewDelegate.setAdapter(adapter)
        if (showSeeMoreBelowButton) {
            // itemCount is read when the click happens, so the snap reaches items added after
            // setAdapter.
            contentListViewDelegate.setMoreBelowClickListener { snapToBottom(adapter.itemCount) }
        }
        // Events are pushed even when the button is off, so the presenter always learns the scroll
        // position.
        adapter.setScrolledBackListener(object : ScrolledBackListener {
            override fun onScrolledBack() {
                if (showSeeMoreBelowButton) {
                    contentListViewDelegate.showMoreBelow()
                }
                this@ActivityFeedViewDelegate.pushEvent(ActivityFeedPresenter.UpdateEvent.View.OnScrolledBack)
            }

            override fun onScrolledToBottom() {
                if (showSeeMoreBelowButton) {
                    contentListViewDelegate.hideMoreBelow()
                }
                this@ActivityFeedViewDelegate.pushEvent(ActivityFeedPresenter.UpdateEvent.View.OnScrolledToBottom)
            }
        })
    }

    override fun render(state: State) {
        contentListViewDelegate.render(state.listViewState)

        // With isScrolledBack true, no snap happens even if snapToBottom is true, so the user's
        // place in older items is kept.
        if (!state.isScrolledBack && state.snapToBottom) {
            contentListViewDelegate.snapToPosition(state.itemCount - 1)
        }
    }

    data class State(
            val listViewState: ListViewState,
            val itemCount: Int,
            val isScrolledBack: Boolean,
            val snapToBottom: Boolean) : ViewDelegateState
}
