/*
 * Sends client-side video ad lifecycle events (clicks, impressions, quartiles, pods, request
 * responses and errors) to the theatre ad tracker, and sends some of them to the record-ad-event
 * API as RADS events. Two experiment flags decide separately whether the multi-ad-format (MAFS)
 * events fire, whether the video-ad events fire, or both. The ad_client_* events, clicks and drops
 * fire without checking the flags. Each RADS send reads one ad session context and needs its RADS
 * token. It then merges the tracker's common properties with the event's own. Error and
 * empty-response paths also report whether the VideoAds component is available.
 */
package tv.twitch.android.shared.ads.tracking

import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ads.models.context.AdSessionContext
import tv.twitch.android.shared.ads.models.edge.api.ResponseDropReason
import tv.twitch.android.shared.ads.pub.network.RecordAdEventApi
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import javax.inject.Inject

/**
 * General class for client-level video ad event tracking.
 */
class ClientVideoAdTracker @Inject constructor(
    private val adTracker: TheatreAdTracker,
    private val recordAdEventApi: RecordAdEventApi,
    private val adSessionContextProvider: AdSessionContextProvider,
    private val multiFormatAdTrackingExperiment: MultiFormatAdsTrackingExperiment,
    private val availabilityTracker: AvailabilityTracker
) : BasePresenter() {

    /******************************
     * Impression Completion Rates
     ******************************/

    fun trackAdClick(isCta: Boolean) {
        adTracker.trackEvent(
            "video_ad_click",
            properties = mutableMapOf(
                "is_cta" to isCta
            )
        )
    }

    fun trackAdClientImpression() {
        adTracker.trackEvent("ad_client_impression")
    }

    fun trackAdClientImpressionFake() {
        adTracker.trackEvent("ad_client_impression_fake")
    }

    /**
     * A null adIds still sends the "ad_ids" key, with a null value, instead of leaving it out.
     */
    fun trackAdClientPodStart(adIds: Set<String>?) {
        adTracker.trackEvent(
            "ad_client_pod_start",
            properties = mutableMapOf(
                "ad_ids" to adIds?.let { convertAdIdsToTrackingString(it) }
            )
        )
    }

    fun trackAdClientQuartile(completionRate: CompletionRate) {
        // The quartile can be null. Unlike the MAFS branch of trackAdImpressionCompletionRate,
        // this event is still sent, with a null "quartile".
        val quartileValue = VideoAdTrackingUtil.getMultiAdFormatQuartileValue(completionRate)
        adTracker.trackEvent(
            "ad_client_quartile",
            properties = mutableMapOf(
                "quartile" to quartileValue
            )
        )
    }

    /**
     * Each branch maps the rate with its own quartile function and sends nothing when that gives
     * null. With both flags on, one rate can produce the MAFS event and the three video-ad events.
     */
    fun trackAdImpressionCompletionRate(completionRate: CompletionRate) {
        // Quartile events that should be based on MultiAds
        if (shouldTrackMafsEvents()) {
            val quartileValue = VideoAdTrackingUtil.getMultiAdFormatQuartileValue(completionRate)
            if (quartileValue != null) {
                sendRadsEvent(
                    "ad_quartile",
                    mutableMapOf("quartile" to quartileValue)
                )
            }
        }

        // Quartile events that should be based on VideoAds
        if (shouldTrackVideoAdEvents()) {
            val quartileValue = VideoAdTrackingUtil.getQuartileValue(completionRate)
            if (quartileValue != null) {
                // The same map instance is passed to both tracker events and to the RADS send.
                val otherProperties = mutableMapOf<String, Any?>(
                    "completion_rate" to VideoAdTrackingUtil.getQuartileNameForCompletionRate(completionRate)
                )
                adTracker.trackEvent(
                    "video_ad_impression_completion_rate",
                    properties = otherProperties
                )
                adTracker.trackEvent(
                    "video_ad_quartile_complete",
                    properties = otherProperties
                )
                // Fire in RADS
                sendRadsEvent(
                    "video_ad_quartile_complete",
                    otherProperties
                )
            }
        }
    }

    /**
     * An empty ad response still marks VideoAds as available. Errors mark it unavailable.
     */
    fun trackAdRequestResponseEmpty() {
        adTracker.trackAdRequestResponse(
            TheatreAdTracker.AdRequestResponseResult.AdUnavailable,
            isVideoAd = shouldTrackVideoAdEvents()
        )
        trackAvailable()
    }

    /**
     * "format_name" is always the standard video format here, whatever ads the ids refer to.
     */
    fun trackAdServedImpressions(impressionCount: Int, adIds: Set<String>) {
        adTracker.trackEvent(
            "ad_csai_served_impressions",
            mutableMapOf(
                "available_impressions" to impressionCount,
                "ad_ids" to convertAdIdsToTrackingString(adIds),
                "format_name" to MultiAdFormat.StandardVideo.rawFormatValue
            )
        )
    }

    fun trackAvailable() {
        availabilityTracker.trackAvailability(
            AvailabilityComponent.VideoAds,
            Availability.Available
        )
    }

    /*******
     * Video Ads Tracking
     */
    fun trackVideoAdDeclined(reason: ResponseDropReason) {
        adTracker.trackEvent(
            "ad_request_response_drop",
            properties = mutableMapOf(
                "reason" to reason.trackingName
            )
        )
    }

    fun trackVideoAdError(
        code: String,
        type: String,
        description: String,
        endpointUrl: String?
    ) {
        adTracker.trackAdError(code, type, description, AvailabilityComponent.VideoAds, endpointUrl, shouldTrackVideoAdEvents())
        // Every video ad error marks VideoAds unavailable, with the description as the reason. The
        // experiment flags do not change this.
        trackUnavailable(description)
    }

    private fun trackUnavailable(description: String) {
        availabilityTracker.trackAvailability(
            AvailabilityComponent.VideoAds,
            Availability.Unavailable(description)
        )
    }

    fun trackVideoAdImpression() {
        if (shouldTrackVideoAdEvents()) {
            adTracker.trackEvent("video_ad_impression")

            sendRadsEvent("video_ad_impression")
        }
    }

    /**
     * The MAFS and VideoAds events are gated separately and can both fire.
     * ad_client_pod_completion is sent last, whatever the flags say.
     */
    fun trackVideoAdPodComplete() {
        // Fire in MAFS
        if (shouldTrackMafsEvents()) {
            adTracker.trackEvent("ad_pod_complete")
            sendRadsEvent("ad_pod_complete")
        }

        // Fire in VideoAds
        if (shouldTrackVideoAdEvents()) {
            adTracker.trackEvent("video_ad_pod_complete")

            sendRadsEvent("video_ad_pod_complete")
        }

        adTracker.trackEvent("ad_client_pod_completion")
    }

    /**
     * endpointUrl defaults to null for callers that have no endpoint to report. As with
     * trackVideoAdError, VideoAds is then marked unavailable.
     */
    fun trackVideoAdRequestError(
        errorCode: Int,
        description: String,
        endpointUrl: String? = null
    ) {
        adTracker.trackAdRequestError(description, errorCode, endpointUrl, shouldTrackVideoAdEvents())
        trackUnavailable(description = description)
    }

    /**
     * With both flags off, this method sends nothing. availableImpressions only reaches the MAFS
     * event.
     */
    fun trackVideoAdRequestResponse(availableImpressions: Int) {
        // Fire in MAFS
        if (shouldTrackMafsEvents()) {
            adTracker.trackEvent(
                "ad_edge_request_response",
                properties = mutableMapOf(
                    "available_impressions" to availableImpressions,
                    "format_name" to MultiAdFormat.StandardVideo.rawFormatValue
                )
            )
        }

        // Fire in VideoAds
        if (shouldTrackVideoAdEvents()) {
            adTracker.trackEvent("video_ad_request_response")
        }
    }

    /*********************
     * Helpers
     *********************/
    private fun sendRadsEvent(
        radsEventName: String,
        otherProperties: MutableMap<String, Any?> = mutableMapOf()
    ) {
        // Nothing is sent unless the context stream emits.
        withAdSessionContext { adSessionContext ->
            val radsToken = adSessionContext.radsToken
            // Without a RADS token, the RADS event is dropped and nothing else happens. Tracker
            // events already sent by the caller are not affected.
            if (radsToken != null) {
                adTracker.getTrackingProperties().directSubscribe {
                    // The event's own properties are added after the common ones, so on a key
                    // clash the event's value wins.
                    it.putAll(otherProperties)

                    recordAdEventApi.sendRecordAdEvent(radsEventName, it, radsToken)
                }
            }
        }
    }

    /**
     * Helper method for extracting current [AdSessionContext] and using the contained properties
     * for tracking
     */
    private fun withAdSessionContext(function: (adSessionContext: AdSessionContext) -> Unit) {
        // take(1) uses only the first context emitted and then ends the subscription, so repeated
        // context updates never resend an event.
        adSessionContextProvider.adSessionContext
            .map {
                it.adSessionContext
            }
            .take(1)
            .directSubscribe { function(it) }
    }

    /**
     * This is independent of shouldTrackVideoAdEvents. Both can be true at once, and then both
     * event families fire.
     */
    private fun shouldTrackMafsEvents(): Boolean {
        return multiFormatAdTrackingExperiment.shouldUseMultiAdFormatTracker()
    }

    private fun shouldTrackVideoAdEvents(): Boolean {
        return multiFormatAdTrackingExperiment.shouldUseVideoAdTracker()
    }
}
