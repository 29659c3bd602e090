/*
 * Fetches a headliner display ad when the user is eligible and returns an empty Optional when
 * there is no ad to show. requestHeadlinerAd first reads one eligibility value. For Turbo users it
 * records a "turbo" decline and sends no request. For eligible users it calls the edge API, maps
 * an empty response to an empty Optional, and records request latency from a start time taken
 * before the call, on both success and error.
 */
package tv.twitch.android.shared.headliner.ads

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.shared.ad.edge.api.headliner.BrowseDisplayAdEligbilityChecker
import tv.twitch.android.shared.ad.edge.api.headliner.HeadlinerAdEdgeApiClient
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.models.edge.api.BrowseDisplayAdEligibilityCheck
import tv.twitch.android.shared.ads.tracking.headliner.HeadlinerAdTracker
import tv.twitch.android.shared.display.ads.measurement.DisplayAdMeasurementScriptInjector
import tv.twitch.android.shared.headliner.ads.tracking.HeadlinerAdLatencyTracker
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.Optional

class HeadlinerAdFetcher @Inject constructor(
    private val adEdgeApiClient: HeadlinerAdEdgeApiClient,
    private val browseDisplayAdEligbilityChecker: BrowseDisplayAdEligbilityChecker,
    private val headlinerAdTracker: HeadlinerAdTracker,
    private val headlinerAdLatencyTracker: HeadlinerAdLatencyTracker,
    private val coreDateUtil: CoreDateUtil,
    private val displayAdMeasurementScriptInjector: DisplayAdMeasurementScriptInjector,
) {

    // TODO: Implement OM SDK script injection
    internal fun maybeInjectOmSdkIntoResponse(displayAdInfo: DisplayAdInfo): Single<Optional<DisplayAdInfo>> {
        return Single.just(Optional.of(displayAdInfo))
    }

    fun requestHeadlinerAd(adSessionId: String): Single<Optional<DisplayAdInfo>> {

        // firstOrError takes only the first eligibility emission and turns the stream into a
        // Single, so a stream that completes without emitting makes the result fail with
        // NoSuchElementException.
        return browseDisplayAdEligbilityChecker.canShowBrowseDisplayAd().firstOrError().flatMap { browseDisplayAdEligibilityCheck ->
            when (browseDisplayAdEligibilityCheck) {
                BrowseDisplayAdEligibilityCheck.Ineligible.Turbo -> {
                    // The decline is recorded with reason "turbo", and callers get an empty
                    // Optional exactly as if no ad were returned.
                    headlinerAdTracker.trackAdRequestFormatDeclined("turbo")

                    return@flatMap Single.just(Optional.empty())
                }
                BrowseDisplayAdEligibilityCheck.Eligible -> {
                    // The start time is captured before the edge request, so the success and error
                    // paths both measure latency from the same point.
                    val startTimeMillis = coreDateUtil.currentTimeInMillis

                    // An edge response with no ad becomes an empty Optional rather than an error,
                    // so the success path reports a result of 0 for it.
                    return@flatMap adEdgeApiClient.requestBrowseDisplayAd(adSessionId)
                        .flatMap { displayAdOptional ->
                            displayAdOptional.get()?.let { displayAdInfo ->
                                maybeInjectOmSdkIntoResponse(displayAdInfo)
                            } ?: Single.just(Optional.empty())
                        }
                        .doOnSuccess { adOptional ->
                            headlinerAdLatencyTracker.trackAdRequestLatency(
                                startTimeMillis,
                                if (adOptional.isPresent) 1 else 0
                            )
                        }.doOnError {
                            // Failures are recorded with result 0, the same as an empty response;
                            // doOnError only observes the error, which still reaches the
                            // subscriber.
                            headlinerAdLatencyTracker.trackAdRequestLatency(startTimeMillis, 0)
                        }
                }
            }
        }
    }
}
