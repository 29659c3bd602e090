/*
 * Turns a loaded profile home response into rows of the sectioned recycler adapter: a hero shelf,
 * then a top video or featured clips shelf, then a recent categories shelf, then an other
 * streamers shelf. Only shelves with content are added, and each is given its row position for
 * impression tracking. bindContent clears earlier sections before rebuilding, so it can be called
 * again with a new response. Every recycler item gets a click callback that pushes a
 * ProfileHomeEvent to the shared profile dispatcher. observeAdapterEvents merges those events with
 * the featured clips header events into one stream.
 */
package tv.twitch.android.feature.profile.home

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.adapters.HeaderConfig
import tv.twitch.android.core.adapters.HorizontalListRecyclerItem
import tv.twitch.android.core.adapters.ImpressionTracker
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.SectionHeaderStyle
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.profile.pub.ProfileHomeResponse
import tv.twitch.android.models.ContentType
import tv.twitch.android.models.Following
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.Profile
import tv.twitch.android.models.UserModel
import tv.twitch.android.models.VodOrClip
import tv.twitch.android.models.clips.ClipItem
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.profile.ProfileHomeStreamer
import tv.twitch.android.models.profile.ProfileHomeTopVideoShelfType
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.clips.list.ClipRecyclerItem
import tv.twitch.android.shared.clips.list.ClipRecyclerItemFactory
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.ui.cards.getRelativeDate
import tv.twitch.android.shared.ui.cards.live.StreamAutoPlayOverlayPresenter
import tv.twitch.android.shared.ui.cards.live.StreamRecyclerItemViewModel
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.EmoteUrlUtil
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.NumberFormatUtil
import tv.twitch.shared.featured.clips.FeaturedClipsHeaderCellRecyclerItem

/**
 * Each bind fills two adapters: the section adapter taken from adapterWrapper, and
 * featuredClipsAdapter, which is shown inside one horizontal section of the first when the top
 * video shelf holds clips. Click events from both kinds of item leave through
 * observeAdapterEvents.
 */
class ProfileHomeAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    private val adapterWrapper: TwitchSectionAdapterWrapper,
    private val featuredClipsAdapter: TwitchAdapter,
    private val coreDateUtil: CoreDateUtil,
    private val experience: Experience,
    private val profileEventDispatcher: EventDispatcher<ProfileHomeEvent>,
    private val featuredClipsHeaderCellEventDispatcher: EventDispatcher<FeaturedClipsHeaderCellRecyclerItem.FeaturedClipsHeaderCellEvent>,
    private val clipRecyclerItemFactory: ClipRecyclerItemFactory,
    private val transitionHelper: TransitionHelper,
    private val previewBlurHelper: IPreviewBlurHelper,
    private val overlayPresenterProvider: Provider<StreamAutoPlayOverlayPresenter>
) {

    /**
     * The kinds of content a hero shelf slot can show. The order of the entries here does not
     * matter: bindHeroShelf builds its own priority lists from them.
     */
    enum class HeroShelfItem {
        Live, Trailer, RecentBroadcast, RecentHighlight, SuggestedChannel
    }

    /**
     * Set through setImpressionTracker and read only when the featured clips horizontal item is
     * built, so it must be set before bindContent to be attached.
     */
    private var impressionTracker: ImpressionTracker? = null

    /**
     * Both adapters are cleared first so that a second call does not stack sections or clips on
     * top of the previous ones. rowCounter goes up only when a shelf is actually added. For
     * example, with no hero content and no top videos, the category shelf gets row 0 and the other
     * streamers shelf gets row 1.
     */
    fun bindContent(response: ProfileHomeResponse, randomEmote: EmoteModel?) {
        getAdapter().clearAllContentSections()
        featuredClipsAdapter.clear()
        // Create Hero Shelf
        var rowCounter = 0
        // The hero shelf does not take rowCounter; its items use their own slot index as the row
        // value for tracking.
        if (heroShelfHasContent(response)) {
            bindHeroShelf(response)
            rowCounter++
        }
        // create top video shelf
        if (response.topVideoShelf?.isNotEmpty() == true) {
            bindTopVideoShelf(response, rowCounter, randomEmote)
            rowCounter++
        }
        // Create Categories shelf
        if (response.recentlyStreamedCategories.isNotEmpty()) {
            bindCategoryShelf(response, rowCounter)
            rowCounter++
        }
        // Create other streamers shelf
        if (response.otherStreamersShelf.isNotEmpty()) {
            // This is the last shelf, so the counter is not advanced after it.
            bindOtherStreamerShelf(response, rowCounter)
        }
    }

    /**
     * The wrapper is asked again on each call rather than caching the adapter, so every bind step
     * works on whatever adapter the wrapper currently holds.
     */
    fun getAdapter(): TwitchSectionAdapter = adapterWrapper.adapter

    /**
     * Every event from the profile dispatcher passes through unchanged. The header's show all
     * click is turned into ShowAllFeaturedClipsClicked, so subscribers handle a single event type.
     */
    fun observeAdapterEvents(): Flowable<ProfileHomeEvent> =
        Flowable.merge(
            profileEventDispatcher.eventObserver(),
            featuredClipsHeaderCellEventDispatcher.eventObserver().map {
                when (it) {
                    is FeaturedClipsHeaderCellRecyclerItem.FeaturedClipsHeaderCellEvent.ShowAllClicked ->
                        ProfileHomeEvent.ShowAllFeaturedClipsClicked
                }
            }
        )

    /**
     * Fills at most three hero slots. Slot 0 goes into a one-column section, and slots 1 and 2 go
     * into a two-column section below it. Hero item types are tried in priority order, and once
     * they run out, any past broadcasts beyond the first fill the remaining slots.
     */
    private fun bindHeroShelf(response: ProfileHomeResponse) {
        // Viewers who neither follow nor subscribe see the latest broadcast ahead of the suggested
        // channel. Followers and subscribers get the suggested channel first.
        val heroShelfItemList = if (!response.isFollowing && !response.isSubscribed) {
            mutableListOf(
                HeroShelfItem.Live,
                HeroShelfItem.Trailer,
                HeroShelfItem.RecentBroadcast,
                HeroShelfItem.SuggestedChannel,
                HeroShelfItem.RecentHighlight
            )
        } else {
            mutableListOf(
                HeroShelfItem.Live,
                HeroShelfItem.Trailer,
                HeroShelfItem.SuggestedChannel,
                HeroShelfItem.RecentBroadcast,
                HeroShelfItem.RecentHighlight
            )
        }
        // Both sections are created up front, even if the multi-item section ends up empty. The
        // NEVER_SHOW header config keeps the hero rows free of titles.
        getAdapter().addContentSection(
            HERO_SHELF_SINGLE_ITEM_SECTION_KEY,
            config = HeaderConfig(SectionHeaderDisplayConfig.NEVER_SHOW),
            spanCountStrategy = SpanCountStrategy.ConstantItemCount(1)
        )
        getAdapter().addContentSection(
            HERO_SHELF_MULTI_ITEM_SECTION_KEY,
            config = HeaderConfig(SectionHeaderDisplayConfig.NEVER_SHOW),
            spanCountStrategy = SpanCountStrategy.ConstantItemCount(2)
        )
        val vodHeroShelfItemList = response.mostRecentBroadcasts.toMutableList()
        // Remove the first vod hero item since that will show in the hero preview
        if (vodHeroShelfItemList.isNotEmpty()) {
            // The first broadcast is the one the RecentBroadcast item shows, so dropping it here
            // stops the same VOD from appearing twice.
            vodHeroShelfItemList.removeAt(0)
        }
        // Add up to three hero items to hero shelf
        var index = 0
        var shouldRemainInLoop = true
        // Worked example, as a follower with only a trailer, no highlight and broadcasts A, B, C.
        // Live yields nothing, so it is skipped at slot 0. The trailer fills slot 0 in the single
        // section. Suggested yields nothing. A fills slot 1 and the highlight yields nothing. With
        // the types used up, B fills slot 2, and the loop stops at index 3.
        while (index < 3 && shouldRemainInLoop) {
            // Each pass removes one entry from the type list or the VOD list, so the loop always
            // ends even when several types yield nothing.
            if (heroShelfItemList.isNotEmpty()) {
                val heroShelfItem = heroShelfItemList.removeAt(0)
                val isSingleItem = index == 0
                // Item types without content do not take up a slot
                val recyclerItem = createHeroShelfItem(heroShelfItem, response, index) ?: continue
                if (isSingleItem) {
                    getAdapter().addItemToSectionWithKey(
                        HERO_SHELF_SINGLE_ITEM_SECTION_KEY,
                        recyclerItem
                    )
                } else {
                    getAdapter().addItemToSectionWithKey(
                        HERO_SHELF_MULTI_ITEM_SECTION_KEY,
                        recyclerItem
                    )
                }
            } else if (vodHeroShelfItemList.isNotEmpty()) {
                // Leftover broadcasts always go to the multi-item section and always carry the
                // past broadcast pill, with ads enabled.
                val vodModel = vodHeroShelfItemList.removeAt(0)

                val vodRecyclerItem = createVodHeroRecyclerItem(
                    vodModel,
                    activity.getString(StringsR.string.past_broadcast),
                    true,
                    index
                )
                getAdapter().addItemToSectionWithKey(
                    HERO_SHELF_MULTI_ITEM_SECTION_KEY,
                    vodRecyclerItem
                )
            } else {
                shouldRemainInLoop = false
            }
            index++
        }
    }

    /**
     * Returns null when the response has no data for the requested type; bindHeroShelf relies on
     * that null to skip the slot. rowCount is the hero slot index. The live and suggested items
     * use it to decide autoplay, and every item uses it to mark the top element.
     */
    private fun createHeroShelfItem(
        item: HeroShelfItem,
        response: ProfileHomeResponse,
        rowCount: Int
    ): RecyclerAdapterItem? = when (item) {
        HeroShelfItem.Live -> response.currentLiveStream?.let { stream ->
            createLiveStreamHeroRecyclerItem(stream, rowCount)
        }
        HeroShelfItem.Trailer ->
            response.trailer?.let {
                createVodHeroRecyclerItem(
                    vod = it,
                    pillText = activity.getString(StringsR.string.channel_trailer),
                    showAds = false,
                    rowCount = rowCount
                )
            }
        HeroShelfItem.RecentBroadcast ->
            response.mostRecentBroadcasts.firstOrNull()?.let {
                createVodHeroRecyclerItem(
                    vod = it,
                    pillText = activity.getString(StringsR.string.past_broadcast),
                    showAds = true,
                    rowCount = rowCount
                )
            }
        HeroShelfItem.RecentHighlight ->
            response.recentHighlight?.let {
                createVodHeroRecyclerItem(
                    it,
                    activity.getString(StringsR.string.recent_highlight),
                    true,
                    rowCount
                )
            }
        // Only the first endorsed channel is ever shown in the hero shelf.
        HeroShelfItem.SuggestedChannel ->
            response.endorsedChannels.firstOrNull()?.let { endorsedChannel ->
                createSuggestedStreamHeroRecyclerItem(
                    endorsedChannel,
                    rowCount
                )
            }
    }

    /**
     * The shelf type alone picks the layout: a TopClipsShelf becomes the horizontal featured clips
     * row, and any other type becomes the titled VOD section.
     */
    private fun bindTopVideoShelf(
        response: ProfileHomeResponse,
        rowCount: Int,
        randomEmote: EmoteModel?
    ) {
        if (response.topVideoShelfType is ProfileHomeTopVideoShelfType.TopClipsShelf) {
            bindFeaturedClipsShelf(response, rowCount, randomEmote)
        } else {
            bindTopVodShelf(response, rowCount)
        }
    }

    /**
     * The horizontal section is added before the clips are read, so it stays in the section
     * adapter even if the list later turns out to hold a non-clip entry.
     */
    private fun bindFeaturedClipsShelf(
        response: ProfileHomeResponse,
        rowPosition: Int,
        randomEmote: EmoteModel?
    ) {
        // Add a single horizontal section holding the featured clips adapter
        getAdapter().addHorizontalSection(
            sectionTitle = null,
            horizontalListRecyclerItem = HorizontalListRecyclerItem(
                !experience.shouldShowTabletUI(activity)
            ).also {
                // The section only holds a reference to featuredClipsAdapter; the header and clips
                // are added to that adapter afterwards, not to the section adapter.
                it.adapter = featuredClipsAdapter
                // The tracker is copied at this moment, so a later setImpressionTracker call does
                // not reach an item that has already been built.
                it.impressionTracker = impressionTracker
            },
            headerMode = SectionHeaderDisplayConfig.NEVER_SHOW,
            spanCountStrategy = SpanCountStrategy.singleColumn
        )
        // A null topVideoShelf leaves featuredClipsAdapter empty.
        NullableUtils.ifNotNull(response.topVideoShelf) { topClipsShelf ->
            val clips = topClipsShelf.take(HOME_FEATURED_CLIP_MAX_COUNT)
            val clipItemsList = mutableListOf<RecyclerAdapterItem>()
            // At most five entries are examined. If any of them is not a clip, the lambda returns
            // early and nothing at all is added to featuredClipsAdapter, not even the header.
            clips.forEachIndexed { i, vod ->
                if (vod is VodOrClip.Clip) {
                    clipItemsList.add(
                        createFeaturedClipRecyclerItem(
                            index = i,
                            model = vod.clip,
                            rowCount = rowPosition
                        )
                    )
                } else {
                    // we only show top clips from the creator
                    return@ifNotNull
                }
            }
            // The header goes into the featured clips adapter first, followed by the clips
            featuredClipsAdapter.addItem(
                createFeaturedClipHeaderItem(
                    response.creatorColorHex,
                    randomEmote?.id?.let {
                        EmoteUrlUtil.generateEmoteUrl(
                            id = it,
                            density = EmoteUrlUtil.calculateScaleBasedOnScreenDensity(activity)
                        )
                    }
                )
            )
            featuredClipsAdapter.addItems(clipItemsList)
        }
    }

    /**
     * Both the video list and the title must be non-null. If either is missing, no video section
     * is added even though bindContent has already counted the row.
     */
    private fun bindTopVodShelf(response: ProfileHomeResponse, rowPosition: Int) {
        val topShelfVideos = response.topVideoShelf
        val topShelfVideoTitle = response.topVideoShelfTitle
        NullableUtils.ifNotNull(topShelfVideos, topShelfVideoTitle) { videos, title ->
            getAdapter().addContentSection(
                VIDEO_SHELF_SECTION_KEY,
                videos.take(HOME_VIDEO_MAX_COUNT).mapIndexed { index, vod ->
                    createProfileVideoRecyclerItem(index, vod, title, rowPosition)
                },
                HeaderConfig(
                    SectionHeaderDisplayConfig.IF_CONTENT,
                    title,
                    headerTagForUiTests = VOD_SHELF_IMPRESSION_NAME,
                    headerStyle = SectionHeaderStyle.NEW
                )
            )
        }
    }

    /**
     * The title is built from the user's display name once and reused for both the header and
     * every item's tracking info. At most six categories are kept, and column count comes from a
     * maximum item width rather than a fixed count.
     */
    private fun bindCategoryShelf(response: ProfileHomeResponse, rowCount: Int) {
        val categoryShelfTitle =
            activity.getString(StringsR.string.category_shelf_header, response.userDisplayName)
        getAdapter().addContentSection(
            CATEGORY_SHELF_SECTION_KEY,
            response.recentlyStreamedCategories.take(HOME_CATEGORY_MAX_COUNT).mapIndexed { i, cat ->
                createCategoryRecyclerItem(
                    index = i,
                    model = cat,
                    title = categoryShelfTitle,
                    rowCount = rowCount
                )
            },
            HeaderConfig(
                SectionHeaderDisplayConfig.IF_CONTENT,
                categoryShelfTitle,
                headerTagForUiTests = CATEGORY_SHELF_IMPRESSION_NAME,
                headerStyle = SectionHeaderStyle.NEW
            ),
            SpanCountStrategy.MaxItemWidth(R.dimen.profile_home_category_width)
        )
    }

    /**
     * A team name, when present, takes over the title. Otherwise the recommended channels header
     * with the user's display name is used. At most six streamers are shown.
     */
    private fun bindOtherStreamerShelf(response: ProfileHomeResponse, rowCount: Int) {
        val streamerShelfTitle =
            response.teamName?.let {
                activity.getString(
                    StringsR.string.other_team_channels,
                    it
                )
            } ?: activity.getString(
                StringsR.string.recommended_auto_host_channels_header,
                response.userDisplayName
            )
        // The IF_CONTENT header appears only when the mapped list is not empty.
        getAdapter().addContentSection(
            STREAMER_SHELF_SECTION_KEY,
            response.otherStreamersShelf.take(HOME_STREAMERS_MAX_COUNT).mapIndexed { i, streamer ->
                createOtherStreamerRecyclerItem(
                    index = i,
                    streamer = streamer,
                    title = streamerShelfTitle,
                    rowCount = rowCount
                )
            },
            HeaderConfig(
                SectionHeaderDisplayConfig.IF_CONTENT,
                streamerShelfTitle,
                headerTagForUiTests = OTHER_STREAMER_SHELF_IMPRESSION_NAME,
                headerStyle = SectionHeaderStyle.NEW
            ),
            SpanCountStrategy.MaxItemWidth(R.dimen.profile_streamer_max_width)
        )
    }

    /**
     * True when any of the five sources that createHeroShelfItem reads is present. That means at
     * least one hero type yields an item, so slot 0 is always filled when the shelf is built.
     */
    private fun heroShelfHasContent(response: ProfileHomeResponse) =
        response.trailer != null
            || response.mostRecentBroadcasts.isNotEmpty()
            || response.recentHighlight != null
            || response.endorsedChannels.isNotEmpty()
            || response.currentLiveStream != null

    // region Hero Item Factoring
    private fun createLiveStreamHeroRecyclerItem(
        stream: StreamModel,
        rowCount: Int
    ): RecyclerAdapterItem {
        // A fresh random UUID is made on every build, so rebinding the same stream produces new
        // tracking ids. The stream's row is rowCount, with 0 as the position inside the row.
        val trackingInfo = ItemImpressionTrackingInfo(
            UUID.randomUUID().toString(),
            "home",
            "carousel",
            null,
            null,
            null,
            stream.channelId,
            rowCount,
            0,
            ContentType.LIVE,
            null,
            null,
            null,
            null,
            "channel_page",
            stream.viewerCount,
            null,
            Profile.Home
        )
        val contextualModel = ProfileHomeHeroViewModel(
            thumbnailUrl = stream.previewImageURL,
            descriptorText = activity.getString(StringsR.string.live),
            titleText = stream.broadcastTitle,
            metadataText = activity.resources.getQuantityString(
                StringsR.plurals.number_viewers_cap,
                stream.viewerCount,
                NumberFormatUtil.api24PlusLocalizedAbbreviation(stream.viewerCount.toLong())
            ),
            gameName = stream.gameDisplayName,
            isTopElement = rowCount == 0
        )
        // Autoplay needs both slot 0 and a blur reason that the blur helper does not ask to blur.
        // A blurred stream in slot 0 is still marked as the top element but does not play.
        val streamItemViewModel = StreamRecyclerItemViewModel(
            streamModel = stream,
            trackingInfo = trackingInfo,
            autoplay = rowCount == 0 && !previewBlurHelper.shouldBlurForReason(stream.blurReason)
        )
        val recyclerItemViewModel = ProfileHomeHeroStreamRecyclerItem.ViewModel(
            profileHomeHeroModel = contextualModel,
            streamRecyclerItemViewModel = streamItemViewModel
        )
        return ProfileHomeHeroStreamRecyclerItem(
            context = activity,
            model = recyclerItemViewModel,
            trackingInfo = trackingInfo,
            transitionHelper = transitionHelper,
            overlayPresenterProvider = overlayPresenterProvider,
            clickListener = { thumbnailView, position ->
                profileEventDispatcher.pushEvent(
                    ProfileHomeEvent.StreamClicked(
                        streamModel = stream,
                        transitionView = thumbnailView,
                        adapterPosition = position,
                        trackingInfo = trackingInfo
                    )
                )
            }
        )
    }

    /**
     * Shared by the trailer, past broadcast and highlight hero cards; only pillText and showAds
     * differ between them. The metadata line joins a pluralised view count with the relative date,
     * and the duration label comes from the length in seconds.
     */
    private fun createVodHeroRecyclerItem(
        vod: VodModel,
        pillText: String,
        showAds: Boolean,
        rowCount: Int
    ): RecyclerAdapterItem {
        val trackingInfo = ItemImpressionTrackingInfo(
            UUID.randomUUID().toString(),
            "home",
            "carousel",
            null,
            null,
            vod.id,
            null,
            rowCount,
            0,
            ContentType.VOD,
            null,
            null,
            null,
            null,
            "channel_page",
            null,
            null,
            Profile.Home
        )
        val heroModel = ProfileHomeHeroViewModel(
            thumbnailUrl = vod.thumbnailUrl,
            descriptorText = pillText,
            titleText = vod.title,
            metadataText = activity.getString(
                StringsR.string.views_time_subtitle,
                activity.resources.getQuantityString(
                    StringsR.plurals.num_views, vod.views.toInt(),
                    NumberFormatUtil.api24PlusLocalizedAbbreviation(vod.views)
                ),
                vod.getRelativeDate(activity)
            ),
            gameName = vod.displayName,
            isTopElement = rowCount == 0
        )
        val recyclerItemViewModel = ProfileHomeHeroNonStreamRecyclerItem.ViewModel(
            durationText = DateUtil.convertSecondsToHMS(vod.length.toLong()),
            profileHomeHeroModel = heroModel
        )

        return ProfileHomeHeroNonStreamRecyclerItem(
            model = recyclerItemViewModel,
            trackingInfo = trackingInfo,
            clickListener = { thumbnailView, position ->
                profileEventDispatcher.pushEvent(
                    ProfileHomeEvent.VodClicked(
                        vod = vod,
                        transitionView = thumbnailView,
                        fromHeroShelf = true,
                        adapterPosition = position,
                        showAds = showAds,
                        trackingInfo = trackingInfo
                    )
                )
            }
        )
    }

    /**
     * Shows the first endorsed channel's stream as a suggestion. It is tracked as HOSTING content
     * and titled with that streamer's internationalized display name under the offline descriptor.
     */
    private fun createSuggestedStreamHeroRecyclerItem(
        stream: StreamModel,
        rowCount: Int
    ): RecyclerAdapterItem {
        val trackingInfo = ItemImpressionTrackingInfo(
            UUID.randomUUID().toString(),
            "home",
            "carousel",
            null,
            null,
            null,
            stream.channelId,
            rowCount,
            0,
            ContentType.HOSTING,
            null,
            null,
            null,
            null,
            "channel_page",
            stream.viewerCount,
            null,
            Profile.Home
        )
        // One flag drives both the top element marker and the autoplay test, so only slot 0 can
        // autoplay.
        val isAutoPlay = rowCount == 0
        val contextualModel = ProfileHomeHeroViewModel(
            thumbnailUrl = stream.previewImageURL,
            descriptorText = activity.getString(StringsR.string.while_im_offline),
            titleText = activity.getString(
                StringsR.string.check_out_streamer,
                DisplayNameFormatter.internationalizedDisplayName(activity, stream.channelDisplayName, stream.channelName)
            ),
            metadataText = activity.resources.getQuantityString(
                StringsR.plurals.number_viewers_cap,
                stream.viewerCount,
                NumberFormatUtil.api24PlusLocalizedAbbreviation(stream.viewerCount.toLong())
            ),
            gameName = stream.gameDisplayName,
            isTopElement = isAutoPlay
        )
        val streamItemViewModel = StreamRecyclerItemViewModel(
            streamModel = stream,
            trackingInfo = trackingInfo,
            autoplay = isAutoPlay && !previewBlurHelper.shouldBlurForReason(stream.blurReason)
        )
        val recyclerItemViewModel = ProfileHomeHeroStreamRecyclerItem.ViewModel(
            profileHomeHeroModel = contextualModel,
            streamRecyclerItemViewModel = streamItemViewModel
        )
        return ProfileHomeHeroStreamRecyclerItem(
            context = activity,
            model = recyclerItemViewModel,
            trackingInfo = trackingInfo,
            transitionHelper = transitionHelper,
            overlayPresenterProvider = overlayPresenterProvider,
            clickListener = { thumbnailView, index ->
                profileEventDispatcher.pushEvent(
                    ProfileHomeEvent.StreamClicked(
                        streamModel = stream,
                        transitionView = thumbnailView,
                        adapterPosition = index,
                        trackingInfo = trackingInfo
                    )
                )
            }
        )
    }
    // endregion

    // region Shelf Creation Functions
    private fun createFeaturedClipRecyclerItem(
        index: Int,
        model: ClipModel,
        rowCount: Int
    ): RecyclerAdapterItem {
        val trackingInfo = ItemImpressionTrackingInfo(
            model.clipTrackingId,
            "home",
            null,
            null,
            null,
            null,
            model.broadcasterId,
            index,
            rowCount,
            ContentType.CLIP,
            null,
            null,
            null,
            "FeaturedClips",
            "channel_home",
            null,
            null,
            Following.Channels.FeaturedClips,
            null,
            null,
            null,
            null,
            null,
            emptyList(),
            model.isFeatured
        )
        // The ClipItem pairs the model with its tracking info, so the click listener reports the
        // same tracking data that the card was built with.
        val clipItem = ClipItem(
            clipModel = model,
            trackingInfo = trackingInfo
        )

        return clipRecyclerItemFactory.createItem(
            clipModel = clipItem.clipModel,
            clipInteractionListener = createOnClipClickedListener(clipItem),
            showModerationMenu = true,
            addedTopMarginPx = activity.resources.getDimensionPixelOffset(R.dimen.featured_clip_recycler_item_top_margin),
            trackingInfo = clipItem.trackingInfo,
            previewBlurHelper = previewBlurHelper
        )
    }

    /**
     * Builds a category card that pushes its own events straight to the profile dispatcher. The
     * tracking id field holds the game id as a string, and the game name is recorded as well.
     */
    private fun createCategoryRecyclerItem(
        index: Int,
        model: GameModel,
        title: String,
        rowCount: Int
    ): RecyclerAdapterItem {
        val trackingInfo = ItemImpressionTrackingInfo(
            UUID.randomUUID().toString(),
            "home",
            "recent_categories",
            null,
            model.id.toString(),
            null,
            null,
            index,
            rowCount,
            ContentType.GAME,
            null,
            null,
            null,
            title,
            "channel_page",
            null,
            null,
            Profile.Home,
            null,
            null,
            model.name
        )
        return ProfileHomeCategoryRecyclerItem(
            context = activity,
            model = model,
            trackingInfo = trackingInfo,
            eventDispatcher = profileEventDispatcher
        )
    }

    /**
     * The entry is tracked as VOD or CLIP depending on its subtype. Its id is the VOD's id, or for
     * a clip, the id of the VOD it came from.
     */
    private fun createProfileVideoRecyclerItem(
        index: Int,
        clip: VodOrClip,
        title: String,
        rowCount: Int
    ): RecyclerAdapterItem {
        val isVod = clip is VodOrClip.Vod
        val trackingInfo = ItemImpressionTrackingInfo(
            UUID.randomUUID().toString(),
            "home",
            "top_video_shelf",
            null,
            null,
            (clip as? VodOrClip.Vod)?.vod?.id ?: (clip as? VodOrClip.Clip)?.clip?.vodId,
            null,
            index,
            rowCount,
            if (isVod) ContentType.VOD else ContentType.CLIP,
            null,
            null,
            null,
            title,
            "channel_page",
            null,
            null,
            Profile.Home
        )
        return ProfileHomeVideoRecyclerItem(
            context = activity,
            model = clip,
            trackingInfo = trackingInfo,
            eventDispatcher = profileEventDispatcher,
            coreDateUtil = coreDateUtil
        )
    }

    /**
     * The content type depends on whether viewers is null: a non-null count, even zero, counts as
     * LIVE, and null counts as OFFLINE.
     */
    private fun createOtherStreamerRecyclerItem(
        index: Int,
        streamer: ProfileHomeStreamer,
        title: String,
        rowCount: Int
    ): RecyclerAdapterItem {
        val trackingInfo = ItemImpressionTrackingInfo(
            UUID.randomUUID().toString(),
            "home",
            "featured_streamers",
            null,
            null,
            null,
            streamer.user.id,
            index,
            rowCount,
            if (streamer.viewers != null) ContentType.LIVE else ContentType.OFFLINE,
            null,
            null,
            null,
            title,
            "channel_page",
            streamer.viewers,
            null,
            Profile.Home
        )
        return ProfileHomeStreamerRecyclerItem(
            model = streamer,
            trackingInfo = trackingInfo,
            eventDispatcher = profileEventDispatcher
        )
    }

    /**
     * A missing or unparseable creator color falls back to the theme's background accent color.
     */
    private fun createFeaturedClipHeaderItem(
        creatorColor: String?,
        creatorAvatarUrl: String?
    ): RecyclerAdapterItem =
        FeaturedClipsHeaderCellRecyclerItem(
            eventDispatcher = featuredClipsHeaderCellEventDispatcher,
            creatorColor = parseCreatorColorInt(creatorColor)
                ?: ContextCompat.getColor(activity, R.color.background_accent),
            creatorEmoteUrl = creatorAvatarUrl
        )
    // endregion

    private fun createOnClipClickedListener(clipItem: ClipItem) =
        object : ClipRecyclerItem.ClipInteractionListener {
            override fun onClipTheatreModeClicked(
                clipModel: ClipModel,
                position: Int,
                thumbnail: View,
                newItemPosition: Int
            ) {
                // The event is sent with newItemPosition, not position, as the adapter position.
                profileEventDispatcher.pushEvent(
                    ProfileHomeEvent.ClipClicked(
                        clip = clipModel,
                        transitionView = thumbnail,
                        adapterPosition = newItemPosition,
                        trackingInfo = clipItem.trackingInfo
                    )
                )
            }

            override fun onModerationButtonClicked(clipModel: ClipModel) {
                profileEventDispatcher.pushEvent(
                    ProfileHomeEvent.ClipModerationMenuClicked(
                        clip = clipModel
                    )
                )
            }

            override fun onTitleClicked(clipModel: ClipModel, position: Int) {
                // Do nothing for featured clips.
            }
        }

    /**
     * A null hex gives null, and the caller turns that into the default accent color.
     */
    private fun parseCreatorColorInt(creatorColorHex: String?) = creatorColorHex?.hexToIntColor()

    /**
     * The string is expected without a leading '#'. For example, "FF0000" becomes "#FF0000" and
     * parses to the opaque red int 0xFFFF0000. An empty string, or one that Color.parseColor
     * rejects, gives null, and a rejected value is logged.
     */
    private fun String.hexToIntColor() =
        if (this.isNotEmpty()) {
            try {
                Color.parseColor("#$this")
            } catch (e: Exception) {
                Logger.e("Unable to parse creator color value: $this", e)
                null
            }
        } else {
            null
        }

    /**
     * The section keys must differ from each other, because items are added to sections by key and
     * the hero loop relies on its two keys pointing at separate sections. The max counts cap how
     * many entries each shelf takes from the response.
     */
    companion object {
        private const val HERO_SHELF_SINGLE_ITEM_SECTION_KEY = "heroShelfSingleItemKey"
        private const val HERO_SHELF_MULTI_ITEM_SECTION_KEY = "heroShelfMultiItemKey"
        private const val VIDEO_SHELF_SECTION_KEY = "videoShelfKey"
        private const val CATEGORY_SHELF_SECTION_KEY = "categoryShelfKey"
        private const val STREAMER_SHELF_SECTION_KEY = "streamerShelfKey"
        private const val HOME_FEATURED_CLIP_MAX_COUNT = 5
        private const val HOME_VIDEO_MAX_COUNT = 3
        private const val HOME_CATEGORY_MAX_COUNT = 6
        private const val HOME_STREAMERS_MAX_COUNT = 6
        private const val VOD_SHELF_IMPRESSION_NAME = "VideoShelf"
        private const val OTHER_STREAMER_SHELF_IMPRESSION_NAME = "OtherStreamerShelf"
        private const val CATEGORY_SHELF_IMPRESSION_NAME = "CategoryShelf"
    }

    /**
     * The events this binder's items push through profileEventDispatcher, plus the mapped show all
     * event. Subscribers get them from observeAdapterEvents. Where a transition view is present,
     * it is the thumbnail that was tapped.
     */
    sealed class ProfileHomeEvent {
        data class UserClicked(
            val userModel: UserModel,
            val isLive: Boolean,
            val trackingInfo: ItemImpressionTrackingInfo
        ) : ProfileHomeEvent()

        data class ClipClicked(
            val clip: ClipModel,
            val transitionView: View?,
            val adapterPosition: Int,
            val trackingInfo: ItemImpressionTrackingInfo
        ) : ProfileHomeEvent()

        data class ClipModerationMenuClicked(
            val clip: ClipModel
        ) : ProfileHomeEvent()

        data class CategoryClicked(
            val category: GameModel,
            val adapterPosition: Int,
            val trackingInfo: ItemImpressionTrackingInfo
        ) : ProfileHomeEvent()

        data class VodClicked(
            val vod: VodModel,
            val transitionView: View,
            val fromHeroShelf: Boolean,
            val adapterPosition: Int,
            val showAds: Boolean,
            val trackingInfo: ItemImpressionTrackingInfo
        ) : ProfileHomeEvent()

        data class StreamClicked(
            val streamModel: StreamModel,
            val transitionView: View,
            val adapterPosition: Int,
            val trackingInfo: ItemImpressionTrackingInfo
        ) : ProfileHomeEvent()

        object ShowAllFeaturedClipsClicked : ProfileHomeEvent()
    }

    /**
     * Affects only featured clips shelves built after this call, because the tracker is read when
     * that shelf is bound.
     */
    fun setImpressionTracker(impressionTracker: ImpressionTracker?) {
        this.impressionTracker = impressionTracker
    }
}
