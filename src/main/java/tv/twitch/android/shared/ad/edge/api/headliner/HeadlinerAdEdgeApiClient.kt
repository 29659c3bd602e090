/*
 * Fetches a headliner display ad for an ad session and converts it into DisplayAdInfo. When a
 * debug override JSON is set and parses, it replaces the network call. Otherwise the request goes
 * to the browse ad edge client with type Headliner. The result is classified as no ad (204), an ad
 * (successful body) or an error, and each case is reported to the headliner tracker. The body is
 * then mapped into DisplayAdInfo, or an empty Optional is returned.
 */
package tv.twitch.android.shared.ad.edge.api.headliner

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Single
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import tv.twitch.android.shared.ad.edge.api.browse.BrowseDisplayAdEdgeApiClient
import tv.twitch.android.shared.ads.debug.DisplayAdOverrideProvider
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.models.display.DisplayAdType
import tv.twitch.android.shared.ads.models.edge.api.BrowseDisplayAdResponse
import tv.twitch.android.shared.ads.tracking.headliner.HeadlinerAdTracker
import tv.twitch.android.util.Optional
import javax.inject.Inject

class HeadlinerAdEdgeApiClient @Inject constructor(
    private val displayAdOverrideProvider: DisplayAdOverrideProvider,
    private val gson: Gson,
    private val headlinerAdTracker: HeadlinerAdTracker,
    private val browseDisplayAdEdgeApiClient: BrowseDisplayAdEdgeApiClient
) {

    // Returns a canned response parsed from the debug override, or null when none is set or it fails to parse
    private fun maybeDeliverAdOverrideResponse(): Single<Result<BrowseDisplayAdResponse>>? =
        displayAdOverrideProvider.headlinerAdResponseCreativeOverride
            ?.let {
                // Malformed override JSON is swallowed here, so the caller falls back to the real
                // request instead of failing.
                try {
                    gson.fromJson(it, BrowseDisplayAdResponse::class.java)
                } catch (_: JsonSyntaxException) {
                    null
                }
            }
            ?.let {
                // Wrapped as a successful Retrofit response so the override goes through the same
                // status and body checks as network results.
                Single.just(Result.response(Response.success(it)))
            }

    private fun requestBrowseDisplayAdFromAdEdge(
        adSessionId: String
    ): Single<Result<BrowseDisplayAdResponse>> =
        maybeDeliverAdOverrideResponse()
            ?: browseDisplayAdEdgeApiClient.requestBrowseDisplayAdFromAdEdge(
                adSessionId = adSessionId,
                displayAdType = DisplayAdType.Headliner
            )

    fun requestBrowseDisplayAd(adSessionId: String): Single<Optional<DisplayAdInfo>> =
        requestBrowseDisplayAdFromAdEdge(adSessionId = adSessionId)
            .map { result ->
                val statusCode = result.response()?.code()
                val response = result.response()?.body()
                when {
                    // Checked first so a 204, which has no body, is counted as no ad with a bid
                    // count of 0 rather than falling into the error branch.
                    statusCode == 204 -> {
                        headlinerAdTracker.trackAdEdgeNoAdResponse()
                        headlinerAdTracker.trackBidParseSuccess(0)
                        Optional.empty()
                    }
                    // A Result that holds a response is not an error, so this branch hinges on a
                    // non-null body, which Retrofit supplies only for successful status codes.
                    !result.isError && response != null -> {
                        headlinerAdTracker.trackAdEdgeRequestResponse(response)
                        headlinerAdTracker.trackBidParseSuccess(1)
                        Optional.of(response)
                    }

                    else -> {
                        // Reached for network-level errors and for responses without a body;
                        // non-2xx responses carry no Result error, so they report the fallback
                        // text.
                        headlinerAdTracker.trackAdEdgeRequestError(result.error()?.message ?: "unknown error")
                        Optional.empty()
                    }
                }
            }
            .doOnError { headlinerAdTracker.trackAdEdgeRequestError(it.message ?: "network error") }
            .map { optional ->
                optional.get()?.run {
                    // Response fields are copied positionally into DisplayAdInfo, with the ad type
                    // fixed to Headliner.
                    Optional.of(
                        DisplayAdInfo(
                            width,
                            height,
                            impressionUrl,
                            DisplayAdType.Headliner,
                            0,
                            creativeHtml,
                            adId,
                            creativeId,
                            creativeCfId,
                            programId,
                            transparencyInfo
                        )
                    )
                } ?: Optional.empty()
            }
}
