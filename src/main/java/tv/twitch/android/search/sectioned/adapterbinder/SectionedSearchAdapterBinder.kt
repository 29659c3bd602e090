/*
 * Declares the contract between a search screen and the object that fills its list. Callers pass
 * an aggregate search response and a section type to bind or paginate. They attach the exposed
 * adapter to a RecyclerView and listen on the per-card dispatchers for item events and on
 * adapterEventDispatcher for load state.
 */
package tv.twitch.android.search.sectioned.adapterbinder

import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.search.ui.section.SearchSectionCategoryRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionChannelRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionLiveRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionVideoRecyclerItem
import tv.twitch.android.shared.search.pub.model.AggregateSearchResponseModel
import tv.twitch.android.shared.search.pub.model.SectionResponse
import tv.twitch.android.shared.search.pub.model.SectionType
import tv.twitch.android.shared.search.pub.model.SubSection

interface SectionedSearchAdapterBinder {
    /**
     * Refreshes the row at indexToReplace from newValue; each implementation decides which
     * response kinds it applies.
     */
    fun updateItemAtPosition(indexToReplace: Int, newValue: SectionResponse)

    fun bind(searchResultModel: AggregateSearchResponseModel, sectionType: SectionType)

    val adapter: RecyclerView.Adapter<*>
    val adapterEventDispatcher: EventDispatcher<SectionedSearchAdapterBinderEvent>

    val streamCardDispatcher: EventDispatcher<SearchSectionLiveRecyclerItem.LiveEvents>

    val categoryCardDispatcher: EventDispatcher<SearchSectionCategoryRecyclerItem.CategoryEvents>

    val channelCardDispatcher: EventDispatcher<SearchSectionChannelRecyclerItem.ChannelEvents>

    val videoCardDispatcher: EventDispatcher<SearchSectionVideoRecyclerItem.VideoEvents>

    /**
     * Takes the same arguments as bind; the single-section implementation appends the results
     * instead of replacing them.
     */
    fun paginate(searchResultModel: AggregateSearchResponseModel, sectionType: SectionType)

    fun setHorizontalImpressionListener(impressionListener: ImpressionTracker.Listener)

    fun getRelativeItemPosition(
        subrowPosition: Int,
        subSection: SubSection
    ): Int

    /**
     * Paired with getRelativeItemPosition to translate a position reported inside a sub-row of the
     * given subSection.
     */
    fun getSubsectionPosition(subrowPosition: Int, subSection: SubSection): Int
}
