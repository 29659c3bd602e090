/*
 * Fills one TwitchAdapter with cards of a single section type taken from an aggregate search
 * response. Both bind and paginate pass the response through transformToRecyclerItemsByType, which
 * picks the matching section and delegates to SearchRecyclerItemFactory with this binder's
 * dispatchers. bind replaces the adapter contents and reports Empty or Loaded, while paginate
 * appends. With no sub-rows, position lookups are identity or zero.
 */
package tv.twitch.android.search.sectioned.adapterbinder

import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.search.R
import tv.twitch.android.search.ui.section.SearchSectionCategoryRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionChannelRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionLiveRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionVideoRecyclerItem
import tv.twitch.android.shared.search.pub.model.AggregateSearchResponseModel
import tv.twitch.android.shared.search.pub.model.SectionResponse
import tv.twitch.android.shared.search.pub.model.SectionType
import tv.twitch.android.shared.search.pub.model.SubSection

/**
 * A class that is easier to utilize for search result models that return one type of each. (I.E. Channels, Categories, or Videos)
 * NOT to be used for multiple section types.
 */
class SingleSectionSearchAdapterBinder(
    private val searchRecyclerItemFactory: SearchRecyclerItemFactory,
    override val streamCardDispatcher: EventDispatcher<SearchSectionLiveRecyclerItem.LiveEvents> = EventDispatcher(),
    override val categoryCardDispatcher: EventDispatcher<SearchSectionCategoryRecyclerItem.CategoryEvents> = EventDispatcher(),
    override val channelCardDispatcher: EventDispatcher<SearchSectionChannelRecyclerItem.ChannelEvents> = EventDispatcher(),
    override val videoCardDispatcher: EventDispatcher<SearchSectionVideoRecyclerItem.VideoEvents> = EventDispatcher(),
    override val adapter: TwitchAdapter =
        TwitchAdapter(),
    override val adapterEventDispatcher: EventDispatcher<SectionedSearchAdapterBinderEvent> = EventDispatcher(),
) : SectionedSearchAdapterBinder {

    /**
     * A missing section becomes an empty list, so a response without the requested section binds
     * as Empty instead of failing.
     */
    private fun transformToRecyclerItemsByType(
        sectionType: SectionType,
        searchResultModel: AggregateSearchResponseModel
    ): List<RecyclerAdapterItem> {
        return when (sectionType) {
            SectionType.Channel -> {
                val section = searchResultModel.channelsSection
                val channels = section?.channels ?: emptyList()
                // The channels list can mix offline Channel and Live models, so both the channel
                // dispatcher and the stream dispatcher are passed.
                searchRecyclerItemFactory.createChannelCard(
                    channels,
                    channelCardDispatcher,
                    streamCardDispatcher
                )
            }
            SectionType.Category -> {
                val section = searchResultModel.categoriesSection
                val categories = section?.categories ?: emptyList()
                searchRecyclerItemFactory.createCategoryCard(
                    categories,
                    categoryCardDispatcher
                )
            }
            SectionType.Video -> {
                val section = searchResultModel.videosSection
                val videos = section?.videos ?: emptyList()
                searchRecyclerItemFactory.createVideoCard(
                    videos,
                    videoCardDispatcher
                )
            }
            else -> {
                // Other section types are reported through the crash reporter; if execution
                // continues, the adapter receives no items.
                CrashReporterUtil.throwDebugAndLogProd(R.string.single_section_doesnt_support_this_section_type)
                emptyList<RecyclerAdapterItem>()
            }
        }
    }

    override fun bind(response: AggregateSearchResponseModel, sectionType: SectionType) {
        val items = transformToRecyclerItemsByType(sectionType, response)
        // Empty or Loaded is decided from the fresh item list and pushed before setAdapterItems
        // replaces the previous rows.
        adapterEventDispatcher.pushEvent(
            if (items.isEmpty()) {
                SectionedSearchAdapterBinderEvent.Empty
            } else {
                SectionedSearchAdapterBinderEvent.Loaded
            }
        )
        adapter.setAdapterItems(items)
    }

    override fun getRelativeItemPosition(
        subrowPosition: Int,
        subSection: SubSection
    ): Int {
        // In one flat list the sub-row position already is the item position, so 5 maps to 5.
        return subrowPosition
    }

    override fun getSubsectionPosition(subrowPosition: Int, subSection: SubSection): Int {
        return 0
    }

    override fun paginate(
        response: AggregateSearchResponseModel,
        sectionType: SectionType
    ) {
        val items = transformToRecyclerItemsByType(sectionType, response)
        // Appends the page after the existing rows and pushes no Empty or Loaded event, even when
        // the page is empty.
        adapter.addItems(items)
    }

    override fun setHorizontalImpressionListener(impressionListener: ImpressionTracker.Listener) {
        // Intentionally left empty, we don't have any sub-rows so this is N/A for this adapter
    }

    /**
     * Only Channel models are applied. The existing row's model receives the new follow and
     * notification flags in place. If the row at that index is not a channel item, the safe cast
     * yields null and nothing changes. Other response kinds are ignored.
     */
    override fun updateItemAtPosition(indexToReplace: Int, item: SectionResponse) {
        when (item) {
            is SectionResponse.Channel -> {
                (adapter.getItemAtPosition(indexToReplace) as? SearchSectionChannelRecyclerItem)?.let { sectionChannelRecyclerItem ->
                    sectionChannelRecyclerItem.model.isFollowing = item.isFollowing
                    sectionChannelRecyclerItem.model.notificationsOn = item.notificationsOn
                    // RecyclerView does not observe in-place model mutation, so this notification
                    // is what makes the row rebind with the new flags.
                    adapter.notifyItemChanged(indexToReplace)
                }
            }
            else -> {
            }
        }
    }
}
