/*
 * Turns video-ad lifecycle callbacks (requests, declines, responses, errors, impressions,
 * quartiles, clicks, banners and pod start and completion) into named analytics events. Each
 * method builds a mutable property map through VideoAdTrackingUtil, adds its call-specific keys,
 * and passes the map to AnalyticsTracker. Some methods build the map from the AdRequestInfo;
 * others build it from the playing ad's AdMetadata. A few events are also sent to
 * RecordAdEventApi, but only when a token is present on the metadata or the request info. The
 * class keeps no state between calls, so callers decide the order in which events are reported.
 */
package tv.twitch.android.shared.ads.tracking

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.models.ads.VASTManagement
import tv.twitch.android.shared.ads.models.AdMetadata
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.pub.network.RecordAdEventApi

class VideoAdTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val videoAdTrackingUtil: VideoAdTrackingUtil,
    private val recordAdEventApi: RecordAdEventApi
) : IAdTracker {
    /**
     * Event names are listed first and property keys after them. The string values are what
     * analytics and the ad event API receive, so changing a value changes the reported event or
     * key, while renaming a constant does not.
     */
    companion object {
        private const val VIDEO_AD_BANNER_DISMISS = "video_ad_banner_dismiss"
        private const val VIDEO_AD_BANNER_IMPRESSION = "video_ad_banner_impression"
        private const val VIDEO_AD_CLICK = "video_ad_click"
        private const val VIDEO_AD_ERROR = "video_ad_error"
        private const val VIDEO_AD_IMPRESSION = "video_ad_impression"
        private const val VIDEO_AD_IMPRESSION_COMPLETE = "video_ad_impression_complete"
        /**
         * Despite its name, this value is the pod-complete event. It is only sent to the ad event
         * API, once per pod, from trackVideoAdImpressionComplete.
         */
        private const val VIDEO_AD_IMPRESSION_COMPLETED = "video_ad_pod_complete"
        private const val VIDEO_AD_REQUEST_NO_AD_RESPONSE = "video_ad_request_no_ad_response"
        private const val VIDEO_AD_REQUEST_DECLINED_REASON = "video_ad_request_declined"
        private const val VIDEO_AD_REQUEST_ERROR = "video_ad_request_error"
        private const val VIDEO_AD_RELATED_ERROR = "video_ad_related_error"
        private const val AD_CLIENT_IMPRESSION = "ad_client_impression"
        private const val AD_CLIENT_IMPRESSION_FAKE = "ad_client_impression_fake"
        private const val AD_CLIENT_QUARTILE = "ad_client_quartile"
        private const val AD_CLIENT_POD_START = "ad_client_pod_start"
        private const val AD_CLIENT_POD_COMPLETION = "ad_client_pod_completion"

        private const val PROP_REASON = "reason"
        private const val PROP_ERROR_CODE = "error_code"
        private const val PROP_ERROR_TYPE = "error_type"
        private const val PROP_ERROR = "error"
        private const val PROP_CONTEXT = "context"
        private const val PROP_DETAILS = "details"
        private const val PROP_AVAILABLE_IMPRESSIONS = "available_impressions"
        private const val PROP_CREATIVE_ID = "creative_id"
        private const val PROP_QUARTILE = "quartile"
        private const val PROP_COMPLETION_RATE = "completion_rate"

        private const val VIDEO_AD_QUARTILE_COMPLETE = "video_ad_quartile_complete"
        private const val VIDEO_AD_IMPRESSION_COMPLETION_RATE =
            "video_ad_impression_completion_rate"
        private const val VIDEO_AD_REQUEST = "video_ad_request"
        private const val VIDEO_AD_REQUEST_RESPONSE = "video_ad_request_response"

        private const val PROP_CONSENT_COMSCORE_OK = "consent_comscore_ok"

        private const val PROP_IS_CTA_BUTTON = "is_cta"
        private const val PROP_AD_IDS = "ad_ids"
        private const val CSAI_SERVED_IMPRESSIONS = "ad_csai_served_impressions"
    }

    override fun trackAdOpportunityStart(adRequestInfo: AdRequestInfo.VideoAdRequestInfo, context: String) {
        // not implemented
    }

    /**
     * The consent flag is written into the map before either send, so the analytics event and the
     * ad event record both carry it.
     */
    override fun trackVideoAdImpression(adMetadata: AdMetadata, isUserComscoreConsentOk: Boolean) {
        val propertiesMap = videoAdTrackingUtil.createVideoAdPropertiesForAdMetadata(adMetadata)
        propertiesMap[PROP_CONSENT_COMSCORE_OK] = isUserComscoreConsentOk
        analyticsTracker.trackEvent(VIDEO_AD_IMPRESSION, propertiesMap)

        // also record the event through the ad event API
        adMetadata.radToken?.let { radsToken ->
            recordAdEventApi.sendRecordAdEvent(VIDEO_AD_IMPRESSION, propertiesMap.toMap(), radsToken)
        }
    }

    /**
     * Served impressions are keyed to the request rather than to a playing ad, so the map starts
     * from the request defaults. It then gets the available count and the id set, reduced to one
     * value by convertAdIdsToTrackingString.
     */
    override fun trackAdServedImpressions(adRequestInfo: AdRequestInfo, availableImpressions: Int, adIds: Set<String>?) {
        val propertiesMap = videoAdTrackingUtil.createDefaultVideoAdPropertiesMap(adRequestInfo).apply {
            put(PROP_AVAILABLE_IMPRESSIONS, availableImpressions)
            put(PROP_AD_IDS, convertAdIdsToTrackingString(adIds))
        }

        analyticsTracker.trackEvent(CSAI_SERVED_IMPRESSIONS, propertiesMap)
    }

    /**
     * The pod-start event carries the same ad id value as the served-impressions event, but it is
     * built on the metadata properties instead of the request defaults.
     */
    override fun trackAdClientPodStart(adMetadata: AdMetadata, adIds: Set<String>?) {
        val propertiesMap = videoAdTrackingUtil.createVideoAdPropertiesForAdMetadata(adMetadata).apply {
            put(PROP_AD_IDS, convertAdIdsToTrackingString(adIds))
        }

        analyticsTracker.trackEvent(AD_CLIENT_POD_START, propertiesMap)
    }

    override fun trackAdClientPodCompletion(adMetadata: AdMetadata) {
        val propertiesMap = videoAdTrackingUtil.createVideoAdPropertiesForAdMetadata(adMetadata)

        analyticsTracker.trackEvent(AD_CLIENT_POD_COMPLETION, propertiesMap)
    }

    override fun trackAdClientImpression(adMetadata: AdMetadata) {
        val propertiesMap = videoAdTrackingUtil.createVideoAdPropertiesForAdMetadata(adMetadata)

        analyticsTracker.trackEvent(AD_CLIENT_IMPRESSION, propertiesMap)
    }

    /**
     * Shares the metadata map with the real client impression and differs only in the event name.
     */
    override fun trackAdClientImpressionFake(adMetadata: AdMetadata) {
        val propertiesMap = videoAdTrackingUtil.createVideoAdPropertiesForAdMetadata(adMetadata)

        analyticsTracker.trackEvent(AD_CLIENT_IMPRESSION_FAKE, propertiesMap)
    }

    /**
     * Uses getMultiAdFormatQuartileValue, not the getQuartileValue used by
     * trackVideoAdImpressionCompletionRate, so the two quartile events may carry different values
     * for the same rate.
     */
    override fun trackAdClientQuartile(adMetadata: AdMetadata, completionRate: CompletionRate) {
        val propertiesMap = videoAdTrackingUtil.createVideoAdPropertiesForAdMetadata(adMetadata)
            .apply {
                put(
                    PROP_QUARTILE,
                    VideoAdTrackingUtil.getMultiAdFormatQuartileValue(completionRate)
                )
            }

        analyticsTracker.trackEvent(AD_CLIENT_QUARTILE, propertiesMap)
    }

    /**
     * The per-ad completion event always goes to analytics. The ad event API only receives a
     * pod-level completion, as decided below.
     */
    override fun trackVideoAdImpressionComplete(adMetadata: AdMetadata, isUserComscoreConsentOk: Boolean) {
        val propertiesMap = videoAdTrackingUtil.createVideoAdPropertiesForAdMetadata(adMetadata)
        propertiesMap[PROP_CONSENT_COMSCORE_OK] = isUserComscoreConsentOk

        analyticsTracker.trackEvent(VIDEO_AD_IMPRESSION_COMPLETE, propertiesMap)

        adMetadata.radToken?.let { radsToken ->
            // Logic to just send specifically for complete of an ad slot.
            if (adMetadata.podPosition == adMetadata.podLength) {
                recordAdEventApi.sendRecordAdEvent(
                    VIDEO_AD_IMPRESSION_COMPLETED,
                    propertiesMap.toMap(),
                    radsToken
                )
            }
        }
    }

    /**
     * Two maps come from one metadata map. The completion-rate event gets the quartile name under
     * the completion-rate key, and the quartile event gets the quartile value under the quartile
     * key. Each map has only its own key.
     */
    override fun trackVideoAdImpressionCompletionRate(adMetadata: AdMetadata, completionRate: CompletionRate) {
        val propertiesMap = videoAdTrackingUtil.createVideoAdPropertiesForAdMetadata(adMetadata)
        // copy taken before the completion rate is added
        val quartileMap = propertiesMap.toMutableMap().apply {
            put(PROP_QUARTILE, VideoAdTrackingUtil.getQuartileValue(completionRate))
        }
        propertiesMap[PROP_COMPLETION_RATE] =
            VideoAdTrackingUtil.getQuartileNameForCompletionRate(completionRate)

        analyticsTracker.trackEvent(VIDEO_AD_IMPRESSION_COMPLETION_RATE, propertiesMap)
        // When getQuartileValue gives null for this rate, null is stored and this check skips both
        // the quartile analytics event and its ad event record. Only the completion-rate event is
        // then sent.
        if (quartileMap[PROP_QUARTILE] != null) {
            analyticsTracker.trackEvent(VIDEO_AD_QUARTILE_COMPLETE, quartileMap)
            adMetadata.radToken?.let { radsToken ->
                recordAdEventApi.sendRecordAdEvent(VIDEO_AD_QUARTILE_COMPLETE, quartileMap, radsToken)
            }
        }
    }

    override fun trackVideoAdScheduled(adRequestInfo: AdRequestInfo) {
        // not implemented
    }

    /**
     * Errors can happen before any ad metadata exists, so the map starts from the request and is
     * widened with metadata properties only when metadata is supplied.
     */
    override fun trackVideoAdError(
        adRequestInfo: AdRequestInfo,
        metadata: AdMetadata?,
        errorCode: String?,
        errorType: String?,
        reason: String?
    ) {
        val propertiesMap = videoAdTrackingUtil.createDefaultVideoAdPropertiesMap(adRequestInfo).apply {
            metadata?.let {
                // The helper writes into this same map, so metadata keys that overlap with the
                // request defaults are overwritten before the error keys are added.
                videoAdTrackingUtil.addMetedataProperties(this, metadata)
            }
            // These three keys are put even when their values are null, so the event always has
            // reason, code and type entries.
            put(PROP_REASON, reason)
            put(PROP_ERROR_CODE, errorCode)
            put(PROP_ERROR_TYPE, errorType)
        }

        analyticsTracker.trackEvent(VIDEO_AD_ERROR, propertiesMap)

        // The token comes from the request info, not the metadata, so the error is recorded even
        // when metadata is null. The map is passed as built, without a toMap snapshot.
        adRequestInfo.baseAdRequestInfo.radsToken?.let { radsToken ->
            recordAdEventApi.sendRecordAdEvent(VIDEO_AD_ERROR, propertiesMap, radsToken)
        }
    }

    /**
     * Banner events use the request defaults plus the creative id. Dismiss and impression differ
     * only in the event name.
     */
    override fun trackAdBannerDismiss(adRequestInfo: AdRequestInfo, creativeId: String) {
        val propertiesMap = videoAdTrackingUtil.createDefaultVideoAdPropertiesMap(adRequestInfo).apply {
            put(PROP_CREATIVE_ID, creativeId)
        }

        analyticsTracker.trackEvent(VIDEO_AD_BANNER_DISMISS, propertiesMap)
    }

    override fun trackAdBannerImpression(adRequestInfo: AdRequestInfo, creativeId: String) {
        val propertiesMap = videoAdTrackingUtil.createDefaultVideoAdPropertiesMap(adRequestInfo).apply {
            put(PROP_CREATIVE_ID, creativeId)
        }

        analyticsTracker.trackEvent(VIDEO_AD_BANNER_IMPRESSION, propertiesMap)
    }

    /**
     * The CTA flag separates a click on the call-to-action button from other clicks on the ad.
     */
    override fun trackVideoAdClick(adMetadata: AdMetadata, isCtaButtonClicked: Boolean) {
        val propertiesMap = videoAdTrackingUtil.createVideoAdPropertiesForAdMetadata(adMetadata).apply {
            put(PROP_IS_CTA_BUTTON, isCtaButtonClicked)
        }

        analyticsTracker.trackEvent(VIDEO_AD_CLICK, propertiesMap)
    }

    override fun trackVideoAdRequest(adRequestInfo: AdRequestInfo) {
        val propertiesMap = videoAdTrackingUtil.createDefaultVideoAdPropertiesMap(adRequestInfo)

        analyticsTracker.trackEvent(VIDEO_AD_REQUEST, propertiesMap)
    }

    /**
     * The decline map is built entirely by the util from the request and the set of decline
     * reasons, with no keys added here.
     */
    override fun trackVideoAdRequestDeclined(
        adRequestInfo: AdRequestInfo,
        declineReasons: Set<VASTManagement.AdDeclineReason>
    ) {
        val propertiesMap = videoAdTrackingUtil.createDeclineProperties(adRequestInfo, declineReasons)

        analyticsTracker.trackEvent(VIDEO_AD_REQUEST_DECLINED_REASON, propertiesMap)
    }

    override fun trackVideoAdRequestResponse(adRequestInfo: AdRequestInfo, payloadLength: Int) {
        val propertiesMap = videoAdTrackingUtil.createDefaultVideoAdPropertiesMap(adRequestInfo)

        analyticsTracker.trackEvent(VIDEO_AD_REQUEST_RESPONSE, propertiesMap)
    }

    override fun trackVideoAdRequestError(
        adRequestInfo: AdRequestInfo,
        errorCode: String?,
        errorType: String?,
        reason: String?
    ) {
        // Uses the same three error keys as trackVideoAdError but never adds metadata, because
        // this path only has request info.
        val propertiesMap = videoAdTrackingUtil.createDefaultVideoAdPropertiesMap(adRequestInfo).apply {
            put(PROP_REASON, reason)
            put(PROP_ERROR_CODE, errorCode)
            put(PROP_ERROR_TYPE, errorType)
        }

        analyticsTracker.trackEvent(VIDEO_AD_REQUEST_ERROR, propertiesMap)

        // As with the ad error, the token is read from baseAdRequestInfo, and the record is
        // skipped when that token is null.
        adRequestInfo.baseAdRequestInfo.radsToken?.let { radsToken ->
            recordAdEventApi.sendRecordAdEvent(VIDEO_AD_REQUEST_ERROR, propertiesMap, radsToken)
        }
    }

    /**
     * Reported to analytics only, with no ad event record. The context, error and details keys are
     * put even when error or details is null.
     */
    override fun trackVideoAdRelatedError(
        adRequestInfo: AdRequestInfo,
        context: String,
        error: String?,
        details: String?
    ) {
        val propertiesMap = videoAdTrackingUtil.createDefaultVideoAdPropertiesMap(adRequestInfo).apply {
            put(PROP_CONTEXT, context)
            put(PROP_ERROR, error)
            put(PROP_DETAILS, details)
        }

        analyticsTracker.trackEvent(VIDEO_AD_RELATED_ERROR, propertiesMap)
    }

    /**
     * An empty response is reported with only the default request properties, under its own no-ad
     * event name.
     */
    override fun trackVideoAdRequestResponseEmpty(adRequestInfo: AdRequestInfo) {
        val propertiesMap = videoAdTrackingUtil.createDefaultVideoAdPropertiesMap(adRequestInfo)

        analyticsTracker.trackEvent(VIDEO_AD_REQUEST_NO_AD_RESPONSE, propertiesMap)
    }

    override fun trackAdEligibilityCheckRequest(adRequestInfo: AdRequestInfo.VideoAdRequestInfo) {
        // Not implemented
    }

    override fun trackAdEligibilityCheckRequestResponse(adRequestInfo: AdRequestInfo.VideoAdRequestInfo) {
        // Not implemented
    }

    override fun trackAdEligibilityCheckRequestError(adRequestInfo: AdRequestInfo.VideoAdRequestInfo, errorReason: String) {
        // Not implemented
    }
}
