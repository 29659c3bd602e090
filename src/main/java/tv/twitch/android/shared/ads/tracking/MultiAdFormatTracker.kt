/*
 * Turns ad lifecycle callbacks into analytics events. Each override builds a property map through
 * MultiAdFormatTrackingUtil, adds its own fields, and sends the map under a fixed event name
 * through AnalyticsTracker. The map is built from the ad request alone, or also from AdMetadata
 * when the event concerns a served ad, which adds the per-ad fields. Error, impression,
 * pod-complete and quartile events also go to RecordAdEventApi, but only when a radsToken or
 * radToken is present; without one they reach analytics only. The injected collaborators are the
 * only fields, so nothing here depends on the order of calls.
 */
package tv.twitch.android.shared.ads.tracking

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.models.ads.VASTManagement
import tv.twitch.android.shared.ads.models.AdMetadata
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.pub.network.RecordAdEventApi

class MultiAdFormatTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val multiAdFormatTrackingUtil: MultiAdFormatTrackingUtil,
    private val recordAdEventApi: RecordAdEventApi,
) : IAdTracker {

    override fun trackVideoAdRequest(adRequestInfo: AdRequestInfo) {
        val properties = multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adRequestInfo)
        analyticsTracker.trackEvent("ad_edge_request", properties)
    }

    /**
     * metadata may be null, in which case only request-level fields are set. The three error
     * arguments are then written over any keys of the same name, and null arguments are stored as
     * null values rather than left out.
     */
    override fun trackVideoAdError(
        adRequestInfo: AdRequestInfo,
        metadata: AdMetadata?,
        errorCode: String?,
        errorType: String?,
        reason: String?
    ) {
        val properties =
            multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adRequestInfo, metadata)
        properties["reason"] = reason
        properties["error_code"] = errorCode
        properties["error_type"] = errorType
        analyticsTracker.trackEvent("ad_error", properties)

        // The same map, already holding the error fields, is sent to the record-ad-event call.
        // With no radsToken on the request, the error is logged to analytics only.
        adRequestInfo.baseAdRequestInfo.radsToken?.let { radsToken ->
            recordAdEventApi.sendRecordAdEvent(
                "ad_error",
                properties,
                radsToken
            )
        }
    }

    /**
     * Pairs the count of impressions the server made available with the served ad IDs.
     * convertAdIdsToTrackingString turns the ad IDs into one string, and it also receives adIds
     * when it is null.
     */
    override fun trackAdServedImpressions(
        adRequestInfo: AdRequestInfo,
        availableImpressions: Int,
        adIds: Set<String>?
    ) {
        val properties =
            multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adRequestInfo).apply {
                put("available_impressions", availableImpressions)
                put("ad_ids", convertAdIdsToTrackingString(adIds))
            }
        analyticsTracker.trackEvent("ad_csai_served_impressions", properties)
    }

    override fun trackAdClientPodCompletion(adMetadata: AdMetadata) {
        val properties =
            multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adMetadata.adRequestInfo)
        analyticsTracker.trackEvent("ad_client_pod_completion", properties)
    }

    /**
     * Shares the ad_edge_request_response event with trackVideoAdRequestResponseEmpty. The two can
     * be told apart only by available_impressions, which the empty variant fixes at 0.
     */
    override fun trackVideoAdRequestResponse(adRequestInfo: AdRequestInfo, availableImpressions: Int) {
        val properties =
            multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adRequestInfo).apply {
                put("available_impressions", availableImpressions)
            }
        analyticsTracker.trackEvent("ad_edge_request_response", properties)
    }

    override fun trackAdClientImpression(adMetadata: AdMetadata) {
        val properties =
            multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adMetadata.adRequestInfo)
        analyticsTracker.trackEvent("ad_client_impression", properties)
    }

    /**
     * Sends exactly the properties of trackAdClientImpression; only the event name differs.
     */
    override fun trackAdClientImpressionFake(adMetadata: AdMetadata) {
        val properties =
            multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adMetadata.adRequestInfo)
        analyticsTracker.trackEvent("ad_client_impression_fake", properties)
    }

    override fun trackVideoAdScheduled(adRequestInfo: AdRequestInfo) {
        val properties = multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adRequestInfo)

        analyticsTracker.trackEvent("mobile_video_ad_scheduled", properties)
    }

    override fun trackVideoAdRequestResponseEmpty(adRequestInfo: AdRequestInfo) {
        val properties =
            multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adRequestInfo).apply {
                put("available_impressions", 0)
            }
        analyticsTracker.trackEvent("ad_edge_request_response", properties)
    }

    override fun trackVideoAdRequestError(
        adRequestInfo: AdRequestInfo,
        errorCode: String?,
        errorType: String?,
        reason: String?
    ) {
        // reason is stored twice, under both reason and error_message, so either key carries the
        // same text.
        val properties = multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adRequestInfo).apply {
            put("reason", reason)
            put("error_message", reason)
            put("error_code", errorCode)
            put("error_type", errorType)
        }
        analyticsTracker.trackEvent("ad_edge_request_error", properties)

        // Sent only when the request carries a radsToken, with the map that already includes the
        // error fields.
        adRequestInfo.baseAdRequestInfo.radsToken?.let { radsToken ->
            recordAdEventApi.sendRecordAdEvent(
                "ad_edge_request_error",
                properties,
                radsToken
            )
        }
    }

    /**
     * Unlike the other error methods, this one never goes to RecordAdEventApi, even when a token
     * exists.
     */
    override fun trackVideoAdRelatedError(
        adRequestInfo: AdRequestInfo,
        context: String,
        error: String?,
        details: String?
    ) {
        val properties = multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adRequestInfo)
        properties["context"] = context
        properties["error"] = error
        properties["details"] = details
        analyticsTracker.trackEvent("ad_related_error", properties)
    }

    /**
     * Metadata is passed as well, so the per-ad and tas fields are included along with the request
     * fields.
     */
    override fun trackVideoAdImpression(adMetadata: AdMetadata, consentComscoreOk: Boolean) {
        val properties = multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(
            adMetadata.adRequestInfo,
            adMetadata
        )
        properties["consent_comscore_ok"] = consentComscoreOk
        analyticsTracker.trackEvent("ad_impression", properties)
        // This event uses the radToken on the metadata, not the request's radsToken, and it sends
        // a read-only copy made by toMap.
        adMetadata.radToken?.let { radToken ->
            recordAdEventApi.sendRecordAdEvent(
                "ad_impression",
                properties.toMap(),
                radToken
            )
        }
    }

    override fun trackVideoAdImpressionComplete(adMetadata: AdMetadata, consentComscoreOk: Boolean) {
        val properties =
            multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adMetadata.adRequestInfo, adMetadata)
                .apply {
                    put("consent_comscore_ok", consentComscoreOk)
                }
        // Only the last ad of a pod produces an event. For example, with podLength 3, completing
        // the ad at podPosition 3 sends ad_pod_complete, while positions 1 and 2 send nothing and
        // the map built above is dropped.
        if (adMetadata.podPosition == adMetadata.podLength) {
            analyticsTracker.trackEvent("ad_pod_complete", properties)
            adMetadata.radToken?.let { radToken ->
                recordAdEventApi.sendRecordAdEvent(
                    "ad_pod_complete",
                    properties.toMap(),
                    radToken
                )
            }
        }
    }

    override fun trackVideoAdImpressionCompletionRate(adMetadata: AdMetadata, completionRate: CompletionRate) {
        // getMultiAdFormatQuartileValue can return null for some completion rates. In that case
        // nothing is sent, neither to analytics nor to the record API.
        VideoAdTrackingUtil.getMultiAdFormatQuartileValue(completionRate)?.let { quartile ->
            val properties = multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(
                adMetadata.adRequestInfo,
                adMetadata
            ).apply {
                put("quartile", quartile)
            }
            analyticsTracker.trackEvent("ad_quartile", properties)
            adMetadata.radToken?.let { radToken ->
                recordAdEventApi.sendRecordAdEvent(
                    "ad_quartile",
                    properties,
                    radToken
                )
            }
        }
    }

    /**
     * Carries the metadata fields plus is_cta, and is reported to analytics only.
     */
    override fun trackVideoAdClick(adMetadata: AdMetadata, isCta: Boolean) {
        val properties = multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(
            adMetadata.adRequestInfo,
            adMetadata
        ).apply {
            put("is_cta", isCta)
        }
        analyticsTracker.trackEvent("ad_click", properties)
    }

    override fun trackVideoAdRequestDeclined(
        adRequestInfo: AdRequestInfo,
        declineReasons: Set<VASTManagement.AdDeclineReason>
    ) {
    }

    /**
     * Accepts only VideoAdRequestInfo, so the map always takes the vaes ad server branch in
     * MultiAdFormatTrackingUtil.
     */
    override fun trackAdOpportunityStart(adRequestInfo: AdRequestInfo.VideoAdRequestInfo, context: String) {
        val properties = multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adRequestInfo)
        properties["context"] = context
        analyticsTracker.trackEvent("ad_opportunity_start_client", properties)
    }

    override fun trackAdEligibilityCheckRequest(adRequestInfo: AdRequestInfo.VideoAdRequestInfo) {
        // Inside apply, the new map is the receiver this and is passed straight through as the
        // event properties, with no extra fields.
        multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adRequestInfo).apply {
            analyticsTracker.trackEvent(
                "ad_eligibility_check_client_request",
                this
            )
        }
    }

    override fun trackAdEligibilityCheckRequestError(adRequestInfo: AdRequestInfo.VideoAdRequestInfo, errorReason: String) {
        val properties = multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adRequestInfo)
        properties["error_reason"] = errorReason
        analyticsTracker.trackEvent(
            "ad_eligibility_check_client_request_error",
            properties
        )
    }

    /**
     * Follows the same pattern as the request event above; only the event name differs.
     */
    override fun trackAdEligibilityCheckRequestResponse(adRequestInfo: AdRequestInfo.VideoAdRequestInfo) {
        multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adRequestInfo).apply {
            analyticsTracker.trackEvent(
                "ad_eligibility_check_client_request_response",
                this
            )
        }
    }

    /**
     * Builds from the request alone, without metadata fields, and adds the pod's ad IDs in
     * tracking-string form.
     */
    override fun trackAdClientPodStart(adMetadata: AdMetadata, adIds: Set<String>?) {
        val properties =
            multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(adMetadata.adRequestInfo).apply {
                put("ad_ids", convertAdIdsToTrackingString(adIds))
            }
        analyticsTracker.trackEvent("ad_client_pod_start", properties)
    }

    override fun trackAdBannerDismiss(adRequestInfo: AdRequestInfo, creativeId: String) {
    }

    override fun trackAdBannerImpression(adRequestInfo: AdRequestInfo, creativeId: String) {
    }

    /**
     * Unlike trackVideoAdImpressionCompletionRate, a null quartile is not filtered out here. The
     * event is still sent with quartile stored as null, without metadata fields and without a
     * record-API call.
     */
    override fun trackAdClientQuartile(adMetadata: AdMetadata, completionRate: CompletionRate) {
        val properties = multiAdFormatTrackingUtil.createDefaultAdPropertiesMap(
            adMetadata.adRequestInfo
        ).apply {
            put(
                "quartile",
                VideoAdTrackingUtil.getMultiAdFormatQuartileValue(completionRate)
            )
        }
        analyticsTracker.trackEvent("ad_client_quartile", properties)
    }

}
