/*
 * Turns in-feed ad lifecycle moments into analytics events, such as requests, fills, visibility
 * changes, clicks, errors, quartiles and DSA icon clicks. Most payloads go through the private
 * trackEvent, which asks InFeedAdTrackingUtil for base properties that match the context and then
 * merges per-event extras. Visibility tracking keeps state in TimeProfiler: trackAdVisible starts
 * a timer keyed by the ad session id, and trackAdNotVisible ends it. Those two calls must come in
 * that order for an ItemDisplayEnd event with a duration to be sent. Feed-session item events use
 * a separate map built from screenName, feedLocation and the session info provider.
 */
package tv.twitch.android.shared.ads.tracking.in_feed_ads

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.shared.ad.tracking.R
import tv.twitch.android.shared.ads.models.DSAUrlInput
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.models.InFeedAdSlot
import tv.twitch.android.shared.ads.models.InFeedAdTrackingContext
import tv.twitch.android.shared.ads.models.display.DisplayAdType
import tv.twitch.android.shared.ads.pub.PixelTrackingClient
import tv.twitch.android.shared.ads.tracking.AdTrackingEventConstants.BrowseDisplayAdVisibilityState
import tv.twitch.android.shared.ads.tracking.VideoAdTrackingUtil
import tv.twitch.android.shared.ads.tracking.dsa.DSAIconTracker
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoProvider

class InFeedAdTracker @Inject constructor(
    private val inFeedAdTrackingUtil: InFeedAdTrackingUtil,
    private val analyticsTracker: AnalyticsTracker,
    private val pixelTrackingClient: PixelTrackingClient,
    private val feedSessionInfoProvider: FeedSessionInfoProvider,
    @Named("screenName") private val screenName: String,
    private val feedLocation: FeedLocation,
    private val crashReporterUtil: CrashReporterUtil,
    private val timeProfiler: TimeProfiler,
) : DSAIconTracker, IInFeedAdTracker<InFeedAd> {

    /**
     * Builds the item-display payload from scratch rather than through InFeedAdTrackingUtil.
     * Content type is always the Display value, even for video ads, while subsection and item id
     * depend on the ad kind. Session and focus ids are read from the provider on each call, so
     * they reflect the feed session at the moment of the event.
     */
    private fun createFeedSessionTrackingProperties(info: InFeedAdImpressionTrackingInfo<InFeedAd>): MutableMap<String, Any?> {
        val adDisplayEventProps = mutableMapOf<String, Any?>()

        adDisplayEventProps[InFeedDisplayAdTracker.FieldName.ItemPage.trackingValue] = screenName
        adDisplayEventProps[InFeedDisplayAdTracker.FieldName.ItemSubsection.trackingValue] = getSubSection(info.inFeedAd)
        adDisplayEventProps[InFeedDisplayAdTracker.FieldName.ContentType.trackingValue] = InFeedDisplayAdTracker.ContentType.Display.trackingValue
        adDisplayEventProps[InFeedDisplayAdTracker.FieldName.ModelTrackingID.trackingValue] = info.modelTrackingId
        adDisplayEventProps[InFeedDisplayAdTracker.FieldName.ItemTrackingID.trackingValue] = getAdId(info.inFeedAd)
        adDisplayEventProps[InFeedDisplayAdTracker.FieldName.FeedSessionID.trackingValue] = feedSessionInfoProvider.feedSessionIdForFeedContentType(feedLocation)
        adDisplayEventProps[InFeedDisplayAdTracker.FieldName.FeedFocusID.trackingValue] = feedSessionInfoProvider.feedFocusIdForFeedContentType(feedLocation)
        adDisplayEventProps[InFeedDisplayAdTracker.FieldName.ItemPosition.trackingValue] = info.itemPosition
        adDisplayEventProps[InFeedDisplayAdTracker.FieldName.ItemPositionOrganic.trackingValue] = info.itemPositionOrganic

        return adDisplayEventProps
    }

    /**
     * Ends the TimeProfiler timer for the id and converts its total duration to Float. It returns
     * null when endTimer returns null, which makes trackAdNotVisible skip its duration event.
     */
    private fun endTimerForDurationWithTimerID(timerID: String): Float? {
        val timerInfo = timeProfiler.endTimer(timerID)
        return timerInfo?.getTotalDuration()?.toFloat()
    }

    private fun getAdId(ad: InFeedAd): String? {
        return when (ad) {
            is InFeedAd.DisplayAd -> ad.displayAdInfo.adId
            is InFeedAd.VideoAd -> ad.ad.id
        }
    }

    /**
     * Video ads map straight from their slot, so they always get a subsection. Display ads go
     * through getSubsection and can yield null; for example, a Banner display ad leaves
     * ItemSubsection null in the payload.
     */
    private fun getSubSection(ad: InFeedAd): String? {
        return when (ad) {
            is InFeedAd.DisplayAd -> getSubsection(ad.displayAdInfo.displayAdType)?.trackingValue
            is InFeedAd.VideoAd -> when (ad.inFeedAdSlot) {
                is InFeedAdSlot.FirstFeed -> InFeedDisplayAdTracker.Subsection.FirstFeed
                is InFeedAdSlot.MidFeed -> InFeedDisplayAdTracker.Subsection.MidFeed
            }.trackingValue
        }
    }

    private fun getSubsection(type: DisplayAdType): InFeedDisplayAdTracker.Subsection? =
        when (type) {
            // Display types outside the feed have no feed subsection, so they map to null.
            DisplayAdType.Headliner,
            DisplayAdType.LeftThird,
            DisplayAdType.Banner,
            -> null

            DisplayAdType.FirstFeed -> InFeedDisplayAdTracker.Subsection.FirstFeed
            DisplayAdType.MidFeed -> InFeedDisplayAdTracker.Subsection.MidFeed
        }

    /**
     * Sends ad_impression and then ad_client_impression with the same freshly built filled
     * context, then returns the pixel Completable for the context's impressionUrl. When there is
     * no URL it returns null and no pixel is tracked. The Completable is not subscribed here, so
     * the caller decides whether the pixel fires.
     */
    private fun trackAdImpression(info: InFeedAdImpressionTrackingInfo<InFeedAd>): Completable? {
        val context = InFeedAdTrackingContext.AdFilled(info.inFeedAd, info.inFeedAdSlot)
        trackEvent(context, "ad_impression")
        trackEvent(context, "ad_client_impression")
        return context.impressionUrl?.let { pixelTrackingClient.trackPixel(it) }
    }

    /**
     * Records a visibility state change under one event name. abortReason defaults to null, so
     * Started and Reappeared events carry a null abort reason value.
     */
    private fun trackAdVisibilityState(
        info: InFeedAdImpressionTrackingInfo<InFeedAd>,
        trackingState: BrowseDisplayAdVisibilityState,
        abortReason: String? = null,
    ) =
        trackEvent(
            InFeedAdTrackingContext.AdFilled(info.inFeedAd, info.inFeedAdSlot),
            "browse_display_ad_visibility_state",
            mapOf(
                "bda_visibility_state" to trackingState.trackingName,
                "bda_visibility_abort_reason" to abortReason
            )
        )

    private fun trackEvent(
        inFeedAdContext: InFeedAdTrackingContext,
        eventName: String,
        extraData: Map<String, Any?> = emptyMap(),
    ) {
        // Filled contexts get ad-specific properties for display or video ads. Requesting
        // contexts, which have no ad yet, get only the default session properties.
        val properties: MutableMap<String, Any?> = when (inFeedAdContext) {
            is InFeedAdTrackingContext.AdFilled -> {
                when (val ad = inFeedAdContext.inFeedAd) {
                    is InFeedAd.DisplayAd -> inFeedAdTrackingUtil.createdFilledMidFeedDisplayAdProperties(
                        adSessionId = inFeedAdContext.adSessionId,
                        displayAdInfo = ad.displayAdInfo,
                        displayAdType = ad.displayAdInfo.displayAdType
                    )

                    is InFeedAd.VideoAd -> inFeedAdTrackingUtil.createdFilledMidFeedVideoAdProperties(
                        adSessionId = inFeedAdContext.adSessionId,
                        videoAd = ad.ad,
                    )
                }
            }

            is InFeedAdTrackingContext.Requesting -> {
                inFeedAdTrackingUtil.createDefaultInFeedAdTrackingProperties(
                    adSessionId = inFeedAdContext.adSessionId
                )
            }
        }
        // Extras are merged last, so an extra key with the same name as a base property overwrites
        // it. Null extra values, such as a missing error code, are kept as null entries.
        properties.putAll(extraData)
        analyticsTracker.trackEvent(
            eventName,
            properties
        )
    }

    /**
     * Aborts are reported as a visibility state, not as a separate event, with the reason in
     * bda_visibility_abort_reason.
     */
    override fun trackAdAbort(trackingInfo: InFeedAdImpressionTrackingInfo<InFeedAd>, reason: String) {
        trackAdVisibilityState(
            info = trackingInfo,
            trackingState = BrowseDisplayAdVisibilityState.Aborted,
            abortReason = reason
        )
    }

    override fun trackAdClick(trackingInfo: InFeedAdImpressionTrackingInfo<InFeedAd>) {
        trackEvent(InFeedAdTrackingContext.AdFilled(trackingInfo.inFeedAd, trackingInfo.inFeedAdSlot), "ad_click")
    }

    fun trackAdEdgeNoAdResponse(inFeedAdContext: InFeedAdTrackingContext) {
        // Shares its event name with trackAdEgeRequestResponse; the two differ only by
        // available_impressions, which is 0 here and 1 there.
        trackEvent(
            inFeedAdContext,
            "ad_edge_request_response",
            mapOf("available_impressions" to 0)
        )
    }

    /**
     * errorCode defaults to null, which is sent as a null error_code value.
     */
    fun trackAdEdgeRequestError(inFeedAdContext: InFeedAdTrackingContext, errorMessage: String, errorCode: Int? = null) {
        trackEvent(
            inFeedAdContext,
            "ad_edge_request_error",
            mapOf(
                "error_message" to errorMessage,
                "error_code" to errorCode
            )
        )
    }

    fun trackAdEgeRequestResponse(inFeedAdContext: InFeedAdTrackingContext) {
        trackEvent(
            inFeedAdContext,
            "ad_edge_request_response",
            mapOf("available_impressions" to 1)
        )
    }

    /**
     * The message goes under reason, not under error_message as in trackAdEdgeRequestError.
     */
    fun trackAdError(inFeedAdContext: InFeedAdTrackingContext, errorMessage: String, errorCode: Int?) {
        trackEvent(
            inFeedAdContext,
            eventName = "ad_error",
            mapOf("reason" to errorMessage, "error_code" to errorCode)
        )
    }

    override fun trackAdNotVisible(trackingInfo: InFeedAdImpressionTrackingInfo<InFeedAd>, reason: String) {
        // Ends the timer first; trackAdVisible started it under the same adSessionId.
        val adDuration = endTimerForDurationWithTimerID(trackingInfo.adSessionId)

        trackAdVisibilityState(
            trackingInfo,
            BrowseDisplayAdVisibilityState.Hidden,
            abortReason = reason
        )

        // The duration event is sent only when a duration was obtained; the Hidden visibility
        // event above is sent either way.
        adDuration?.run {
            val adDisplayEventProps = createFeedSessionTrackingProperties(trackingInfo)

            adDisplayEventProps[InFeedDisplayAdTracker.FieldName.DisplayDuration.trackingValue] = adDuration

            analyticsTracker.trackEvent(InFeedDisplayAdTracker.EventName.ItemDisplayEnd.trackingValue, adDisplayEventProps)
        }
    }

    /**
     * Dropped opportunities go to the crash reporter as non-fatal exceptions, not to analytics.
     */
    override fun trackAdOpportunityDropped(throwable: InFeedAdDroppedException) {
        crashReporterUtil.logNonFatalException(throwable, R.string.in_feed_ad_opportunity_dropped)
    }

    /**
     * Uses a Requesting context because no ad exists yet when the opportunity starts.
     */
    override fun trackAdOpportunityStartClient(adSessionID: String, inFeedAdSlot: InFeedAdSlot, feedAppend: Boolean) {
        trackEvent(
            InFeedAdTrackingContext.Requesting(adSessionID, inFeedAdSlot),
            "ad_opportunity_start_client",
            mapOf("feed_append" to feedAppend)
        )
    }

    /**
     * Parse errors always report zero available impressions alongside the message and code.
     */
    fun trackAdParseError(inFeedAdContext: InFeedAdTrackingContext, errorMessage: String, errorCode: Int) {
        trackEvent(
            inFeedAdContext,
            "ad_csai_bid_parse_error",
            mapOf("available_impressions" to 0, "error" to errorMessage, "error_code" to errorCode)
        )
    }

    /**
     * The quartile value comes from VideoAdTrackingUtil for the given completion rate; only filled
     * contexts are accepted.
     */
    fun trackAdQuartile(inFeedAdContext: InFeedAdTrackingContext.AdFilled, completionRate: CompletionRate) {
        trackEvent(
            inFeedAdContext,
            "ad_quartile",
            mapOf("quartile" to VideoAdTrackingUtil.getMultiAdFormatQuartileValue(completionRate))
        )
    }

    fun trackAdRequestResponseDropped(inFeedAdContext: InFeedAdTrackingContext, dropReason: InFeedDisplayAdTracker.DropReason) {
        trackEvent(
            inFeedAdContext,
            "ad_request_response_drop",
            mapOf("reason" to dropReason.trackingValue)
        )
    }

    override fun trackAdVisible(trackingInfo: InFeedAdImpressionTrackingInfo<InFeedAd>, isReappeared: Boolean): Completable? {
        // The timer is started on every call, including reappearances, under the ad session id
        // that trackAdNotVisible later ends.
        timeProfiler.startTimer(trackingInfo.adSessionId)
        var impressionTracker: Completable? = null
        // Impression events and the pixel happen only on first appearance. A reappearing ad sends
        // only the Reappeared state, and the method returns null, so there is no pixel to fire.
        if (!isReappeared) {
            impressionTracker = trackAdImpression(trackingInfo)

            trackAdVisibilityState(
                trackingInfo,
                BrowseDisplayAdVisibilityState.Started
            )
        } else {
            trackAdVisibilityState(
                trackingInfo,
                BrowseDisplayAdVisibilityState.Reappeared
            )
        }

        val adDisplayEventProps = createFeedSessionTrackingProperties(trackingInfo)
        analyticsTracker.trackEvent(InFeedDisplayAdTracker.EventName.ItemDisplay.trackingValue, adDisplayEventProps)

        return impressionTracker
    }

    fun trackBidParseSuccess(inFeedAdContext: InFeedAdTrackingContext, availableImpressions: Int) {
        trackEvent(
            inFeedAdContext,
            "ad_csai_bid_parse_success",
            mapOf("available_impressions" to availableImpressions)
        )
    }

    /**
     * Bypasses trackEvent: the DSA click payload comes entirely from
     * DSAIconTracker.getDsaClickParams.
     */
    override fun trackDSAIconClick(adInput: DSAUrlInput.Ad) {
        analyticsTracker.trackEvent("ad_dsa_click", DSAIconTracker.getDsaClickParams(adInput))
    }

    /**
     * Sends the same two impression events as trackAdImpression, but with a caller-built context
     * and no pixel.
     */
    fun trackVideoAdImpression(inFeedAdContext: InFeedAdTrackingContext.AdFilled) {
        trackEvent(inFeedAdContext, "ad_impression")
        trackEvent(inFeedAdContext, "ad_client_impression")
    }

    /**
     * Overload that takes any context, unlike the override that builds a filled context from
     * tracking info.
     */
    fun trackAdClick(inFeedAdContext: InFeedAdTrackingContext) {
        trackEvent(inFeedAdContext, "ad_click")
    }

    companion object
}
