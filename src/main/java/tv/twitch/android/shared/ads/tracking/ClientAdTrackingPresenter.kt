/*
 * Listens to ad events, each paired with a global-allowed flag from the comscore gating provider,
 * and forwards each relevant event to an IAdTracker call. The subscription starts in init, so
 * tracking begins as soon as the presenter is built. The only state is the metadata of the ad that
 * is playing now: playback start sets it and playback completion clears it, so video errors can be
 * tied to that ad. Completion-rate events drive impression, quartile and completion tracking, and
 * playback start and completion drive pod start and pod completion.
 */
package tv.twitch.android.shared.ads.tracking

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.AdMetadata
import tv.twitch.android.shared.ads.models.vast.AdSystem
import tv.twitch.android.shared.privacy.ComscoreVendorGatingProvider

/**
 * The constructor parameters are not stored as fields; the subscription captures adTracker and
 * passes it to trackEvent.
 */
class ClientAdTrackingPresenter @Inject constructor(
    @Named("adEventsFlowable") adEventFlowable: Flowable<AdEvent>,
    comScoreVendorGatingProvider: ComscoreVendorGatingProvider,
    adTracker: IAdTracker,
) : BasePresenter() {
    /**
     * Set between AdPlaybackStarted and AdPlaybackCompleted; outside that window a VideoAdError is
     * reported with null metadata.
     */
    private var currentAdMetadata : AdMetadata? = null

    init {
        // The global-allowed flag is used only by the Start and Finish impression calls.
        comScoreVendorGatingProvider.combineWithAdEvents(adEventFlowable)
            .directSubscribe { (isGlobalAllowed, adEvent) ->
                trackEvent(adEvent, isGlobalAllowed, adTracker)
            }
    }

    private fun trackEvent(adEvent: AdEvent, isGlobalAllowed: Boolean, adTracker: IAdTracker) {
        when (adEvent) {
            is AdEvent.AdFetchEvent.VideoAdRequestResponse -> {
                adTracker.trackVideoAdRequestResponse(adEvent.adRequestInfo, adEvent.adCount)
            }
            is AdEvent.AdErrorEvent.AdsNotAvailable -> {
                adTracker.trackVideoAdRequestResponseEmpty(adEvent.adRequestInfo)
            }
            is AdEvent.AdFetchEvent.AdResponseParsedAndValidated -> {
                adTracker.trackAdServedImpressions(
                    adRequestInfo = adEvent.adRequestInfo,
                    impressionCount = adEvent.adCount,
                    midroll = adEvent.adIds
                )
            }
            is AdEvent.AdErrorEvent.VideoAdError -> {
                adTracker.trackVideoAdError(
                    adRequestInfo = adEvent.adRequestInfo,
                    adMetadata = currentAdMetadata,
                    errorCode = adEvent.adErrorCode,
                    errorMessage = adEvent.adErrorType,
                    errorDetails = adEvent.errorMessage
                )
            }
            is AdEvent.AdErrorEvent.AdRequestError -> {
                adTracker.trackVideoAdRequestError(adEvent.adRequestInfo, adEvent.code, adEvent.type, adEvent.description)
            }
            is AdEvent.ClientSide.AdCompletionRate -> {
                // Every completion rate is first reported in general terms; the when below adds
                // calls for specific rates, and any other rate adds nothing.
                adTracker.trackVideoAdImpressionCompletionRate(
                    adEvent.adMetadata,
                    adEvent.completionRate,
                )
                when(adEvent.completionRate){
                    // Start records the impression and then a client impression, which goes to the
                    // fake variant for fake ad systems.
                    CompletionRate.Start -> {
                        adTracker.trackVideoAdImpression(
                            adEvent.adMetadata,
                            isGlobalAllowed
                        )
                        trackAdClientImpression(adTracker, adEvent.adMetadata)
                    }
                    CompletionRate.FirstQuartile -> adTracker.trackAdClientQuartile(
                        adEvent.adMetadata,
                        adEvent.completionRate
                    )
                    CompletionRate.Midpoint -> adTracker.trackAdClientQuartile(
                        adEvent.adMetadata,
                        adEvent.completionRate
                    )
                    CompletionRate.ThirdQuartile -> adTracker.trackAdClientQuartile(
                        adEvent.adMetadata,
                        adEvent.completionRate
                    )
                    // Finish reports completion before the final quartile call.
                    CompletionRate.Finish -> {
                        adTracker.trackVideoAdImpressionComplete(adEvent.adMetadata, isGlobalAllowed)
                        adTracker.trackAdClientQuartile(
                            adEvent.adMetadata,
                            adEvent.completionRate
                        )
                    }
                    else -> {}
                }
            }
            is AdEvent.ClientSide.AdPlaybackStarted -> {
                currentAdMetadata = adEvent.adMetadata
                // The current metadata changes for every ad, but pod start is tracked only for the
                // first ad in a pod.
                if(adEvent.adMetadata.isFirstAdInPod()) {
                    adTracker.trackAdClientPodStart(adEvent.adMetadata, adEvent.adIds)
                }
            }
            is AdEvent.ClientSide.AdPlaybackCompleted -> {
                currentAdMetadata = null
                if(adEvent.adMetadata.isLastAdInPod()) {
                    adTracker.trackAdClientPodCompletion(adEvent.adMetadata)
                }
            }
            is AdEvent.ClientSide.AdClickThrough -> {
                adTracker.trackVideoAdClick(adEvent.adMetadata, adEvent.isAppInstallAd)
            }
            else -> {}
        }
    }

    /**
     * Routes by ad system, so fake ads are counted apart from real ones.
     */
    private fun trackAdClientImpression(adTracker: IAdTracker, adMetadata: AdMetadata) {
        if (adMetadata.adSystem is AdSystem.Fake) {
            adTracker.trackAdClientImpressionFake(adMetadata)
        } else {
            adTracker.trackAdClientImpression(adMetadata)
        }
    }
}
