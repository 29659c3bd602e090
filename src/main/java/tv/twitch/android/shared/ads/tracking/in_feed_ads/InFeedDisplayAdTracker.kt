/*
 * Reports the lifecycle of display ads placed in a feed to analytics: edge requests and responses,
 * drops, errors, impressions, visibility changes, clicks and DSA icon clicks. Most ad events pass
 * through trackEvent, which asks BrowseDisplayAdTrackingUtil for a base property map, merges
 * event-specific extras into it and sends it to AnalyticsTracker. trackAdVisible and
 * trackAdNotVisible work as a pair around a TimeProfiler timer keyed by the ad session id: the
 * first starts it, and the second ends it and reports the measured time in an item_display_end
 * event. A first appearance also fires the impression pixel, which is handed back to the caller as
 * a Completable. The item_display and item_display_end events use a separate property map built
 * from the screen name, the feed session and the item positions.
 */
package tv.twitch.android.shared.ads.tracking.in_feed_ads

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONObject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.analytics.AnalyticsUtil
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.shared.ad.tracking.R
import tv.twitch.android.shared.ads.models.DSAUrlInput
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.models.InFeedAdContext
import tv.twitch.android.shared.ads.models.InFeedAdSlot
import tv.twitch.android.shared.ads.models.display.DisplayAdType
import tv.twitch.android.shared.ads.pub.PixelTrackingClient
import tv.twitch.android.shared.ads.tracking.AdTrackingEventConstants.BrowseDisplayAdVisibilityState
import tv.twitch.android.shared.ads.tracking.dsa.DSAIconTracker
import tv.twitch.android.shared.ads.tracking.headliner.BrowseDisplayAdTrackingUtil
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoProvider
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * InFeedDisplay Ad tracker implementation that utilizes Twitch Analytics
 */

class InFeedDisplayAdTracker @Inject constructor(
    private val browseDisplayAdTrackingUtil: BrowseDisplayAdTrackingUtil,
    private val analyticsTracker: AnalyticsTracker,
    private val pixelTrackingClient: PixelTrackingClient,
    private val feedSessionInfoProvider: FeedSessionInfoProvider,
    @Named("screenName") private val screenName: String,
    private val feedLocation: FeedLocation,
    private val analyticsUtil: AnalyticsUtil,
    private val crashReporterUtil: CrashReporterUtil,
    private val timeProfiler: TimeProfiler
) : IInFeedAdTracker<InFeedAd.DisplayAd>, DSAIconTracker {

    companion object;

    /**
     * Names of the two feed-session events, which are sent straight to analyticsTracker rather
     * than through trackEvent.
     */
    enum class EventName(val trackingValue: String) {
        ItemDisplay("item_display"),
        ItemDisplayEnd("item_display_end")
    }

    /**
     * Only FirstFeed and MidFeed display ads have a subsection; getSubsection yields null for
     * every other ad type.
     */
    enum class Subsection(val trackingValue: String) {
        MidFeed("mid_feed_ad"),
        FirstFeed("first_feed_ad"),
    }

    enum class ContentType(val trackingValue: String) {
        Display("display_ad")
    }

    /**
     * Keys of the feed-session property map, used by createFeedSessionTrackingProperties and by
     * trackAdNotVisible for the display duration.
     */
    enum class FieldName(val trackingValue: String) {
        ItemPage("item_page"),
        ItemSubsection("item_subsection"),
        ContentType("content_type"),
        UserID("user_id"),
        FeedSessionID("feed_session_id"),
        FeedFocusID("feed_focus_id"),
        ItemTrackingID("item_tracking_id"),
        ModelTrackingID("model_tracking_id"),
        DisplayDuration("display_duration"),
        ItemPosition("item_position"),
        ItemPositionOrganic("item_position_organic")
    }

    /**
     * The tracking value of the chosen reason is sent under the "reason" key by
     * trackAdRequestResponseDropped.
     */
    enum class DropReason(val trackingValue: String) {
        NotRendered("not_rendered"),
        StillRequesting("still_requesting"),
        Timeout("timeout"),
        NoFirstFeedSlot("no_first_feed_slot"),
        FeedSessionReset("session_reset"),
    }

    /**
     * Returns a mutable map so trackAdNotVisible can add the display duration to it. The session
     * and focus ids are read from feedSessionInfoProvider for this tracker's feedLocation on each
     * call, so they reflect the session at the moment of the event. The subsection value is null
     * for ad types other than FirstFeed and MidFeed.
     */
    private fun createFeedSessionTrackingProperties(
        info: InFeedAdImpressionTrackingInfo<InFeedAd.DisplayAd>
    ): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            this[FieldName.ItemPage.trackingValue] = screenName
            this[FieldName.ItemSubsection.trackingValue] =
                getSubsection(info.inFeedAd.displayAdInfo.displayAdType)?.trackingValue
            this[FieldName.ContentType.trackingValue] = ContentType.Display.trackingValue
            this[FieldName.ModelTrackingID.trackingValue] = info.modelTrackingId
            this[FieldName.ItemTrackingID.trackingValue] = info.inFeedAd.displayAdInfo.adId
            this[FieldName.FeedSessionID.trackingValue] =
                feedSessionInfoProvider.feedSessionIdForFeedContentType(feedLocation)
            this[FieldName.FeedFocusID.trackingValue] =
                feedSessionInfoProvider.feedFocusIdForFeedContentType(feedLocation)
            this[FieldName.ItemPosition.trackingValue] = info.itemPosition
            this[FieldName.ItemPositionOrganic.trackingValue] = info.itemPositionOrganic
        }
    }

    /**
     * Returns null without touching the profiler when there is no timer id. Otherwise it ends the
     * timer and converts the total duration to Float, or returns null if the profiler gives back
     * no timer info.
     */
    private fun endTimerForDurationWithTimerID(timerId: String?): Float? {
        val timerInfo = timeProfiler.endTimer(timerId ?: return null)
        return timerInfo?.getTotalDuration()?.toFloat()
    }

    private fun getSubsection(type: DisplayAdType): Subsection? {
        // This `when` is an expression over the enum with no else branch, so adding a
        // DisplayAdType will not compile until it is mapped here.
        return when (type) {
            DisplayAdType.FirstFeed -> Subsection.FirstFeed
            DisplayAdType.MidFeed -> Subsection.MidFeed
            DisplayAdType.LeftThird -> null
            DisplayAdType.Headliner -> null
            DisplayAdType.Banner -> null
        }
    }

    /**
     * Sends ad_impression and then ad_client_impression with identical context. It then fires the
     * impression pixel, returning the pixel Completable, or null when the ad has no impression
     * URL.
     */
    private fun trackAdImpression(info: InFeedAdImpressionTrackingInfo<InFeedAd.DisplayAd>): Completable? {
        with(info) {
            trackEvent(
                InFeedAdContext(
                    adSessionId,
                    inFeedAd.displayAdInfo.displayAdType,
                    displayAdInfo = inFeedAd.displayAdInfo
                ),
                "ad_impression"
            )
            trackEvent(
                InFeedAdContext(
                    adSessionId,
                    inFeedAd.displayAdInfo.displayAdType,
                    displayAdInfo = inFeedAd.displayAdInfo
                ),
                "ad_client_impression"
            )
        }
        return info.inFeedAd.displayAdInfo.impressionUrl?.let(pixelTrackingClient::trackPixel)
    }

    /**
     * Every visibility change becomes one browse_display_ad_visibility_state event. The abort
     * reason stays null for the Started and Reappeared states.
     */
    private fun trackAdVisibilityState(
        info: InFeedAdImpressionTrackingInfo<InFeedAd.DisplayAd>,
        state: BrowseDisplayAdVisibilityState,
        abortReason: String? = null
    ) {
        with(info) {
            trackEvent(
                InFeedAdContext(
                    adSessionId,
                    inFeedAd.displayAdInfo.displayAdType,
                    displayAdInfo = inFeedAd.displayAdInfo
                ),
                "browse_display_ad_visibility_state",
                mapOf(
                    "bda_visibility_state" to state.trackingName,
                    "bda_visibility_abort_reason" to abortReason
                )
            )
        }
    }

    /**
     * A context with displayAdInfo uses that overload. Otherwise the base properties are built
     * from browseDisplayAdResponse; trackAdOpportunityStartClient takes this path because it
     * builds its context without displayAdInfo. Extras are added after the base properties, so a
     * key in map overrides a base property with the same name.
     */
    private fun trackEvent(context: InFeedAdContext, eventName: String, map: Map<String, Any?> = emptyMap()) {
        val properties = if (context.displayAdInfo != null) {
            browseDisplayAdTrackingUtil.createInFeedAdTrackingProperties(
                context.adSessionId,
                context.displayAdInfo,
                context.displayAdType
            )
        } else {
            browseDisplayAdTrackingUtil.createInFeedAdTrackingProperties(
                context.adSessionId,
                context.browseDisplayAdResponse,
                context.displayAdType
            )
        }.apply {
            putAll(map)
        }
        analyticsTracker.trackEvent(eventName, properties)
        Logger.d(LogTag.ADS_DISPLAY, "tracking in feed ad event: $eventName, $properties")
    }

    /**
     * Creates JSON string of the properties of an ad.
     * @param inFeedAdContext The context of the tracking event.
     * @param scriptVersion The OM SDK viewability script version to include.
     */
    fun createAdPropertiesJsonString(inFeedAdContext: InFeedAdContext, scriptVersion: String): String {
        // Starts from the same base properties that trackEvent would send for this context.
        val properties = browseDisplayAdTrackingUtil.createInFeedAdTrackingProperties(
            inFeedAdContext.adSessionId,
            inFeedAdContext.displayAdInfo,
            inFeedAdContext.displayAdType
        )
        // The static global analytics properties are added explicitly here.
        properties["om_sdk_viewability_script_version"] = scriptVersion
        // The properties are copied into a new HashMap before the static global properties are
        // added. Any global key with the same name overwrites the ad property, including the
        // script version.
        val combinedMap: Map<String, Any?> = HashMap<String, Any?>(properties).apply {
            putAll(analyticsUtil.staticGlobalProperties)
        }
        return JSONObject(combinedMap).toString()
    }

    /**
     * Records only an Aborted visibility state with the reason; unlike trackAdNotVisible, it does
     * not end the display timer.
     */
    override fun trackAdAbort(
        trackingInfo: InFeedAdImpressionTrackingInfo<InFeedAd.DisplayAd>,
        reason: String
    ) = trackAdVisibilityState(trackingInfo, BrowseDisplayAdVisibilityState.Aborted, reason)

    override fun trackAdClick(trackingInfo: InFeedAdImpressionTrackingInfo<InFeedAd.DisplayAd>) {
        with(trackingInfo) {
            trackEvent(
                InFeedAdContext(
                    adSessionId,
                    inFeedAd.displayAdInfo.displayAdType,
                    displayAdInfo = inFeedAd.displayAdInfo
                ),
                "ad_click"
            )
        }
    }

    /**
     * Shares its event name with trackAdEgeRequestResponse; the two are told apart only by
     * available_impressions, which is 0 here and 1 there.
     */
    fun trackAdEdgeNoAdResponse(inFeedAdContext: InFeedAdContext) {
        trackEvent(inFeedAdContext, "ad_edge_request_response", mapOf("available_impressions" to 0))
    }

    /**
     * When no error code is given, error_code is still sent, with a null value.
     */
    fun trackAdEdgeRequestError(
        inFeedAdContext: InFeedAdContext,
        errorMessage: String,
        errorCode: Int? = null
    ) {
        trackEvent(
            inFeedAdContext,
            "ad_edge_request_error",
            mapOf(
                "error_message" to errorMessage,
                "error_code" to errorCode
            )
        )
    }

    fun trackAdEgeRequestResponse(inFeedAdContext: InFeedAdContext) {
        trackEvent(inFeedAdContext, "ad_edge_request_response", mapOf("available_impressions" to 1))
    }

    /**
     * The message goes under "reason" here, while edge request errors use "error_message".
     */
    fun trackAdError(
        inFeedAdContext: InFeedAdContext,
        errorMessage: String,
        errorCode: Int? = null
    ) {
        trackEvent(
            inFeedAdContext,
            "ad_error",
            mapOf(
                "reason" to errorMessage,
                "error_code" to errorCode
            )
        )
    }

    /**
     * The timer is ended before the Hidden state is sent. item_display_end is sent only when a
     * duration was obtained, so a missing timer leaves only the Hidden state event.
     */
    override fun trackAdNotVisible(
        trackingInfo: InFeedAdImpressionTrackingInfo<InFeedAd.DisplayAd>,
        reason: String
    ) {
        val displayDuration = endTimerForDurationWithTimerID(trackingInfo.adSessionId)
        trackAdVisibilityState(trackingInfo, BrowseDisplayAdVisibilityState.Hidden, reason)
        if (displayDuration != null) {
            analyticsTracker.trackEvent(
                EventName.ItemDisplayEnd.trackingValue,
                createFeedSessionTrackingProperties(trackingInfo).apply {
                    put(FieldName.DisplayDuration.trackingValue, displayDuration)
                }
            )
        }
    }

    /**
     * Logs a non-fatal error when an ad opportunity has been dropped.
     */
    override fun trackAdOpportunityDropped(throwable: InFeedAdDroppedException) {
        // Goes only to the crash reporter as a non-fatal exception with a string resource; no
        // analytics event is sent.
        crashReporterUtil.logNonFatalException(throwable, R.string.in_feed_ad_opportunity_dropped)
    }

    override fun trackAdOpportunityStartClient(
        adSessionID: String,
        inFeedAdSlot: InFeedAdSlot,
        feedAppend: Boolean
    ) {
        // The context carries no displayAdInfo, so trackEvent builds from browseDisplayAdResponse.
        // The `when` over the slot picks the matching ad type, for example MidFeed →
        // DisplayAdType.MidFeed.
        trackEvent(
            InFeedAdContext(
                adSessionID,
                when (inFeedAdSlot) {
                    is InFeedAdSlot.FirstFeed -> DisplayAdType.FirstFeed
                    is InFeedAdSlot.MidFeed -> DisplayAdType.MidFeed
                }
            ),
            "ad_opportunity_start_client",
            mapOf("feed_append" to feedAppend)
        )
    }

    fun trackAdRequestResponseDropped(inFeedAdContext: InFeedAdContext, dropReason: DropReason) {
        trackEvent(
            inFeedAdContext,
            "ad_request_response_drop",
            mapOf("reason" to dropReason.trackingValue)
        )
    }

    /**
     * Every call starts the timer for this ad session, reappearances included. First appearance:
     * ad_impression, ad_client_impression, the pixel, Started, then item_display, and the pixel
     * Completable is returned. Reappearance: Reappeared, then item_display, and null is returned.
     */
    override fun trackAdVisible(
        trackingInfo: InFeedAdImpressionTrackingInfo<InFeedAd.DisplayAd>,
        reappeared: Boolean
    ): Completable? {
        timeProfiler.startTimer(trackingInfo.adSessionId)
        val result = if (!reappeared) {
            trackAdImpression(trackingInfo).also {
                trackAdVisibilityState(trackingInfo, BrowseDisplayAdVisibilityState.Started)
            }
        } else {
            trackAdVisibilityState(trackingInfo, BrowseDisplayAdVisibilityState.Reappeared)
            null
        }
        analyticsTracker.trackEvent(
            EventName.ItemDisplay.trackingValue,
            createFeedSessionTrackingProperties(trackingInfo)
        )
        return result
    }
    
    /**
     * The caller supplies the impression count, unlike the edge response methods, which fix it at
     * 0 or 1.
     */
    fun trackBidParseSuccess(inFeedAdContext: InFeedAdContext, availableImpressions: Int) {
        trackEvent(
            inFeedAdContext,
            "ad_csai_bid_parse_success", mapOf("available_impressions" to availableImpressions)
        )
    }

    override fun trackDSAIconClick(adInput: DSAUrlInput.Ad) {
        // Bypasses trackEvent, so none of the base ad properties are included; the parameters come
        // only from the DSA input.
        analyticsTracker.trackEvent("ad_dsa_click", DSAIconTracker.getDsaClickParams(adInput))
    }
}
