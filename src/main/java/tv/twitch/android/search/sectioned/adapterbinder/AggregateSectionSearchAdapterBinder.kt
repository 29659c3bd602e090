/*
 * Turns an aggregate search response into a sectioned results list. bind clears both adapters and
 * orders the sections that are present by score. It converts each section into capped recycler
 * items through the factory, then adds related streams as one horizontal row and every other
 * section as a content section with a header. The section order from the last bind is kept in
 * subsectionListInOrder, which getSubsectionPosition reads. Card dispatchers are handed to the
 * created items, and updateItemAtPosition edits channel cards in place after bind.
 */
package tv.twitch.android.search.sectioned.adapterbinder

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.adapters.ActionListener
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.HorizontalListRecyclerItem
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.tags.FreeformTag
import tv.twitch.android.search.sectioned.SearchSectionPresenterEvent
import tv.twitch.android.search.ui.section.SearchSectionCategoryRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionChannelRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionLiveRecyclerItem
import tv.twitch.android.search.ui.section.SearchSectionVideoRecyclerItem
import tv.twitch.android.search.util.SearchUtil
import tv.twitch.android.shared.search.pub.model.AggregateSearchResponseModel
import tv.twitch.android.shared.search.pub.model.SectionResponse
import tv.twitch.android.shared.search.pub.model.SectionType
import tv.twitch.android.shared.search.pub.model.SubSection

/**
 * Implements the sectioned binder over a TwitchSectionAdapter. The card and adapter dispatchers
 * default to fresh instances, so callers only share them if they pass their own.
 */
class AggregateSectionSearchAdapterBinder(
    private val activity: FragmentActivity,
    private val searchRecyclerItemFactory: SearchRecyclerItemFactory,
    private val eventDispatcher: EventDispatcher<SearchSectionPresenterEvent>,
    private val searchUtil: SearchUtil,
    private val relatedStreamsAdapter: TwitchAdapter,
    private val impressionTracker: ImpressionTracker,
    override val streamCardDispatcher: EventDispatcher<SearchSectionLiveRecyclerItem.LiveEvents> = EventDispatcher(),
    override val categoryCardDispatcher: EventDispatcher<SearchSectionCategoryRecyclerItem.CategoryEvents> = EventDispatcher(),
    override val channelCardDispatcher: EventDispatcher<SearchSectionChannelRecyclerItem.ChannelEvents> = EventDispatcher(),
    override val videoCardDispatcher: EventDispatcher<SearchSectionVideoRecyclerItem.VideoEvents> = EventDispatcher(),
    override val adapter: TwitchSectionAdapter = TwitchSectionAdapter(),
    override val adapterEventDispatcher: EventDispatcher<SectionedSearchAdapterBinderEvent> = EventDispatcher()
) : SectionedSearchAdapterBinder {
    /**
     * Local section kinds. The declaration order has no effect on display order, which comes from
     * response scores in bind.
     */
    enum class Section {
        Channels, Categories, Videos, RelatedStreams, ChannelsWithTag
    }

    companion object {}

    /**
     * Order of the sections added by the most recent bind. It stays empty until bind runs, and
     * each bind replaces it.
     */
    private var subsectionListInOrder: List<Section> = emptyList()

    /**
     * Caps how many cards a section shows. For example, 7 video results give 3 visible cards, and
     * because 7 > 3 the header gets a view-all action.
     */
    private fun getContentLimitForSection(section: Section): Int {
        return when (section) {
            Section.Channels, Section.ChannelsWithTag -> 3
            Section.Videos -> 3
            Section.Categories -> 2
            Section.RelatedStreams -> 8
        }
    }

    /**
     * Channels, Categories and Videos reuse the search tab titles. ChannelsWithTag formats the
     * trimmed query into its title, while RelatedStreams formats the query as given.
     */
    private fun getTitle(section: Section, response: AggregateSearchResponseModel): String {
        return when (section) {
            Section.Channels -> {
                searchUtil.getDisplayTitleForSectionType(activity, SectionType.Channel)
            }

            Section.ChannelsWithTag -> {
                activity.getString(
                    R.string.search_channels_with_tags,
                    response.currentQuery.trim()
                )
            }

            Section.Categories -> {
                searchUtil.getDisplayTitleForSectionType(activity, SectionType.Category)
            }

            Section.Videos -> {
                searchUtil.getDisplayTitleForSectionType(activity, SectionType.Video)
            }

            Section.RelatedStreams -> {
                activity.getString(R.string.search_related_streams, response.currentQuery)
            }
        }
    }

    /**
     * Maps a section to its search tab through the SectionType ordinal. In bind this is only
     * reached from view-all actions of non-tag sections, and RelatedStreams never gets such an
     * action, so the throw is not hit from bind.
     */
    private fun getSearchTabIndexForSection(section: Section): Int {
        return when (section) {
            Section.Channels -> SectionType.Channel.ordinal
            Section.Videos -> SectionType.Video.ordinal
            Section.Categories -> SectionType.Category.ordinal
            //shouldn't happen, should use different tab
            Section.RelatedStreams, Section.ChannelsWithTag -> throw
            IllegalArgumentException("Section does not have a corresponding search tab")
        }
    }

    /**
     * A missing section in the response becomes an empty list, so the factory is always called.
     * Channels and ChannelsWithTag share the channel card builder, but the tag variant feeds it
     * the section's streams.
     */
    private fun transformToRecyclerItemsByType(
        section: Section,
        response: AggregateSearchResponseModel
    ): List<RecyclerAdapterItem> {
        return when (section) {
            Section.Channels -> {
                searchRecyclerItemFactory.createChannelCard(
                    response.channelsSection?.channels
                        ?: emptyList(), channelCardDispatcher, streamCardDispatcher
                )
            }

            Section.ChannelsWithTag -> {
                searchRecyclerItemFactory.createChannelCard(
                    response.channelsWithTagSection?.streams
                        ?: emptyList(), channelCardDispatcher, streamCardDispatcher
                )
            }

            Section.Categories -> {
                searchRecyclerItemFactory.createCategoryCard(
                    response.categoriesSection?.categories ?: emptyList(), categoryCardDispatcher
                )
            }

            Section.Videos -> {
                searchRecyclerItemFactory.createVideoCard(
                    response.videosSection?.videos ?: emptyList(), videoCardDispatcher
                )
            }

            Section.RelatedStreams -> {
                searchRecyclerItemFactory.createRelatedStreamCard(
                    response.relatedStreamsSection?.streams
                        ?: emptyList(), streamCardDispatcher
                )
            }
        }
    }

    override fun setHorizontalImpressionListener(impressionListener: ImpressionTracker.Listener) {
        // Only the related-streams horizontal row carries this tracker, since bind attaches it
        // there alone.
        impressionTracker.setListener(impressionListener)
    }

    override fun paginate(response: AggregateSearchResponseModel, sectionType: SectionType) {
        // do nothing
    }

    override fun getRelativeItemPosition(position: Int, subSection: SubSection): Int {
        // related streams are in a horizontal list so only the position changes
        return if (subSection == SubSection.RelatedStreams) {
            position
        } else {
            // Vertical sections share one adapter, so the flat position is converted to an offset
            // inside its section.
            adapter.getPositionWithinSection(position)
        }
    }

    override fun getSubsectionPosition(position: Int, subSection: SubSection): Int {
        // Every SubSection maps to exactly one local Section. ChannelsWithTag is matched by type
        // because it is a class rather than an object.
        val section = when (subSection) {
            SubSection.Category -> Section.Categories
            SubSection.Channel -> Section.Channels
            SubSection.Video -> Section.Videos
            SubSection.RelatedStreams -> Section.RelatedStreams
            is SubSection.ChannelsWithTag -> Section.ChannelsWithTag
        }
        // Returns -1 when that section was absent from the last bind or bind has not run yet.
        return subsectionListInOrder.indexOf(section)
    }

    override fun updateItemAtPosition(position: Int, item: SectionResponse) {
        // Only channel results carry follow and notification state to refresh; other result types
        // are left untouched.
        when (item) {
            is SectionResponse.Channel -> {
                // A safe cast means a position that holds a header or a non-channel card is
                // skipped silently.
                val recyclerItem =
                    adapter.getContentItemAtPosition(position) as? SearchSectionChannelRecyclerItem
                recyclerItem?.let {
                    recyclerItem.model.isFollowing = item.isFollowing
                    recyclerItem.model.notificationsOn = item.notificationsOn
                    // The model is mutated in place, so this notification is what makes the row
                    // redraw with the new values.
                    adapter.notifyItemChanged(position)
                }
            }
            // Other result types are not refreshed in place.
            else -> {}
        }
    }

    override fun bind(
        response: AggregateSearchResponseModel,
        sectionType: SectionType
    ) {
        // Both adapters are cleared first so that a repeated bind does not append sections or
        // related streams onto the previous results.
        adapter.clearSections()
        relatedStreamsAdapter.clear()

        // Keyed by score, so two sections with the same score share one key, and the one assigned
        // later in this sequence replaces the earlier one.
        val sortedSections = mutableMapOf<Int, Section>()
        response.channelsSection?.let {
            sortedSections[it.score] = Section.Channels
        }
        response.categoriesSection?.let {
            // Categories are only placed when their score is non-null; a null score omits the
            // section entirely.
            it.score?.let {
                sortedSections[it] = Section.Categories
            }
        }
        response.videosSection?.let {
            sortedSections[it.score] = Section.Videos
        }
        response.relatedStreamsSection?.let {
            sortedSections[it.score] = Section.RelatedStreams
        }
        response.channelsWithTagSection?.let {
            sortedSections[it.score] = Section.ChannelsWithTag
        }
        // toSortedMap orders scores ascending. For example, channels 5, videos 2 and categories 9
        // give Videos, Channels, Categories.
        val sortedList = sortedSections.toSortedMap().values.toList()
        subsectionListInOrder = sortedList
        // The map is sorted a second time here, so iteration follows the same ascending order that
        // was stored above.
        for ((_, section) in sortedSections.toSortedMap()) {
            val content = transformToRecyclerItemsByType(section, response)
            val limit = getContentLimitForSection(section)
            val viewAllButtonVisibility =
                content.size > limit || section == Section.ChannelsWithTag
            // take returns the whole list when it is shorter than the limit, so an empty section
            // stays empty.
            val displayContent = content.take(limit)
            val title = getTitle(section, response)
            if (section == Section.RelatedStreams) {
                val adapterItem = HorizontalListRecyclerItem(false, 0)
                // Related streams live in their own adapter, which is nested inside a single
                // horizontal item of the section adapter.
                adapterItem.adapter = relatedStreamsAdapter
                relatedStreamsAdapter.setAdapterItems(displayContent)
                adapterItem.impressionTracker = impressionTracker
                adapter.addHorizontalSection(
                    title,
                    adapterItem
                )
            } else {
                // The enum name is used as the section key. Headers show only when the section has
                // content, per IF_CONTENT.
                adapter.addContentSection(
                    section.name,
                    displayContent,
                    HeaderConfig(
                        headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                        titleText = title,
                        actionText = activity.getString(R.string.view_all_header),
                        actionListener = if (viewAllButtonVisibility) {
                            // The section and response are captured in this lambda, so the action
                            // reflects the response from this bind.
                            ActionListener {
                                if (section == Section.ChannelsWithTag) {
                                    // Nothing is dispatched if the tag section or its tracking
                                    // info is null.
                                    response.channelsWithTagSection?.searchSectionTrackingInfo?.let {
                                        adapterEventDispatcher.pushEvent(
                                            SectionedSearchAdapterBinderEvent.ShowBrowseForTag(
                                                it,
                                                FreeformTag(response.currentQuery)
                                            )
                                        )
                                    }
                                } else {
                                    eventDispatcher.pushEvent(
                                        SearchSectionPresenterEvent.ViewAll(
                                            getSearchTabIndexForSection(section),
                                        )
                                    )
                                }
                            }
                        } else {
                            null
                        }
                    )
                )
            }
        }
        // Reports Empty when no section ended up with content, for instance when every present
        // section returned zero cards.
        adapterEventDispatcher.pushEvent(if (adapter.doAnySectionsHaveContent()) SectionedSearchAdapterBinderEvent.Loaded else SectionedSearchAdapterBinderEvent.Empty)
    }
}
