/*
 * Wraps a channel section response as one row in the search results list. The row's view holder
 * item gets the whole model, a fixed true flag, its position and the event dispatcher. A whole-row
 * tap is pushed as OnChannelClicked, and tracking info is read straight from the model. The model
 * is public, unlike the category item's, so code outside can read the channel behind a row.
 */
package tv.twitch.android.search.ui.section

import android.view.View
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.search.R
import tv.twitch.android.shared.search.pub.SectionTrackingProvider
import tv.twitch.android.shared.search.pub.model.SearchTrackingInfo
import tv.twitch.android.shared.search.pub.model.SectionResponse

class SearchSectionChannelRecyclerItem(
    val model: SectionResponse.Channel,
    private val eventDispatcher: EventDispatcher<ChannelEvents>
) : SearchSectionRecyclerItem, SectionTrackingProvider {

    override val searchTrackingInfo: SearchTrackingInfo
        get() = model.searchTrackingInfo

    override fun createSectionDataItem(position: Int): SearchSectionViewHolder.Item {
        // Unlike the category item, this passes the list position into the view holder item, and
        // the boolean is always true.
        return SearchSectionViewHolder.Item.Channel(model, true, position, eventDispatcher)
    }

    override fun onViewClicked(displayedTags: List<Tag>, position: Int, transitionView: View) {
        // The displayed tags and the transition view are ignored here.
        eventDispatcher.pushEvent(ChannelEvents.OnChannelClicked(model, position))
    }

    override fun getViewHolderResId(): Int =
        R.layout.search_section_recycler_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view ->
            SearchSectionViewHolder(view)
        }
    }

    sealed class ChannelEvents {
        data class OnChannelClicked(val channelResponse: SectionResponse.Channel, val position: Int) : ChannelEvents()
        /**
         * This class pushes only OnChannelClicked. This event and NotificationClick carry the
         * position and a boolean state together with the channel.
         */
        data class FollowClick(val channelResponse: SectionResponse.Channel, val position: Int, val follow: Boolean) : ChannelEvents()
        data class NotificationClick(val channelResponse: SectionResponse.Channel, val position: Int, val notificationsOn: Boolean) : ChannelEvents()
    }
}
