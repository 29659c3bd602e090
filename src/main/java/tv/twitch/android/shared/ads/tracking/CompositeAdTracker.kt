/*
 * Forwards every ad-tracking event to a set of IAdTracker implementations chosen at call time by
 * two experiment flags. Each override asks one of two private helpers for the current tracker
 * list, then calls the same method with the same arguments on each entry in list order. Most
 * events use getTrackers, which can yield both trackers. The client-side impression, pod,
 * quartile, served-impression and scheduled events use getTrackersBasedOnExperimentVariant, which
 * never yields both. No state is kept between calls, so routing follows the flag values as they
 * are when each event fires.
 */
package tv.twitch.android.shared.ads.tracking

import javax.inject.Inject
import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.models.ads.VASTManagement
import tv.twitch.android.shared.ads.models.AdMetadata
import tv.twitch.android.shared.ads.models.AdRequestInfo

/**
 * Fans out [IAdTracker] method calls to all applicable sub-trackers
 * based on feature-flag configuration.  The combination of active
 * trackers is determined by [MultiFormatAdsTrackingExperiment].
 */
class CompositeAdTracker @Inject constructor(
    private val videoAdTracker: VideoAdTracker,
    private val multiAdFormatTracker: MultiAdFormatTracker,
    private val multiFormatAdTrackingExperiment: MultiFormatAdsTrackingExperiment,
) : IAdTracker {

    /**
     * Returns the trackers enabled by the current feature-flag combination.
     */
    private fun getTrackers(): List<IAdTracker> {
        // A new list is built on every call, so a flag change is picked up by the next tracked
        // event without any reset step.
        val trackers = mutableListOf<IAdTracker>()
        if (multiFormatAdTrackingExperiment.shouldUseMultiAdFormatTracker()) {
            // The multi-format tracker is added first, so when both flags are on it receives each
            // event before the video tracker.
            trackers.add(multiAdFormatTracker)
        }
        if (multiFormatAdTrackingExperiment.shouldUseVideoAdTracker()) {
            trackers.add(videoAdTracker)
        }
        // With neither flag on the list is empty, and every event routed through it is silently
        // dropped.
        return trackers
    }

    /**
     * Filters [getTrackers] so that when both flags are enabled only
     * [VideoAdTracker] is returned.
     */
    private fun getTrackersBasedOnExperimentVariant(): List<IAdTracker> {
        // With both flags on, getTrackers gives [multiAdFormatTracker, videoAdTracker] and this
        // returns [videoAdTracker]. With only one flag on, the single-entry list passes through
        // unchanged, and with neither flag on the result is empty.
        val trackers = mutableListOf<IAdTracker>()
        // Both flags are re-read for each entry rather than once before the loop.
        getTrackers().forEach { adTracker ->
            if (multiFormatAdTrackingExperiment.shouldUseVideoAdTracker() &&
                multiFormatAdTrackingExperiment.shouldUseMultiAdFormatTracker()
            ) {
                if (adTracker is VideoAdTracker) {
                    trackers.add(adTracker)
                }
            } else {
                trackers.add(adTracker)
            }
        }
        return trackers
    }

    /**
     * Banner events use the unfiltered list, so with both flags on each banner dismiss is recorded
     * by both trackers.
     */
    override fun trackAdBannerDismiss(
        adRequestInfo: AdRequestInfo,
        creativeId: String,
    ) {
        getTrackers().forEach {
            it.trackAdBannerDismiss(adRequestInfo, creativeId)
        }
    }

    override fun trackAdBannerImpression(
        adRequestInfo: AdRequestInfo,
        creativeId: String,
    ) {
        getTrackers().forEach {
            it.trackAdBannerImpression(adRequestInfo, creativeId)
        }
    }

    /**
     * Client-side impression events go through the filtered list, so the multi-format tracker only
     * sees them when the video-tracker flag is off.
     */
    override fun trackAdClientImpression(adMetadata: AdMetadata) {
        getTrackersBasedOnExperimentVariant().forEach {
            it.trackAdClientImpression(adMetadata)
        }
    }

    override fun trackAdClientImpressionFake(adMetadata: AdMetadata) {
        getTrackersBasedOnExperimentVariant().forEach {
            it.trackAdClientImpressionFake(adMetadata)
        }
    }

    override fun trackAdClientPodCompletion(adMetadata: AdMetadata) {
        getTrackersBasedOnExperimentVariant().forEach {
            it.trackAdClientPodCompletion(adMetadata)
        }
    }

    /**
     * The urls argument is passed positionally to the parameter the interface names midroll, and
     * null is forwarded unchanged.
     */
    override fun trackAdClientPodStart(
        adMetadata: AdMetadata,
        urls: Set<String>?,
    ) {
        getTrackersBasedOnExperimentVariant().forEach {
            it.trackAdClientPodStart(adMetadata, urls)
        }
    }

    override fun trackAdClientQuartile(
        adMetadata: AdMetadata,
        adCompletionRate: CompletionRate,
    ) {
        getTrackersBasedOnExperimentVariant().forEach {
            it.trackAdClientQuartile(adMetadata, adCompletionRate)
        }
    }

    /**
     * Eligibility-check events take the narrower VideoAdRequestInfo and reach every enabled
     * tracker, including both trackers when both flags are on.
     */
    override fun trackAdEligibilityCheckRequest(adRequestInfo: AdRequestInfo.VideoAdRequestInfo) {
        getTrackers().forEach {
            it.trackAdEligibilityCheckRequest(adRequestInfo)
        }
    }

    override fun trackAdEligibilityCheckRequestError(
        adRequestInfo: AdRequestInfo.VideoAdRequestInfo,
        errorReason: String,
    ) {
        getTrackers().forEach {
            it.trackAdEligibilityCheckRequestError(adRequestInfo, errorReason)
        }
    }

    override fun trackAdEligibilityCheckRequestResponse(adRequestInfo: AdRequestInfo.VideoAdRequestInfo) {
        getTrackers().forEach {
            it.trackAdEligibilityCheckRequestResponse(adRequestInfo)
        }
    }

    /**
     * Opportunity start also uses the unfiltered list.
     */
    override fun trackAdOpportunityStart(
        adRequestInfo: AdRequestInfo.VideoAdRequestInfo,
        context: String,
    ) {
        getTrackers().forEach {
            it.trackAdOpportunityStart(adRequestInfo, context)
        }
    }

    /**
     * Served-impression counts use the filtered list, so with both flags on the count is reported
     * once, by the video tracker, rather than by each tracker.
     */
    override fun trackAdServedImpressions(
        adRequestInfo: AdRequestInfo,
        impressionCount: Int,
        midroll: Set<String>?,
    ) {
        getTrackersBasedOnExperimentVariant().forEach {
            it.trackAdServedImpressions(adRequestInfo, impressionCount, midroll)
        }
    }

    override fun trackVideoAdClick(
        adMetadata: AdMetadata,
        isFullscreen: Boolean,
    ) {
        getTrackers().forEach {
            it.trackVideoAdClick(adMetadata, isFullscreen)
        }
    }

    /**
     * Error events are never filtered, and the nullable metadata and message fields are forwarded
     * as received.
     */
    override fun trackVideoAdError(
        adRequestInfo: AdRequestInfo,
        adMetadata: AdMetadata?,
        errorCode: String?,
        errorMessage: String?,
        errorDetails: String?,
    ) {
        getTrackers().forEach {
            it.trackVideoAdError(adRequestInfo, adMetadata, errorCode, errorMessage, errorDetails)
        }
    }

    override fun trackVideoAdImpression(
        adMetadata: AdMetadata,
        hashedSuppliedOrUserId: Boolean,
    ) {
        getTrackers().forEach {
            it.trackVideoAdImpression(adMetadata, hashedSuppliedOrUserId)
        }
    }

    override fun trackVideoAdImpressionComplete(
        adMetadata: AdMetadata,
        completed: Boolean,
    ) {
        getTrackers().forEach {
            it.trackVideoAdImpressionComplete(adMetadata, completed)
        }
    }

    override fun trackVideoAdImpressionCompletionRate(
        adMetadata: AdMetadata,
        completionRate: CompletionRate,
    ) {
        getTrackers().forEach {
            it.trackVideoAdImpressionCompletionRate(adMetadata, completionRate)
        }
    }

    override fun trackVideoAdRelatedError(
        adRequestInfo: AdRequestInfo,
        context: String,
        reason: String?,
        errorMessage: String?,
    ) {
        getTrackers().forEach {
            it.trackVideoAdRelatedError(adRequestInfo, context, reason, errorMessage)
        }
    }

    override fun trackVideoAdRequest(adRequestInfo: AdRequestInfo) {
        getTrackers().forEach {
            it.trackVideoAdRequest(adRequestInfo)
        }
    }

    override fun trackVideoAdRequestDeclined(
        adRequestInfo: AdRequestInfo,
        blockedAdKinds: Set<VASTManagement.AdDeclineReason>,
    ) {
        getTrackers().forEach {
            it.trackVideoAdRequestDeclined(adRequestInfo, blockedAdKinds)
        }
    }

    override fun trackVideoAdRequestError(
        adRequestInfo: AdRequestInfo,
        livesLeft: String?,
        canRetry: String?,
        retryAfterSeconds: String?,
    ) {
        getTrackers().forEach {
            it.trackVideoAdRequestError(adRequestInfo, livesLeft, canRetry, retryAfterSeconds)
        }
    }

    override fun trackVideoAdRequestResponse(
        adRequestInfo: AdRequestInfo,
        duration: Int,
    ) {
        getTrackers().forEach {
            it.trackVideoAdRequestResponse(adRequestInfo, duration)
        }
    }

    override fun trackVideoAdRequestResponseEmpty(adRequestInfo: AdRequestInfo) {
        getTrackers().forEach {
            it.trackVideoAdRequestResponseEmpty(adRequestInfo)
        }
    }

    /**
     * Apart from served impressions, this is the only AdRequestInfo-based event routed through the
     * filtered list.
     */
    override fun trackVideoAdScheduled(adRequestInfo: AdRequestInfo) {
        getTrackersBasedOnExperimentVariant().forEach {
            it.trackVideoAdScheduled(adRequestInfo)
        }
    }
}
