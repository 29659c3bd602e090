/*
 * Builds the rows of a discovery feed by turning each DynamicContentSection into one or more
 * sections of a single TwitchSectionAdapter, and turns clicks on the resulting cards into
 * DynamicContentAdapterEvent values. bindSections walks the sections in order and picks a layout
 * from each section's style: an autoplay pager, a horizontal carousel built by createCarousel, or
 * items placed directly in a vertical list. The convert functions then pick a card class from the
 * runtime type of each item's model. Every listener built here pushes into the one private
 * eventDispatcher. Subscribers read those events through adapterEventObserver, which also carries
 * vertical-selector clicks. The adapter is created once and keeps its sections until clear is
 * called, so repeated bindSections calls add rows rather than replace them.
 */
package tv.twitch.android.feature.discovery

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.ViewUtil
import tv.twitch.android.core.adapters.ActionListener
import tv.twitch.android.core.adapters.ContentAdapterSection
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.HorizontalListRecyclerItem
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.ItemRemoved
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.discovery.ui.FeaturedBroadcasterRecyclerItem
import tv.twitch.android.feature.discovery.ui.FeaturedStreamsPagerRecyclerItem
import tv.twitch.android.models.DynamicContentItem
import tv.twitch.android.models.DynamicContentSection
import tv.twitch.android.models.DynamicContentSectionStyle
import tv.twitch.android.models.DynamicContentSectionType
import tv.twitch.android.models.FeaturedSectionType
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.VerticalSelectorModel
import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.models.streams.StreamModelWithGuestStarInfoModel
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.provider.experiments.helpers.CarouselRemoveViewBeforeAddingExperiment
import tv.twitch.android.provider.experiments.helpers.NewGamePillExperiment
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.recommendations.RecommendationInfoFactory
import tv.twitch.android.shared.streams.list.StreamRecyclerItemFactory
import tv.twitch.android.shared.ui.cards.R as CardsR
import tv.twitch.android.shared.ui.cards.clip.ClipCardClickedListener
import tv.twitch.android.shared.ui.cards.clip.ClipCardRecyclerItem
import tv.twitch.android.shared.ui.cards.game.GameViewModel
import tv.twitch.android.shared.ui.cards.game.LiveGameClickedListener
import tv.twitch.android.shared.ui.cards.game.LiveGameRecyclerItem
import tv.twitch.android.shared.ui.cards.live.CompactLiveStreamRecyclerItem
import tv.twitch.android.shared.ui.cards.live.StreamAndTrackingInfoProvider
import tv.twitch.android.shared.ui.cards.live.StreamClickedListener
import tv.twitch.android.shared.ui.cards.live.StreamMoreOptionsClickListener
import tv.twitch.android.shared.ui.cards.live.StreamRecyclerItemViewModel
import tv.twitch.android.shared.ui.cards.vod.CompactVodRecyclerItem
import tv.twitch.android.shared.ui.cards.vod.VodClickedListener
import tv.twitch.android.shared.ui.cards.vod.VodMoreOptionsClickListener
import tv.twitch.android.shared.ui.cards.vod.VodRecyclerItem
import tv.twitch.android.shared.verticals.adapter.VerticalSelectorEvent
import tv.twitch.android.shared.verticals.adapter.VerticalSelectorRecyclerItem
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher

/**
 * The injected activity serves as the Context for every card and for every string and drawable
 * lookup. The experiment and blur helpers are handed on to the cards that read them.
 */
class DynamicContentAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    private val experience: Experience,
    private val streamRecyclerItemFactory: StreamRecyclerItemFactory,
    private val recommendationsHelper: RecommendationsHelper,
    private val resumeWatchingFetcher: IResumeWatchingFetcher,
    private val recommendationInfoFactory: RecommendationInfoFactory,
    private val verticalEventDispatcher: EventDispatcher<VerticalSelectorEvent>,
    private val newGamePillExperiment: NewGamePillExperiment,
    private val carouselRemoveViewBeforeAddingExperiment: CarouselRemoveViewBeforeAddingExperiment,
    private val previewBlurHelper: IPreviewBlurHelper
) {
    /**
     * Created on first access through the adapter getter. Every later bindSections, clear and
     * removeItemByIdentifier call then works on this same instance.
     */
    private val adapterWrapper: TwitchSectionAdapterWrapper by lazy {
        TwitchSectionAdapterWrapper(TwitchSectionAdapter())
    }

    /**
     * Shared sink for all card listeners in this class. The autoplay pager also receives it
     * directly, so events from that pager arrive on the same stream.
     */
    private val eventDispatcher: EventDispatcher<DynamicContentAdapterEvent> = EventDispatcher()

    /**
     * Subscribers see two sources. One is every event pushed here. The other is vertical-selector
     * clicks: those arrive on the injected verticalEventDispatcher, are narrowed to
     * OnVerticalClicked and mapped to BrowseVerticalClicked. Other VerticalSelectorEvent types are
     * dropped.
     */
    val adapterEventObserver: Flowable<DynamicContentAdapterEvent> = Flowable.merge(
        listOf(
            eventDispatcher.eventObserver(),
            verticalEventDispatcher.eventObserver()
                .ofType(VerticalSelectorEvent.OnVerticalClicked::class.java)
                .map { event -> DynamicContentAdapterEvent.BrowseVerticalClicked(event.verticalSelectorModel) }
        )
    )

    /**
     * One instance is shared by every stream card, compact or large. It therefore reads the model
     * and tracking info from the provider passed to each callback instead of capturing a
     * DynamicContentItem.
     */
    private val streamClickedListener = object : StreamClickedListener {
        override fun onChannelAvatarClicked(streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider, channel: ChannelModel?, adapterPosition: Int) {
            // With no tracking info, no event is pushed and the crash reporter is called with a
            // missing-tracking-info message instead. Otherwise the tracking info is copied with
            // the provider's guest-star details added, so the event carries both.
            streamAndTrackingInfoProvider.trackingInfo?.let { itemImpressionTrackingInfo ->
                val newItemTrackingInfo = itemImpressionTrackingInfo.copy(
                    guestStarTrackingModel = streamAndTrackingInfoProvider.guestStarTrackingDetails
                )
                // A null channel becomes an empty name, so ChannelAvatarClicked always receives a
                // non-null String.
                eventDispatcher.pushEvent(
                    DynamicContentAdapterEvent.ChannelAvatarClicked(
                        newItemTrackingInfo,
                        channel?.name ?: ""
                    )
                )
            } ?: CrashReporterUtil.throwDebugAndLogProd(CardsR.string.on_stream_avatar_clicked_tracking_info_missing)
        }

        // Same tracking-info rule as the avatar callback. The pushed PlayableContentClicked
        // carries the stream model, the tapped view, the adapter position and the tags selected on
        // the card.
        override fun onStreamClicked(streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider, adapterPosition: Int, anchorView: View, selectedTags: List<Tag>) {
            streamAndTrackingInfoProvider.trackingInfo?.let { itemImpressionTrackingInfo ->
                val newItemTrackingInfo = itemImpressionTrackingInfo.copy(
                    guestStarTrackingModel = streamAndTrackingInfoProvider.guestStarTrackingDetails
                )
                eventDispatcher.pushEvent(
                    DynamicContentAdapterEvent.PlayableContentClicked(
                        newItemTrackingInfo,
                        streamAndTrackingInfoProvider.streamModel,
                        anchorView,
                        adapterPosition,
                        selectedTags
                    )
                )
            } ?: CrashReporterUtil.throwDebugAndLogProd(CardsR.string.on_stream_avatar_clicked_tracking_info_missing)
        }

        // Tags on stream cards are reported with FilterableContentType.Streams, so the receiver
        // filters streams rather than categories.
        override fun onTagClicked(streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider, tag: Tag, rank: Int) {
            streamAndTrackingInfoProvider.trackingInfo?.let { itemImpressionTrackingInfo ->
                val newItemTrackingInfo = itemImpressionTrackingInfo.copy(
                    guestStarTrackingModel = streamAndTrackingInfoProvider.guestStarTrackingDetails
                )
                eventDispatcher.pushEvent(
                    DynamicContentAdapterEvent.TagClicked(
                        newItemTrackingInfo,
                        FilterableContentType.Streams,
                        tag
                    )
                )
            } ?: CrashReporterUtil.throwDebugAndLogProd(CardsR.string.on_stream_tag_clicked_tracking_info_missing)
        }
    }

    /**
     * Attached only to large stream cards whose item tracking info is an
     * ItemImpressionTrackingInfo. The bottom-sheet request is built by recommendationInfoFactory
     * from the stream model, that tracking info and the adapter position.
     */
    private val streamMoreOptionsListener = object : StreamMoreOptionsClickListener {
        override fun onMoreOptionsClicked(streamAndTrackingInfoProvider: StreamAndTrackingInfoProvider, adapterPosition: Int) {
            streamAndTrackingInfoProvider.trackingInfo?.let { itemImpressionTrackingInfo ->
                eventDispatcher.pushEvent(
                    DynamicContentAdapterEvent.MoreOptionsBottomSheetRequested(
                        recommendationInfoFactory.getRecommendationInfoForStreamModel(
                            streamAndTrackingInfoProvider.streamModel,
                            itemImpressionTrackingInfo,
                            adapterPosition
                        )
                    )
                )
            } ?: CrashReporterUtil.throwDebugAndLogProd(CardsR.string.on_stream_more_options_clicked_tracking_info_missing)
        }
    }

    /**
     * Converts an item to an avatar carousel item (a Live Channel model cast as a Featured Broadcaster item)
     * @see FeaturedBroadcasterRecyclerItem
     */
    private fun convertToAvatarCarousel(item: DynamicContentItem<*>): DynamicContentRecyclerItem {
        // Only ChannelModel is accepted. Any other model throws IllegalArgumentException, which
        // escapes bindSections; rows added before that section remain in the adapter and later
        // sections are not added.
        val model = item.item
        return when (model) {
            is ChannelModel -> {
                // The avatar listener is built per item so its events carry this item's own
                // trackingInfo.
                DynamicContentRecyclerItem(
                    item = item,
                    displayItem = FeaturedBroadcasterRecyclerItem(
                        context = activity,
                        model = model,
                        broadcasterClickedListener = createFeaturedBroadcasterClickedListener(item)
                    )
                )
            }
            else -> {
                throw IllegalArgumentException("$model cannot be presented as an avatar item.")
            }
        }
    }

    /**
     * Converts an item to a compact card item (a Live Channel model or Video object rendered in a vertical layout)
     * @see CompactLiveStreamRecyclerItem
     * @see CompactVodRecyclerItem
     */
    private fun convertToCompactItem(item: DynamicContentItem<*>): DynamicContentRecyclerItem {
        // Accepts StreamModelWithGuestStarInfoModel and VodModel and throws for anything else.
        // Streams use the shared streamClickedListener, while VODs get a listener that captures
        // this item.
        val model = item.item
        return when (model) {
            is StreamModelWithGuestStarInfoModel -> {
                DynamicContentRecyclerItem(
                    item = item,
                    displayItem = CompactLiveStreamRecyclerItem(
                        activity,
                        model,
                        streamClickedListener,
                        previewBlurHelper,
                        false
                    )
                )
            }
            is VodModel -> {
                DynamicContentRecyclerItem(
                    item = item,
                    displayItem = CompactVodRecyclerItem(
                        activity,
                        model,
                        createOnVodClickedListener(item),
                        false,
                        resumeWatchingFetcher
                    )
                )
            }
            else -> {
                throw IllegalArgumentException("$model cannot be presented as a compact item.")
            }
        }
    }

    /**
     * Attempts to convert an item to a recycler item.
     * @see VodRecyclerItem
     * @see LiveGameRecyclerItem
     */
    private fun convertToLargeCarouselItem(item: DynamicContentItem<*>, showGame: Boolean): DynamicContentRecyclerItem {
        // showGame is true only for VERTICAL_LIST_LARGE and false for carousels. For example, in a
        // carousel a stream never autoplays and gets the spotlight width, and a clip is
        // static-width. In a vertical list, a stream autoplays unless the blur helper says to blur
        // it for its blur reason, it gets a null width, and a clip is not static-width.
        return when (val model = item.item) {
            is StreamModelWithGuestStarInfoModel -> {
                DynamicContentRecyclerItem(
                    item = item,
                    displayItem = streamRecyclerItemFactory.createStreamRecyclerItem(
                        StreamRecyclerItemViewModel(
                            streamModel = model.streamModel,
                            guestStarDetailsModel = model.guestStarDetailsModel,
                            trackingInfo = item.trackingInfo as? ItemImpressionTrackingInfo,
                            autoplay = showGame && previewBlurHelper.shouldBlurForReason(model.streamModel.blurReason).not(),
                            widthPixels = if (showGame) null else getSpotlightedStreamWidth(),
                        ),
                        listener = streamClickedListener,
                        moreOptionsClickListener = streamMoreOptionsListener.takeIf { item.trackingInfo is ItemImpressionTrackingInfo }
                    )
                )
            }
            is VodModel -> {
                // VOD cards are always static-width. They get a more-options listener only when
                // the tracking info casts to ItemImpressionTrackingInfo; otherwise null is passed.
                DynamicContentRecyclerItem(
                    item = item,
                    displayItem = VodRecyclerItem(
                        activity,
                        model = model,
                        isStaticWidth = true,
                        vodClickedListener = createOnVodClickedListener(item),
                        resumeWatchingFetcher = resumeWatchingFetcher,
                        vodMoreOptionsClickListener = (item.trackingInfo as? ItemImpressionTrackingInfo)?.let { createOnVodMoreOptionsClickedListener(it) },
                        previewBlurHelper = previewBlurHelper,
                    )
                )
            }
            is GameModel -> {
                // Game cards wrap the model with createFlaggedGameViewModel. The new-game-pill
                // experiment and the optional tracking info go into the view model rather than
                // into the listener.
                DynamicContentRecyclerItem(
                    item = item,
                    displayItem = LiveGameRecyclerItem(
                        model = GameViewModel.createFlaggedGameViewModel(
                            newGamePillExperiment,
                            model,
                            item.trackingInfo as? ItemImpressionTrackingInfo
                        ),
                        listener = createOnGameCLickedListener(item),
                        experience = experience
                    )
                )
            }
            is ClipModel -> {
                DynamicContentRecyclerItem(
                    item = item,
                    displayItem = ClipCardRecyclerItem(
                        context = activity,
                        model = model,
                        clipCardClickedListener = createOnClipClickedListener(item),
                        isStaticWidth = showGame.not(),
                    )
                )
            }
            is VerticalSelectorModel -> DynamicContentRecyclerItem(
                item = item,
                displayItem = VerticalSelectorRecyclerItem(
                    activity,
                    model,
                    verticalEventDispatcher,
                    experience
                )
            )
            else -> {
                // Any other model type throws. The exception propagates out of bindSections in the
                // same way as the other converters.
                throw IllegalArgumentException("${item.item} cannot be presented as a carousel item.")
            }
        }
    }

    /**
     * Wraps all items in one HorizontalListRecyclerItem that has its own TwitchAdapter and
     * ImpressionTracker, and puts that single item in a one-column section. recyclerViewTag is set
     * only by the BROWSE_VERTICALS branch.
     */
    private fun <T : RecyclerAdapterItem> createCarousel(
        items: List<T>,
        activity: FragmentActivity,
        dynamicContentSection: DynamicContentSection,
        impressionListener: ImpressionTracker.Listener,
        recyclerViewTag: String? = null
    ): ContentAdapterSection {
        val id = dynamicContentSection.id
        // Only recommendation sections carry tracking info, so for featured or other section types
        // reasonTarget is null.
        val recommendationTrackingInfo = (dynamicContentSection.sectionType as? DynamicContentSectionType.RecommendationSection)
            ?.trackingInfo
        val reasonTarget = recommendationTrackingInfo?.reasonTarget

        val horizontalListRecyclerItem = HorizontalListRecyclerItem(
            tagForUiTests = recyclerViewTag
        ).apply {
            // apply runs before also, so the inner adapter already exists when items are added;
            // the safe call on adapter therefore always reaches addItems.
            adapter = TwitchAdapter()
            impressionTracker = ImpressionTracker().apply {
                setListener(impressionListener)
            }
        }.also { hlrItem ->
            hlrItem.adapter?.addItems(items)
        }
        // The more-vertical icon is set for every carousel header. A click handler is added only
        // when reasonTarget is non-null, so for other sections the icon has no action.
        val headerConfig = createHeaderConfig(activity, dynamicContentSection).apply {
            actionIconDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_more_vertical)

            reasonTarget?.let {
                // Builds a SHELF feedback request keyed by the section id, with CATEGORY mapped to
                // reasonTarget. titleText is read when the icon is clicked and taken from the
                // header this apply block configures. itemIdentifier comes from the carousel item,
                // which lets the receiver later target it with removeItemByIdentifier.
                actionListener = ActionListener {
                    eventDispatcher.pushEvent(
                        DynamicContentAdapterEvent.MoreOptionsBottomSheetRequested(
                            RecommendationInfo(
                                RecommendationFeedbackType.SHELF,
                                mapOf(
                                    RecommendationFeedbackType.SHELF to id,
                                    RecommendationFeedbackType.CATEGORY to it
                                ),
                                itemIdentifier = horizontalListRecyclerItem.itemIdentifier,
                                contentTitle = titleText.toString()
                            )
                        )
                    )
                }
            }
        }

        return ContentAdapterSection(
            headerConfig = headerConfig,
            items = mutableListOf(horizontalListRecyclerItem),
            spanCountStrategy = SpanCountStrategy.singleColumn
        )
    }

    /**
     * The callback's position is ignored; the event carries the captured item's trackingInfo, and
     * a null channel name becomes an empty string.
     */
    private fun createFeaturedBroadcasterClickedListener(item: DynamicContentItem<*>) : FeaturedBroadcasterRecyclerItem.BroadcasterClickedListener {
        return object : FeaturedBroadcasterRecyclerItem.BroadcasterClickedListener {
            override fun onChannelAvatarClicked(channelName: String?, position: Int) {
                eventDispatcher.pushEvent(
                    DynamicContentAdapterEvent.ChannelAvatarClicked(
                        item.trackingInfo,
                        channelName ?: ""
                    )
                )
            }
        }
    }

    /**
     * Featured sections get a fixed localized title chosen by featured type. Recommendation
     * sections take their title from recommendationsHelper and use the row name as a UI-test tag.
     * Both use IF_CONTENT. Every other section type gets a NEVER_SHOW header with no title.
     */
    private fun createHeaderConfig(
        activity: FragmentActivity,
        dynamicContentSection: DynamicContentSection
    ): HeaderConfig = when (val type = dynamicContentSection.sectionType) {
        is DynamicContentSectionType.FeaturedSection ->
            HeaderConfig(
                headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                titleText = type.type.let {
                    // The when is used as a value over FeaturedSectionType, so it must cover every
                    // constant. A new featured type will not compile until a title resource is
                    // mapped here.
                    when (it) {
                        FeaturedSectionType.FeaturedStreamSpotlight -> StringsR.string.featured_streams_live_channel_spotlight
                        FeaturedSectionType.FeaturedStreams -> StringsR.string.featured_streams_all_live_channels
                        FeaturedSectionType.FeaturedBroadcasters -> StringsR.string.featured_streams_broadcasters
                        FeaturedSectionType.FeaturedVods -> StringsR.string.featured_streams_videos
                    }
                }.let { activity.getString(it) }
            )
        is DynamicContentSectionType.RecommendationSection ->
            HeaderConfig(
                headerMode = SectionHeaderDisplayConfig.IF_CONTENT,
                titleText = recommendationsHelper.getSectionTitle(type),
                headerTagForUiTests = getRowName(dynamicContentSection)
            )
        else -> HeaderConfig(
            headerMode = SectionHeaderDisplayConfig.NEVER_SHOW
        )
    }

    /**
     * Built per item so clip events carry the item's trackingInfo. Clip clicks report an empty tag
     * list, since clip cards pass no selected tags.
     */
    private fun createOnClipClickedListener(dynamicContentItem: DynamicContentItem<*>): ClipCardClickedListener =
        object : ClipCardClickedListener {
            override fun onChannelAvatarClicked(channelName: String) {
                eventDispatcher.pushEvent(
                    DynamicContentAdapterEvent.ChannelAvatarClicked(
                        dynamicContentItem.trackingInfo,
                        channelName
                    )
                )
            }

            override fun onClipClicked(clipModel: ClipModel, position: Int, anchorView: View?) {
                eventDispatcher.pushEvent(
                    DynamicContentAdapterEvent.PlayableContentClicked(
                        dynamicContentItem.trackingInfo,
                        clipModel,
                        anchorView,
                        position,
                        emptyList()
                    )
                )
            }
        }

    /**
     * Game-card tag clicks are reported with FilterableContentType.Categories, unlike stream and
     * VOD tag clicks, which use Streams.
     */
    private fun createOnGameCLickedListener(dynamicContentItem: DynamicContentItem<*>): LiveGameClickedListener =
        object : LiveGameClickedListener {
            override fun onGameClicked(gameViewModel: GameViewModel, position: Int) {
                eventDispatcher.pushEvent(
                    DynamicContentAdapterEvent.GameClicked(
                        dynamicContentItem.trackingInfo,
                        gameViewModel
                    )
                )
            }

            override fun onTagClicked(gameModel: GameModel, tag: CuratedTag, rank: Int) {
                eventDispatcher.pushEvent(
                    DynamicContentAdapterEvent.TagClicked(
                        dynamicContentItem.trackingInfo,
                        FilterableContentType.Categories,
                        tag
                    )
                )
            }
        }

    /**
     * Built per item. Avatar, tag and VOD clicks all forward this item's trackingInfo unchanged,
     * without the guest-star enrichment the stream listener applies.
     */
    private fun createOnVodClickedListener(dynamicContentItem: DynamicContentItem<*>): VodClickedListener =
        object : VodClickedListener {
            override fun onChannelAvatarClicked(channelName: String, channelModel: ChannelModel?) {
                eventDispatcher.pushEvent(
                    DynamicContentAdapterEvent.ChannelAvatarClicked(
                        dynamicContentItem.trackingInfo,
                        channelName
                    )
                )
            }

            override fun onSubscribeButtonClicked(
                vodModel: VodModelBase,
                shouldSubscribe: Boolean,
                subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata
            ) {
            }

            // VOD tag clicks are reported with FilterableContentType.Streams.
            override fun onTagClicked(tagModel: CuratedTag) {
                eventDispatcher.pushEvent(
                    DynamicContentAdapterEvent.TagClicked(
                        dynamicContentItem.trackingInfo,
                        FilterableContentType.Streams,
                        tagModel
                    )
                )
            }

            // Carries the VOD model, anchor view, position and the curated tags selected on the
            // card, in the same event type used for streams and clips.
            override fun onVodClicked(vodModel: VodModelBase, position: Int, anchorView: View?, selectedTags: List<CuratedTag>) {
                eventDispatcher.pushEvent(
                    DynamicContentAdapterEvent.PlayableContentClicked(
                        dynamicContentItem.trackingInfo,
                        vodModel,
                        anchorView,
                        position,
                        selectedTags
                    )
                )
            }
        }

    /**
     * Takes tracking info already narrowed to ItemImpressionTrackingInfo, because the
     * recommendation factory requires that type. The caller builds this listener only when the
     * cast succeeds.
     */
    private fun createOnVodMoreOptionsClickedListener(trackingInfo: ItemImpressionTrackingInfo): VodMoreOptionsClickListener =
        object : VodMoreOptionsClickListener {
            override fun onMoreOptionsClicked(vodModel: VodModel, adapterPosition: Int) {
                eventDispatcher.pushEvent(
                    DynamicContentAdapterEvent.MoreOptionsBottomSheetRequested(
                        recommendationInfoFactory.getRecommmendationInfoForVodModel(vodModel, trackingInfo, adapterPosition)
                    )
                )
            }
        }

    /**
     * Returns null for any section that is not a RecommendationSection, or when its tracking info
     * or row name is absent.
     */
    private fun getRowName(section: DynamicContentSection): String? {
        return (section.sectionType as? DynamicContentSectionType.RecommendationSection)
            ?.trackingInfo
            ?.rowName
    }

    /**
     * Used only for large stream cards in carousels (showGame false), so they are sized relative
     * to the screen and leave a peek of the next card.
     */
    private fun getSpotlightedStreamWidth() : Int {
        return ViewUtil.widthForVideoContentWithPeek(experience, activity)
    }

    /**
     * The first read creates the lazy wrapper. Every caller shares the same TwitchSectionAdapter.
     */
    val adapter: TwitchSectionAdapter get() = adapterWrapper.adapter

    /**
     * Appends one adapter section per supported section, in input order, without removing existing
     * ones; call clear first to rebuild. Styles not handled below add nothing. Each style except
     * VERTICAL_LIST_COMPACT, VERTICAL_LIST_LARGE and AUTOPLAY_CAROUSEL ends in a carousel, and
     * AUTOPLAY_CAROUSEL hands impressionTrackerListener to its pager.
     */
    fun bindSections(sections: List<DynamicContentSection>, impressionTrackerListener: ImpressionTracker.Listener) {
        for (section in sections) {
            when (section.sectionStyle) {
                DynamicContentSectionStyle.AUTOPLAY_CAROUSEL -> {
                    // Non-DynamicContentItem entries are filtered out here, and if none remain no
                    // section is added. The cast to stream items is unchecked: it does not verify
                    // the model type, because generics are erased at runtime.
                    section.items.filterIsInstance<DynamicContentItem<*>>().takeIf { it.isNotEmpty() }?.let { autoplayItems ->
                        adapter.addSection(
                            ContentAdapterSection(
                                headerConfig = HeaderConfig(
                                    headerMode = SectionHeaderDisplayConfig.NEVER_SHOW
                                ),
                                items = mutableListOf(
                                    FeaturedStreamsPagerRecyclerItem(
                                        activity,
                                        // Autoplay pager sections hold live streams only.
                                        @Suppress("UNCHECKED_CAST")
                                        (autoplayItems as List<DynamicContentItem<StreamModelWithGuestStarInfoModel>>),
                                        eventDispatcher,
                                        impressionTrackerListener,
                                        streamRecyclerItemFactory,
                                        carouselRemoveViewBeforeAddingExperiment,
                                        previewBlurHelper
                                    )
                                ),
                                spanCountStrategy = SpanCountStrategy.singleColumn
                            )
                        )
                    }
                }
                // Carousel with showGame false, so streams in this row do not autoplay and use the
                // spotlight width. The cast below throws ClassCastException for any entry that is
                // not a DynamicContentItem, unlike the filtering in the autoplay branch.
                DynamicContentSectionStyle.LARGE_CAROUSEL -> {
                    adapter.addSection(
                        createCarousel(
                            section.items.map { convertToLargeCarouselItem(it as DynamicContentItem<*>, false) },
                            activity,
                            section,
                            impressionTrackerListener
                        )
                    )
                }
                // Every entry must hold a ChannelModel, or convertToAvatarCarousel throws.
                DynamicContentSectionStyle.AVATAR_CAROUSEL -> {
                    adapter.addSection(
                        createCarousel(
                            section.items.map { convertToAvatarCarousel(it as DynamicContentItem<*>) },
                            activity,
                            section,
                            impressionTrackerListener
                        )
                    )
                }
                // Items go straight into the section as rows, not into a carousel. The header
                // comes from createHeaderConfig without the more-options icon that carousels add.
                DynamicContentSectionStyle.VERTICAL_LIST_COMPACT -> {
                    adapter.addSection(
                        ContentAdapterSection(
                            headerConfig = createHeaderConfig(
                                activity,
                                section
                            ),
                            items = section.items.map {
                                convertToCompactItem(
                                    it as DynamicContentItem<*>
                                )
                            }.toMutableList(),
                            spanCountStrategy = SpanCountStrategy.singleColumn
                        )
                    )
                }
                // Rows use the large converter with showGame true, so streams may autoplay at
                // their natural width and clips are not static-width.
                DynamicContentSectionStyle.VERTICAL_LIST_LARGE -> {
                    adapter.addSection(
                        ContentAdapterSection(
                            headerConfig = createHeaderConfig(
                                activity,
                                section
                            ),
                            items = section.items.map {
                                convertToLargeCarouselItem(
                                    it as DynamicContentItem<*>,
                                    true
                                )
                            }.toMutableList(),
                            spanCountStrategy = SpanCountStrategy.singleColumn
                        )
                    )
                }
                // Same conversion as LARGE_CAROUSEL, with a fixed tag on the horizontal list for
                // UI tests.
                DynamicContentSectionStyle.BROWSE_VERTICALS -> {
                    adapter.addSection(
                        createCarousel(
                            section.items.map { convertToLargeCarouselItem(it as DynamicContentItem<*>, false) },
                            activity,
                            section,
                            impressionTrackerListener,
                            "VerticalsCarouselTag"
                        )
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Removes every section but keeps the same adapter instance. A later bindSections call fills
     * it again.
     */
    fun clear() {
        adapter.removeAllSections()
    }

    /**
     * Delegates to the adapter and returns its result unchanged; the return type allows null.
     */
    fun removeItemByIdentifier(identifier: String) : ItemRemoved? {
        return adapter.removeItemByIdentifier(identifier)
    }
}
