/*
 * Binds the creator home layout for its presenter. Three placeholder views are wrapped as
 * containers that child presenters fill. The activity feed list is built separately and moved into
 * its own slot. A tap on the See All button becomes an event. There is no state to render; the
 * presenter reads the internal fields when it attaches.
 */
package tv.twitch.android.shared.creator.home.home

import android.view.LayoutInflater
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedViewDelegate
import tv.twitch.android.shared.creator.home.databinding.CreatorHomeFragmentBinding
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class CreatorHomeViewDelegate(
    inflater: LayoutInflater,
    binding: CreatorHomeFragmentBinding
) : RxViewDelegate<CreatorHomePresenter.State, CreatorHomeViewDelegate.Event>(binding.root) {

    sealed class Event : ViewDelegateEvent {
        object SeeAllActivityTapped : Event()
    }

    internal val streamStatsViewDelegate = binding.streamStatsContainer.toContainer()

    internal val creatorCalloutsContainer = binding.creatorCalloutsContainer.toContainer()

    internal val streamPreviewContainer = binding.streamPreviewContainer.toContainer()

    /**
     * Built without a parent and then moved into the feed slot; an empty feed shows the no recent
     * activity title and description.
     */
    internal val activityFeedListViewDelegate: ActivityFeedViewDelegate = ContentListViewDelegate
        .createCustom(
            inflater,
            null,
            listViewConfig = ListViewDelegateConfig.rowsWithDefaultDivider(context),
            emptyStateConfig = NoContentConfig(
                title = context.getString(StringsR.string.no_recent_activity),
                body = context.getString(StringsR.string.no_recent_activity_description)
            )
        ).apply {
            // Gives the list's view the shared creator home activity feed recycler id.
            setGridViewId(R.id.creator_home_activity_feed_recycler)
            removeFromParentAndAddTo(binding.activityFeedEventsContainer)
        }.let { ActivityFeedViewDelegate(it) }

    init {
        binding.seeAllActivityButton.setOnClickListener {
            pushEvent(Event.SeeAllActivityTapped)
        }
    }

    /**
     * State carries no data, so there is nothing to draw.
     */
    override fun render(state: CreatorHomePresenter.State) {
        // N/A
    }
}
