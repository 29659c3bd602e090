/*
 * Declares the ad-tracking events a tracker must accept, one method per event, each returning
 * nothing. Some methods take AdMetadata and others take AdRequestInfo, while the eligibility and
 * opportunity methods accept only the VideoAdRequestInfo form. CompositeAdTracker implements it by
 * forwarding each call, so it can stand wherever a single tracker is expected.
 */
package tv.twitch.android.shared.ads.tracking

import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.models.ads.VASTManagement
import tv.twitch.android.shared.ads.models.AdMetadata
import tv.twitch.android.shared.ads.models.AdRequestInfo

/**
 * VideoAdTracker and MultiAdFormatTracker are both held as implementations by CompositeAdTracker,
 * which calls the same method on each. Any method added here must also be overridden there, where
 * it is routed through either the filtered or the unfiltered tracker list.
 */
interface IAdTracker {
    fun trackAdBannerDismiss(
        adRequestInfo: AdRequestInfo,
        creativeId: String,
    )

    fun trackAdBannerImpression(
        adRequestInfo: AdRequestInfo,
        creativeId: String,
    )

    fun trackAdClientImpression(adMetadata: AdMetadata)

    fun trackAdClientImpressionFake(adMetadata: AdMetadata)

    fun trackAdClientPodCompletion(adMetadata: AdMetadata)

    /**
     * midroll may be null, and implementations must accept that.
     */
    fun trackAdClientPodStart(
        adMetadata: AdMetadata,
        midroll: Set<String>?,
    )

    fun trackAdClientQuartile(
        adMetadata: AdMetadata,
        adCompletionRate: CompletionRate,
    )

    fun trackAdEligibilityCheckRequest(adRequestInfo: AdRequestInfo.VideoAdRequestInfo)

    fun trackAdEligibilityCheckRequestError(
        adRequestInfo: AdRequestInfo.VideoAdRequestInfo,
        errorReason: String,
    )

    fun trackAdEligibilityCheckRequestResponse(adRequestInfo: AdRequestInfo.VideoAdRequestInfo)

    fun trackAdOpportunityStart(
        adRequestInfo: AdRequestInfo.VideoAdRequestInfo,
        context: String,
    )

    fun trackAdServedImpressions(
        adRequestInfo: AdRequestInfo,
        impressionCount: Int,
        midroll: Set<String>?,
    )

    fun trackVideoAdClick(
        adMetadata: AdMetadata,
        isFullscreen: Boolean,
    )

    /**
     * adMetadata and all three error strings are nullable, so implementations cannot assume any of
     * them is present.
     */
    fun trackVideoAdError(
        adRequestInfo: AdRequestInfo,
        adMetadata: AdMetadata?,
        errorCode: String?,
        errorMessage: String?,
        errorDetails: String?,
    )

    fun trackVideoAdImpression(
        adMetadata: AdMetadata,
        hashedSuppliedOrUserId: Boolean,
    )

    fun trackVideoAdImpressionComplete(
        adMetadata: AdMetadata,
        completed: Boolean,
    )

    fun trackVideoAdImpressionCompletionRate(
        adMetadata: AdMetadata,
        completionRate: CompletionRate,
    )

    fun trackVideoAdRelatedError(
        adRequestInfo: AdRequestInfo,
        context: String,
        reason: String?,
        errorMessage: String?,
    )

    fun trackVideoAdRequest(adRequestInfo: AdRequestInfo)

    fun trackVideoAdRequestDeclined(
        adRequestInfo: AdRequestInfo,
        blockedAdKinds: Set<VASTManagement.AdDeclineReason>,
    )

    /**
     * The retry fields arrive as nullable strings rather than numbers, so any parsing is left to
     * implementations.
     */
    fun trackVideoAdRequestError(
        adRequestInfo: AdRequestInfo,
        livesLeft: String?,
        canRetry: String?,
        retryAfterSeconds: String?,
    )

    fun trackVideoAdRequestResponse(
        adRequestInfo: AdRequestInfo,
        duration: Int,
    )

    fun trackVideoAdRequestResponseEmpty(adRequestInfo: AdRequestInfo)

    fun trackVideoAdScheduled(adRequestInfo: AdRequestInfo)
}
