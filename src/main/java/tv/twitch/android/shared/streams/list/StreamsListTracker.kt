/*
 * Sends analytics for the streams list: page views, page-load latency, and impressions and taps on
 * stream items. Whether a game is set, which is fixed at construction, decides both the subscreen
 * name sent with page views and item events and the timer name used for load latency.
 * startLatencyTimers has to run before stopLatencyTimers so that endTimer finds a running timer
 * under the same name. All four item methods send an event only for StreamModel instances whose
 * trackingInfo is non-null, and drop anything else silently.
 */
package tv.twitch.android.shared.streams.list

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.discovery.TapTargetType
import tv.twitch.android.models.streams.StreamGuestStarTrackingModel
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.filterable.content.FilterableContentSortMethod
import tv.twitch.android.shared.filterable.content.tracking.FilterableImpressionClickTracker
import tv.twitch.android.util.Optional

class StreamsListTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val latencyTracker: LatencyTracker,
    @Named("game_name") gameName: Optional<String>,
    @Named("game_id_optional") gameId: Optional<String>,
    @Named("screenName") private val screenName: String,
    private val timeProfiler: TimeProfiler,
    private val filterableImpressionClickTracker: FilterableImpressionClickTracker
) {

    /**
     * mGameName also picks between the two load timers: null means the all-channels timer,
     * anything else the per-game timer.
     */
    private val mGameName: String?
    private val mCategoryId: String?
    private val subScreen: String

    /**
     * subScreen is chosen by gameName.isPresent, while the timer methods test mGameName == null.
     */
    init {
        mGameName = gameName.get()
        mCategoryId = gameId.get()
        subScreen = if (gameName.isPresent) {
            LIVE_FOR_GAME_SUBSCREEN_NAME
        } else {
            LIVE_SUBSCREEN_NAME
        }
    }

    fun startLatencyTimers() {
        if (mGameName == null) {
            timeProfiler.startTimer(CHANNELS_LOAD_TIMER)
        } else {
            timeProfiler.startTimer(GAME_LIVE_CHANNELS_LOAD_TIMER)
        }
    }

    /**
     * Ends the timer that startLatencyTimers picked by the same mGameName test. The timer is ended
     * even when shouldTrack is false; an event goes out only when shouldTrack is true and endTimer
     * returned metrics. Both branches report BROWSE_LIVE_SUBSCREEN_NAME rather than subScreen.
     */
    fun stopLatencyTimers(shouldTrack: Boolean) {
        if (mGameName == null) {
            val timerMetrics = timeProfiler.endTimer(CHANNELS_LOAD_TIMER)
            if (timerMetrics != null && shouldTrack) {
                latencyTracker.latencyEventPageLoaded(
                    timerMetrics,
                    screenName,
                    BROWSE_LIVE_SUBSCREEN_NAME
                )
            }
        } else {
            val timerMetrics = timeProfiler.endTimer(GAME_LIVE_CHANNELS_LOAD_TIMER)
            if (timerMetrics != null && shouldTrack) {
                latencyTracker.latencyEventPageLoaded(
                    timerMetrics,
                    screenName,
                    BROWSE_LIVE_SUBSCREEN_NAME
                )
            }
        }
    }

    fun trackPageViewed() {
        // Sends the subScreen fixed at construction along with the game name and category id,
        // either of which may be null.
        pageViewTracker.pageView(screenName, subScreen, mGameName, mCategoryId)
    }

    /**
     * Records an impression. context is sent as previousTrackingId, sessionId as freeformTagFilter
     * and isFeatured as filtered.
     */
    fun trackStreamViewed(
        streamModel: StreamModelBase,
        isFeatured: Boolean,
        position: Int,
        context: String?,
        filterableContentSortType: FilterableContentSortMethod,
        sessionId: String?,
        streamGuestStarTrackingModel: StreamGuestStarTrackingModel?
    ) {
        if (streamModel is StreamModel) {
            streamModel.trackingInfo?.let {
                filterableImpressionClickTracker.onItemImpression(
                    trackingInfo = it,
                    filtered = isFeatured,
                    position = position,
                    subScreen = subScreen,
                    previousTrackingId = context,
                    method = filterableContentSortType,
                    freeformTagFilter = sessionId,
                    model = streamGuestStarTrackingModel
                )
            }
        }
    }

    /**
     * Records a tap on the user thumbnail. Unlike trackTapStream, it takes no session id and
     * always sends a null freeformTagFilter.
     */
    fun trackTapProfile(
        stream: StreamModelBase,
        isFeatured: Boolean,
        position: Int,
        context: String?,
        filterableContentSortType: FilterableContentSortMethod,
        streamGuestStarTrackingModel: StreamGuestStarTrackingModel?
    ) {
        if (stream is StreamModel) {
            stream.trackingInfo?.let {
                filterableImpressionClickTracker.onItemClicked(
                    trackingInfo = it,
                    tapTargetType = TapTargetType.USER_THUMBNAIL,
                    filtered = isFeatured,
                    position = position,
                    subScreen = subScreen,
                    previousTrackingId = context,
                    method = filterableContentSortType,
                    freeformTagFilter = null,
                    model = streamGuestStarTrackingModel
                )
            }
        }
    }

    /**
     * Records a tap on the video thumbnail, with the same field mapping as trackStreamViewed.
     */
    fun trackTapStream(
        stream: StreamModelBase,
        isFeatured: Boolean,
        position: Int,
        context: String?,
        filterableContentSortType: FilterableContentSortMethod,
        sessionId: String?,
        streamGuestStarTrackingModel: StreamGuestStarTrackingModel?
    ) {
        if (stream is StreamModel) {
            stream.trackingInfo?.let {
                filterableImpressionClickTracker.onItemClicked(
                    trackingInfo = it,
                    tapTargetType = TapTargetType.VIDEO_THUMBNAIL,
                    filtered = isFeatured,
                    position = position,
                    subScreen = subScreen,
                    previousTrackingId = context,
                    method = filterableContentSortType,
                    freeformTagFilter = sessionId,
                    model = streamGuestStarTrackingModel
                )
            }
        }
    }

    /**
     * Tag taps carry the tag and position data but no sort method, previous tracking id or
     * freeform tag filter.
     */
    fun trackTapTag(
        stream: StreamModelBase,
        tag: Tag,
        isFeatured: Boolean,
        position: Int,
        streamGuestStarTrackingModel: StreamGuestStarTrackingModel?
    ) {
        if (stream is StreamModel) {
            stream.trackingInfo?.let {
                filterableImpressionClickTracker.onTagClicked(
                    trackingInfo = it,
                    tag = tag,
                    filtered = isFeatured,
                    position = position,
                    subScreen = subScreen,
                    model = streamGuestStarTrackingModel
                )
            }
        }
    }

    /**
     * The LIVE_* names feed subScreen, which is used for page views and item events.
     * BROWSE_LIVE_SUBSCREEN_NAME is used only for latency events.
     */
    companion object {
        private const val LIVE_FOR_GAME_SUBSCREEN_NAME = "category_live"
        private const val LIVE_SUBSCREEN_NAME = "live_channels"
        private const val BROWSE_LIVE_SUBSCREEN_NAME = "browse_live"
        /**
         * Timer keys in TimeProfiler; the start and stop methods must use the same key, and both
         * choose it with the same mGameName check.
         */
        private const val CHANNELS_LOAD_TIMER = "page_loaded_channels"
        private const val GAME_LIVE_CHANNELS_LOAD_TIMER = "page_loaded_channels_for_game"
    }
}
