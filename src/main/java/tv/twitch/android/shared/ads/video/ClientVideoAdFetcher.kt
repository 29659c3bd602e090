/*
 * Fetches one client-side video ad pod and turns it into an AdFetchResult, reporting tracking
 * events along the way. fetchVast first picks a VAST source: a debug override XML string, an ad
 * pod already carried by a multi-ad-format request, or an ad tag URL built from the request. The
 * source is then downloaded and parsed, or wrapped as-is, under a single timeout. The parse result
 * is mapped to a pod, no-ad or error outcome. Failures are tracked at each stage but still reach
 * the subscriber as errors.
 */
package tv.twitch.android.shared.ads.video

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.ad.util.ClientAdSessionProperties
import tv.twitch.android.shared.ad.vast.parser.pub.VastParser
import tv.twitch.android.shared.ad.vast.parser.pub.VideoVastParseResult
import tv.twitch.android.shared.ads.R
import tv.twitch.android.shared.ads.debug.AdOverrideProvider
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.AdPod
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.models.sdk.AdSessionInitializer
import tv.twitch.android.shared.ads.models.sdk.errors.AppError
import tv.twitch.android.shared.ads.models.sdk.errors.PlaybackError
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.ads.tracking.ClientVideoAdTracker
import tv.twitch.android.shared.ads.tracking.TheatreAdTracker
import tv.twitch.android.shared.ads.vaes.VaesAdTagUrlBuilder
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

class ClientVideoAdFetcher @Inject constructor(
    private val clientAdSessionProperties: ClientAdSessionProperties,
    private val vastParser: VastParser,
    private val adTracker: TheatreAdTracker,
    private val adEventReporter: AdEventReporter,
    @Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>,
    private val adOverrideProvider: AdOverrideProvider,
    private val vaesAdTagUrlBuilder: VaesAdTagUrlBuilder,
    private val crashReporterUtil: CrashReporterUtil,
    private val clientVideoAdTracker: ClientVideoAdTracker
) {

    /**
     * Result of an ad fetch: an ad pod, no ads, or an error.
     */
    sealed class AdFetchResult {
        data class AdResponse(val adPod: AdPod) : AdFetchResult()
        /**
         * Used both for an explicit no-ad parse result and for a successful parse whose pod is
         * empty.
         */
        object NoAdResponse : AdFetchResult()
        object Error : AdFetchResult()
    }

    /**
     * The debug override wins over every request type; only without it does the request type
     * choose between a ready pod and a built ad tag URL.
     */
    private fun createAdSessionInitializer(info: AdRequestInfo): Single<out AdSessionInitializer> {
        // Asks the override for video only, never audio, since this fetcher handles video ads.
        val rawVast = adOverrideProvider.getRawVastStringFromAdOverride(shouldReturnVideo = true, shouldReturnAudio = false)
        // Tag url used to request VAST
        val singleAdTagUrl = if (rawVast != null) {
            // This is here for the case where we inject a VAST override from the debug menu and intercept the normal VAST request behavior
            Single.just(AdSessionInitializer.VastXml(rawVast))
        } else {
            // Multi-ad-format requests already carry their ad pod
            if (info is AdRequestInfo.MultiAdFormatRequestInfo) {
                Single.just(AdSessionInitializer.VastObject(info.adPod))
            } else {
                // The builder's Single result is mapped into a Url initializer that keeps the
                // country code alongside the tag URL.
                vaesAdTagUrlBuilder.buildAdTagUrlUrl(info).map {
                    AdSessionInitializer.Url(
                        url = it.buildAdTagURL(),
                        countryCode = it.countryCode
                    )
                }
            }
        }
        // doOnError only observes; the error still flows on to fetchVast, whose own doOnError
        // tracks it a second time as an ad request error with ERROR_UNKNOWN.
        return singleAdTagUrl.doOnError {
            crashReporterUtil.throwDebugAndLogProd(it, R.string.video_ad_ad_tag_error)
            clientVideoAdTracker.trackVideoAdRequestError(
                /* errorCode = */ -2,
                /* errorMessage = */ "create ad tag failure ${it.message}"
            )
        }
    }

    private fun fetchAndParseAd(
        initializer: AdSessionInitializer,
        info: AdRequestInfo
    ): Single<VideoVastParseResult> {

        // The timeout wraps whichever branch runs and is read in milliseconds; on expiry the
        // Single fails with TimeoutException, which fetchVast reports as a request timeout.
        return when(initializer) {
            is AdSessionInitializer.Url -> {
                Logger.d(LogTag.VIDEO_ADS, "fetching VAST from url: ${initializer.url}")
                vastParser
                    .downloadAndParseVideoAdVast(initializer.url)
                    .doOnSuccess { result -> trackClientInitiatedAdRequestResult(result, info) }
            }
            is AdSessionInitializer.VastXml -> {
                vastParser
                    .parseVideoAdVast(initializer.vast)
                    .doOnSuccess { result -> trackClientInitiatedAdRequestResult(result, info) }
            }
            is AdSessionInitializer.VastObject -> {
                // A pod from a multi-ad-format request skips parsing and request tracking and is
                // wrapped as a Success with empty error and extra lists.
                Single.just<VideoVastParseResult>(VideoVastParseResult.Success(initializer.adPod, emptyList(), emptyList()))
            }
        }.timeout(clientAdSessionProperties.initialVASTRequestTimeout, TimeUnit.MILLISECONDS)
    }

    /**
     * Called for every parse result in fetchVast, including successes, so any non-fatal
     * result.errors are passed on as well.
     */
    private fun reportVastErrors(result: VideoVastParseResult) {
        adTracker.trackFatalVastParsingErrors(result.errors, adEventReporter)
    }

    /**
     * Runs only for the URL and raw-XML branches, after a successful parse and before fetchVast
     * maps the result.
     */
    private fun trackClientInitiatedAdRequestResult(result: VideoVastParseResult, info: AdRequestInfo) {
        when (result) {
            is VideoVastParseResult.Error -> {
                // If there are no ads returned because of error, the prior VAST parsing fatal error will be tracked. Do nothing here
            }
            is VideoVastParseResult.Success -> {
                // An empty Success is tracked as an empty response and also dispatches
                // AdsNotAvailable; fetchVast maps the same case to NoAdResponse.
                if (result.adPod.isEmpty()) {
                    clientVideoAdTracker.trackAdRequestResponseEmpty()
                    adEventDispatcher.pushEvent(AdEvent.AdErrorEvent.AdsNotAvailable(info))
                } else {
                    val count = result.adPod.size
                    // Count comes from the pod size while ids come from a Set, so with 3 ads
                    // sharing 2 distinct ids the count is 3 but only 2 ids are sent.
                    val adIds: Set<String> = result.adPod.getAdIds()
                    clientVideoAdTracker.trackVideoAdRequestResponse(count)
                    clientVideoAdTracker.trackAdServedImpressions(count, adIds)
                }
            }
            is VideoVastParseResult.NoAdResponse -> {
                // Unlike an empty Success, a NoAdResponse result is tracked as a response of zero
                // ads and dispatches no AdsNotAvailable event.
                clientVideoAdTracker.trackVideoAdRequestResponse(0)
            }
        }
    }

    fun fetchVast(adRequestInfo: AdRequestInfo): Single<AdFetchResult> {

        return createAdSessionInitializer(adRequestInfo)
            .flatMap { initializer: AdSessionInitializer ->
                fetchAndParseAd(initializer, adRequestInfo)
            }
            .map { result: VideoVastParseResult ->
                reportVastErrors(result)
                when (result) {
                    is VideoVastParseResult.Error -> AdFetchResult.Error
                    is VideoVastParseResult.Success -> {
                        if (result.adPod.isEmpty()) {
                            AdFetchResult.NoAdResponse
                        } else {
                            AdFetchResult.AdResponse(result.adPod)
                        }
                    }
                    is VideoVastParseResult.NoAdResponse -> AdFetchResult.NoAdResponse
                }
            }.doOnError {
                // Only the timeout from fetchAndParseAd gets a specific code; every other failure,
                // including ad tag build errors, is tracked with ERROR_UNKNOWN and falls back to a
                // fixed message when it has none. The error is not swallowed, so subscribers
                // receive it rather than AdFetchResult.Error.
                if (it is TimeoutException) {
                    val error = PlaybackError.ERROR_AD_REQUEST_TIMEOUT
                    adTracker.trackAdRequestError(
                        errorMessage = error.errorName,
                        errorCode = error.errorCode
                    )
                } else {
                    adTracker.trackAdRequestError(
                        errorMessage = it.message ?: "unknown ad request error",
                        errorCode = AppError.ERROR_UNKNOWN.errorCode
                    )
                }
            }
    }

    companion object
}
