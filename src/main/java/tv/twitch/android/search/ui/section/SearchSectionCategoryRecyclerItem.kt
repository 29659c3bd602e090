/*
 * Wraps a category section response as one row in the search results list. The row's view holder
 * item gets the game model, the request id from the tracking info and the event dispatcher, so
 * taps inside the row can report through the same dispatcher. A whole-row tap is pushed as
 * OnCategoryClicked with the caller's position, and tracking info is read straight from the model.
 */
package tv.twitch.android.search.ui.section

import android.view.View
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.search.R
import tv.twitch.android.shared.search.pub.SectionTrackingProvider
import tv.twitch.android.shared.search.pub.model.SearchTrackingInfo
import tv.twitch.android.shared.search.pub.model.SectionResponse

class SearchSectionCategoryRecyclerItem(
    private val model: SectionResponse.Category,
    private val eventDispatcher: EventDispatcher<CategoryEvents>
) : SearchSectionRecyclerItem, SectionTrackingProvider {

    override val searchTrackingInfo: SearchTrackingInfo
        get() = model.searchTrackingInfo

    override fun createSectionDataItem(position: Int): SearchSectionViewHolder.Item {
        // The position parameter is not used here, and of the tracking info only the request id
        // goes to the item.
        return SearchSectionViewHolder.Item.Category(model.gameModel, model.searchTrackingInfo.requestId, eventDispatcher)
    }

    override fun onViewClicked(displayedTags: List<Tag>, position: Int, transitionView: View) {
        // The displayed tags and the transition view are ignored, and the event carries only the
        // model and the position given by the caller.
        eventDispatcher.pushEvent(CategoryEvents.OnCategoryClicked(model, position))
    }

    override fun getViewHolderResId(): Int =
        R.layout.search_section_recycler_item

    override fun newViewHolderGenerator() = ViewHolderGenerator { view ->
        SearchSectionViewHolder(view)
    }

    sealed class CategoryEvents {
        data class OnCategoryClicked(val categoryResponse: SectionResponse.Category, val position: Int) : CategoryEvents()
        /**
         * No code in this class pushes this event. It carries the request id on its own rather
         * than the whole category response.
         */
        data class OnTagClicked(val tag: CuratedTag, val requestId: String) : CategoryEvents()
    }
}
