/*
 * Builds analytics payloads for items and taps on the followed page, sends them to the discovery,
 * filterable and page-view trackers, and times the page load. An impression goes through
 * trackItemImpression, which picks a private generator by recycler item type and passes the
 * resulting ItemImpressionTrackingInfo to the discovery tracker. Each tap method builds tracking
 * info again from the model and position, reports a click, and in most cases also sends a
 * UiInteractionEvent. Brief cards are the exception: their impression info is cached in a map, and
 * trackTapBriefCard reads it back, so a brief tap is reported only after that card has been seen.
 * The timers come in pairs: startLatencyTimers goes with stopLatencyTimers, and
 * startFetchContentLatencyTimer goes with stopFetchContentLatencyTimer.
 */
package tv.twitch.android.feature.followed

import android.os.Bundle
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.roundToInt
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ContentType
import tv.twitch.android.models.FollowedUserModel
import tv.twitch.android.models.Following
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.base.OfflineChannelModelBase
import tv.twitch.android.models.discovery.TapTargetType
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.models.streams.StreamGuestStarTrackingModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.analytics.UiInteractionEvent
import tv.twitch.android.shared.clips.list.ClipRecyclerItem
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.filterable.content.tracking.FilterableImpressionClickTracker
import tv.twitch.android.shared.preview.blur.IPreviewBlurHelper
import tv.twitch.android.shared.recommendations.DiscoveryContentTracker
import tv.twitch.android.shared.schedule.pub.ScheduleDetailResponse
import tv.twitch.android.shared.stories.cards.StoriesCardImpressionItem
import tv.twitch.android.shared.ui.cards.channel.CompactChannelRecyclerItem
import tv.twitch.android.shared.ui.cards.game.GameViewModel
import tv.twitch.android.shared.ui.cards.game.LiveGameRecyclerItem
import tv.twitch.android.shared.ui.cards.live.CompactLiveStreamRecyclerItem
import tv.twitch.android.shared.ui.cards.live.StreamRecyclerItem
import tv.twitch.android.shared.ui.cards.vod.CompactVodRecyclerItem
import tv.twitch.android.shared.ui.cards.vod.VodRecyclerItem
import tv.twitch.android.shared.upcoming.streams.UpcomingStreamRecyclerItem
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher
import tv.twitch.android.util.StringUtils
import tv.twitch.android.util.TraceUtil

/**
 * The injected screenName and subScreenName label every page view, latency event and UI
 * interaction this class sends. One instance keeps the brief card cache for as long as it lives.
 */
class FollowedListTracker @Inject constructor(
    private val filterableImpressionClickTracker: FilterableImpressionClickTracker,
    private val resumeWatchingFetcher: IResumeWatchingFetcher,
    private val pageViewTracker: PageViewTracker,
    private val latencyTracker: LatencyTracker,
    private val timeProfiler: TimeProfiler,
    private val discoveryContentTracker: DiscoveryContentTracker,
    private val recommendationTrackingParser: RecommendationTrackingParser,
    @Suppress("unused") private val accountManager: TwitchAccountManager,
    @param:Named("screenName") private val screenName: String,
    @param:Named("subscreenName") private val subScreenName: String,
    private val previewBlurHelper: IPreviewBlurHelper
) {
    /**
     * Maps a brief card's impressionTrackingUUID to the info built at its impression. A later
     * impression of the same UUID overwrites the entry, so a tap uses the most recent position.
     * The value type is nullable, but the shown code only stores non-null values.
     */
    private val itemImpressionTrackingInfoMap: MutableMap<String, ItemImpressionTrackingInfo?> = mutableMapOf()

    /**
     * The info is cached under the item's UUID so the tap reports the same tracking id and
     * position that the impression did, rather than rebuilding them.
     */
    private fun generateTrackingInfoForBriefCard(position: Int, item: StoriesCardImpressionItem): ItemImpressionTrackingInfo {
        val trackingInfo = item.generateImpressionTrackingInfo("stories", position, Following.Channels.Stories, screenName)
        itemImpressionTrackingInfoMap[item.impressionTrackingUUID] = trackingInfo
        return trackingInfo
    }

    /**
     * When the game has no trackingInfo, each call creates a new random itemTrackingId. The
     * impression and a later tap of that game then carry different ids.
     */
    private fun generateTrackingInfoForGame(position: Int, model: GameViewModel) =
        ItemImpressionTrackingInfo(
            itemTrackingId = model.gameModel.trackingInfo?.itemTrackingId ?: UUID.randomUUID().toString(),
            section = "followed_categories",
            gameId = model.gameModel.id.toString(),
            channelId = null,
            itemPosition = position,
            contentType = ContentType.GAME,
            itemPage = "followed_categories",
            navTag = Following.Channels.Games,
            isNewGame = model.showNewPill
        )

    /**
     * Only a StreamModel produces info. Any other StreamModelBase gives null, and callers then
     * skip the discovery event while still sending their UI interaction.
     */
    private fun generateTrackingInfoForHostingOrStream(
        position: Int,
        model: StreamModelBase,
        guestStarTrackingModel: StreamGuestStarTrackingModel?
    ): ItemImpressionTrackingInfo? {
        if (model is StreamModel) {
            return generateTrackingInfoForStream(position, model, guestStarTrackingModel)
        }
        return null
    }

    /**
     * The offline card reuses the model's own trackingId and is tagged with the ContinueWatching
     * nav tag, not a separate offline tag.
     */
    private fun generateTrackingInfoForOffline(position: Int, model: FollowedUserModel) =
        ItemImpressionTrackingInfo(
            itemTrackingId = model.trackingId,
            section = "offline_channels",
            channelId = model.id,
            itemPosition = position,
            contentType = ContentType.OFFLINE,
            itemPage = "offline_channels",
            navTag = Following.Channels.ContinueWatching,
        )

    /**
     * Chooses between recommendation-aware info and plain live-channel info.
     */
    private fun generateTrackingInfoForStream(
        position: Int,
        model: StreamModel,
        guestStarTrackingModel: StreamGuestStarTrackingModel?
    ): ItemImpressionTrackingInfo {
        // Like the game case, a stream without trackingInfo gets a fresh random id on every call.
        val itemTrackingId = model.trackingInfo?.itemTrackingId ?: UUID.randomUUID().toString()
        val modelTrackingId = model.trackingInfo?.modelTrackingId
        // The blur flag is worked out on each call from the stream's blurReason, so it reflects
        // the helper's current setting.
        val isBlurredPreview = previewBlurHelper.shouldBlurForReason(model.blurReason)
        // Both ids must be present to use the recommendation parser. For example, with
        // trackingRequestId set but modelTrackingId null, the else branch runs and still records
        // requestId.
        return if (model.trackingRequestId != null && modelTrackingId != null) {
            recommendationTrackingParser.generateTrackingInfoForRecStream(
                model,
                position,
                itemTrackingId,
                modelTrackingId,
                guestStarTrackingModel,
                isBlurredPreview,
                model.trackingInfo?.isParticipatingDJ
            )
        } else {
            // The plain live-channel record, used when the stream carries no recommendation
            // tracking ids.
            ItemImpressionTrackingInfo(
                itemTrackingId = itemTrackingId,
                section = "live_channels",
                channelId = model.channelId,
                itemPosition = position,
                contentType = ContentType.LIVE,
                itemPage = "live_channels",
                navTag = Following.Channels.Online,
                requestId = model.trackingRequestId,
                guestStarTrackingModel = guestStarTrackingModel,
                tags = model.tags,
                isMatureContentBlurred = isBlurredPreview,
                isParticipatingDJ = model.trackingInfo?.isParticipatingDJ
            )
        }
    }

    /**
     * A scheduled stream has no channel or game id here; only the schedule's trackingId identifies
     * it.
     */
    private fun generateTrackingInfoForUpcomingStream(
        position: Int,
        model: ScheduleDetailResponse
    ) = ItemImpressionTrackingInfo(
        itemTrackingId = model.trackingId,
        section = "directory_following",
        itemPosition = position,
        contentType = ContentType.SCHEDULE,
        itemPage = "following_directory",
        navTag = Following.Channels.UpcomingStreams,
    )

    /**
     * The VOD id goes through StringUtils.removeVodId before being reported. channelId is null
     * when the VOD has no channel.
     */
    private fun generateTrackingInfoForVod(position: Int, model: VodModel) =
        ItemImpressionTrackingInfo(
            itemTrackingId = model.trackingId,
            section = "continue_watching",
            vodId = StringUtils.removeVodId(model.id),
            channelId = model.channel?.id,
            itemPosition = position,
            contentType = ContentType.VOD,
            itemPage = "continue_watching",
            navTag = Following.Channels.ContinueWatching,
        )

    /**
     * Returns the watched share as a whole percentage. Example: 300 seconds watched of a
     * 1200-second VOD gives 300 / 1200 * 100 = 25. A missing position counts as 0. A length of
     * zero or less is treated as 1, so the division is never by zero.
     */
    private fun getVodLastWatchedPositionInSecondsRounded(model: VodModel) =
        ((resumeWatchingFetcher.getLastWatchedPositionInSecondsForVod(model) ?: 0) /
            model.length.coerceAtLeast(1).toFloat() * 100).roundToInt()

    /**
     * Returns null when the stream is not a StreamModel, because no tracking info can be built for
     * it.
     */
    @Suppress("unused")
    fun createTheatreTrackingBundleForStream(streamModel: StreamModelBase, position: Int, displayedTags: List<Tag>, guestStarTrackingModel: StreamGuestStarTrackingModel?): Bundle? {
        return generateTrackingInfoForHostingOrStream(position, streamModel, guestStarTrackingModel)?.let {
            discoveryContentTracker.createTheatreTrackingBundle(it, displayedTags)
        }
    }

    /**
     * Unlike the stream variant, this always produces a bundle because VOD tracking info is never
     * null.
     */
    @Suppress("unused")
    fun createTheatreTrackingBundleForVod(vodModel: VodModel, position: Int, displayedTags: List<Tag>) =
        discoveryContentTracker.createTheatreTrackingBundle(generateTrackingInfoForVod(position, vodModel), displayedTags)

    /**
     * The event is always sent as the POST_SUBMIT step with an UNDO action. Only the option, label
     * and provider vary with the caller.
     */
    fun recFeedbackClick(recommendationInfo: RecommendationInfo, feedbackOption: RecommendationFeedbackType?, label: String?, provider: ItemRemovedTrackingInfo.RecommendationFeedbackCategory?) {
        discoveryContentTracker.recFeedbackClick(DiscoveryContentTracker.ClickStep.POST_SUBMIT, recommendationInfo, DiscoveryContentTracker.FeedbackAction.UNDO, feedbackOption, label, provider)
    }

    /**
     * Begins the content-fetch latency measurement. It must be ended by
     * stopFetchContentLatencyTimer, which uses the same tag.
     */
    fun startFetchContentLatencyTimer() {
        latencyTracker.startTracking(FOLLOWING_CONTENT_TIMER_TAG)
    }

    fun startLatencyTimers() {
        // Opens an async trace section with cookie 1. stopLatencyTimers closes it with the same
        // tag and cookie.
        TraceUtil.beginAsyncSection(TraceUtil.TraceTag.FOLLOWING_PAGE_LOAD, 1)
        timeProfiler.startTimer(PAGE_LOADED_TIMER_TAG)
    }

    fun stopFetchContentLatencyTimer() {
        latencyTracker.stopTracking(FOLLOWING_CONTENT_TIMER_TAG)
    }

    /**
     * Ends the page load timer and the async trace section; the latency event is
     * only reported when [shouldReportLatency] is true.
     */
    fun stopLatencyTimers(shouldReportLatency: Boolean) {
        // endTimer returns a nullable value. If no page-load timer is running, the whole block is
        // skipped: the trace section stays open and no latency is reported.
        timeProfiler.endTimer(PAGE_LOADED_TIMER_TAG)?.apply {
            TraceUtil.endAsyncSection(TraceUtil.TraceTag.FOLLOWING_PAGE_LOAD, 1)

            if (shouldReportLatency) {
                latencyTracker.latencyEventPageLoaded(this, screenName, subScreenName)
            }
        }
    }

    /**
     * Types are matched in order, and the first match wins. The compact cards yield nothing when
     * their model is not the expected subtype.
     */
    fun trackItemImpression(position: Int, item: RecyclerAdapterItem) {
        val impressionTrackingItem = when (item) {
            is LiveGameRecyclerItem -> generateTrackingInfoForGame(position, item.model)
            is VodRecyclerItem -> generateTrackingInfoForVod(position, item.model)
            is CompactVodRecyclerItem -> (item.model as? VodModel)?.let {
                generateTrackingInfoForVod(position, it)
            }
            is StreamRecyclerItem -> generateTrackingInfoForHostingOrStream(position, item.model.streamModel, item.model.guestStarDetailsModel?.trackingInfo)
            is CompactLiveStreamRecyclerItem -> generateTrackingInfoForHostingOrStream(position, item.model.streamModel, item.model.guestStarDetailsModel?.trackingInfo)
            is CompactChannelRecyclerItem -> (item.model as? FollowedUserModel)?.let {
                generateTrackingInfoForOffline(position, it)
            }
            is UpcomingStreamRecyclerItem -> generateTrackingInfoForUpcomingStream(position, item.model)
            is ClipRecyclerItem -> item.trackingInfo
            is StoriesCardImpressionItem -> generateTrackingInfoForBriefCard(position, item)
            else -> null
        }
        // Items with no tracking info, such as unknown types or non-stream models, are dropped
        // without recording anything.
        impressionTrackingItem?.let {
            discoveryContentTracker.maybeRecordCarouselItemView(it)
        }
    }

    fun trackPageViewed() {
        pageViewTracker.pageView(screenName, subScreenName)
    }

    fun trackTapBriefCard(trackingId: String, tapTargetType: TapTargetType, briefSourceType: CreatorBrief.SourceType?) {
        // Lookup is by the card's impression UUID. If the card was never recorded as an
        // impression, the tap is silently ignored.
        val itemImpressionTrackingInfo = itemImpressionTrackingInfoMap[trackingId]
        itemImpressionTrackingInfo?.let {
            discoveryContentTracker.onItemClicked(
                trackingInfo = it,
                trapTargetType = tapTargetType,
                subSection = briefSourceType?.trackingDetails
            )
        }
    }

    /**
     * The discovery click is sent only for FollowedUserModel. The UI interaction below is sent for
     * any offline channel model.
     */
    fun trackTapChannel(model: OfflineChannelModelBase, position: Int) {
        (model as? FollowedUserModel)?.let {
            discoveryContentTracker.onItemClicked(
                trackingInfo = generateTrackingInfoForOffline(position, it),
                trapTargetType = TapTargetType.USER_THUMBNAIL
            )
        }
        pageViewTracker.uiInteraction(
            UiInteractionEvent.Builder("tap", screenName)
                .setSubscreen(subScreenName)
                .setSectionHeader("offline")
                .setItemName("channel_cell")
                .setCellName(model.displayName)
                .setCellIndex(position)
                .setTargetUserId(model.id)
                .setActiveStatus("offline")
                .build()
        )
    }

    fun trackTapFollowedCategory(game: GameViewModel, position: Int) {
        // The filterable tracker receives a copy of the game's own trackingInfo with isNewGame
        // refreshed from the pill state, and is skipped when that info is null.
        game.gameModel.trackingInfo?.copy(
            isNewGame = game.showNewPill
        )?.let {
            filterableImpressionClickTracker.onItemClicked(
                trackingInfo = it,
                tapTargetType = TapTargetType.GAME_BOXART,
                filtered = false,
                position = position
            )
        }
        // The discovery tracker is always notified, using freshly generated game info.
        discoveryContentTracker.onItemClicked(generateTrackingInfoForGame(position, game), TapTargetType.GAME_BOXART)
    }

    fun trackTapFollowedCategoryTag(game: GameViewModel, tag: CuratedTag, position: Int) {
        // Unlike the category tap, the tag tap passes the game's trackingInfo without updating
        // isNewGame.
        game.gameModel.trackingInfo?.let {
            filterableImpressionClickTracker.onTagClicked(
                trackingInfo = it,
                tag = tag,
                filtered = false,
                position = position
            )
        }
        discoveryContentTracker.onItemClicked(generateTrackingInfoForGame(position, game), TapTargetType.TAG)
    }

    fun trackTapFollowedStreamTag(streamModel: StreamModel, tag: Tag, position: Int, guestStarTrackingModel: StreamGuestStarTrackingModel?) {
        streamModel.trackingInfo?.let {
            filterableImpressionClickTracker.onTagClicked(
                trackingInfo = it,
                tag = tag,
                filtered = false,
                position = position,
                model = guestStarTrackingModel
            )
        }
        // The stream is already a StreamModel, so the non-null generator is called directly and
        // the discovery click is always sent.
        discoveryContentTracker.onItemClicked(generateTrackingInfoForStream(position, streamModel, guestStarTrackingModel), TapTargetType.TAG)
    }

    fun trackTapProfile(model: StreamModelBase, position: Int, guestStarTrackingModel: StreamGuestStarTrackingModel?) {
        // A null result, meaning a non-StreamModel, skips only the discovery click. The profile
        // tap UI interaction is still sent.
        generateTrackingInfoForHostingOrStream(position, model, guestStarTrackingModel)?.let {
            discoveryContentTracker.onItemClicked(it, TapTargetType.USER_THUMBNAIL)
        }
        pageViewTracker.uiInteraction(
            UiInteractionEvent.Builder("tap", screenName)
                .setSubscreen(subScreenName)
                .setItemName("profile_button")
                .setCellName(model.channelName)
                .setCellIndex(position)
                .setTargetUserId(model.channelId)
                .build()
        )
    }

    fun trackTapResumeWatchingVod(vod: VodModel, position: Int) {
        // The UI interaction's cell detail is the watched percentage as text, for example "25".
        // This event sets no subscreen.
        discoveryContentTracker.onItemClicked(generateTrackingInfoForVod(position, vod), TapTargetType.VIDEO_THUMBNAIL)
        pageViewTracker.uiInteraction(
            UiInteractionEvent.Builder("tap", screenName)
                .setItemName("channel_cell")
                .setCellDetail(getVodLastWatchedPositionInSecondsRounded(vod).toString())
                .setCellIndex(position)
                .setSectionHeader("continue_watching")
                .build()
        )
    }

    fun trackTapStream(model: StreamModelBase, position: Int, guestStarTrackingModel: StreamGuestStarTrackingModel?) {
        // As with profile taps, a non-StreamModel gets no discovery click but still gets the live
        // channel-cell interaction, with the viewer count as its badge count.
        generateTrackingInfoForHostingOrStream(position, model, guestStarTrackingModel)?.let {
            discoveryContentTracker.onItemClicked(it, TapTargetType.VIDEO_THUMBNAIL)
        }
        pageViewTracker.uiInteraction(
            UiInteractionEvent.Builder("tap", screenName)
                .setSubscreen(subScreenName)
                .setItemName("channel_cell")
                .setCellName(model.channelName)
                .setCellDetail(model.game)
                .setCellIndex(position)
                .setTargetUserId(model.channelId)
                .setActiveStatus("live")
                .setBadgeCount(model.viewerCount)
                .build()
        )
    }

    fun trackTapUpcomingStream(position: Int, model: ScheduleDetailResponse, component: String) {
        // The caller's component string is used both as the discovery component and as the UI
        // interaction item name. The schedule item id goes in as cell detail.
        discoveryContentTracker.onItemClicked(
            trackingInfo = generateTrackingInfoForUpcomingStream(position, model),
            component = component
        )
        pageViewTracker.uiInteraction(
            UiInteractionEvent.Builder("tap", screenName)
                .setSubscreen(subScreenName)
                .setItemName(component)
                .setCellIndex(position)
                .setCellDetail(model.profileScheduleItem.id)
                .setSectionHeader("upcoming_streams")
                .build()
        )
    }

    companion object {
        /**
         * These tags link each start call to its stop call in the latency tracker and the time
         * profiler, so both calls of a pair must use the same constant.
         */
        private const val FOLLOWING_CONTENT_TIMER_TAG = "fetch_following_content"
        private const val PAGE_LOADED_TIMER_TAG = "page_loaded_following"
    }
}
