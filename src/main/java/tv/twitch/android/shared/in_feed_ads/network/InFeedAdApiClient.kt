/*
 * Fetches in-feed ads from the ad edge service along two paths and records tracking events for
 * each outcome. requestInFeedAd goes through the browse display ad client and turns the Retrofit
 * Result into an optional DisplayAdInfo. requestMafInFeedAd goes through the in-feed ad client and
 * hands back the sealed AdEdgeResponse unchanged after tracking it. Both paths first ask a debug
 * override provider and, when it supplies a usable response, skip the network call entirely. The
 * live or clip value sent with each real request comes from the injected FeedLocation.
 */
package tv.twitch.android.shared.in_feed_ads.network

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.Single
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.shared.ad.edge.api.browse.BrowseDisplayAdEdgeApiClient
import tv.twitch.android.shared.ad.edge.api.feed.InFeedAdEdgeApiClient
import tv.twitch.android.shared.ads.debug.DisplayAdOverrideProvider
import tv.twitch.android.shared.ads.debug.InFeedAdOverrideProvider
import tv.twitch.android.shared.ads.models.InFeedAdContext
import tv.twitch.android.shared.ads.models.InFeedAdSlot
import tv.twitch.android.shared.ads.models.InFeedAdTrackingContext
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.models.display.DisplayAdType
import tv.twitch.android.shared.ads.models.edge.api.AdEdgeResponse
import tv.twitch.android.shared.ads.models.edge.api.AdjacentItem
import tv.twitch.android.shared.ads.models.edge.api.BrowseDisplayAdResponse
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedAdTracker
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedDisplayAdTracker
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.Optional

class InFeedAdApiClient @Inject constructor(
    private val displayAdOverrideProvider: DisplayAdOverrideProvider,
    private val gson: Gson,
    private val browseDisplayAdEdgeApiClient: BrowseDisplayAdEdgeApiClient,
    private val inFeedAdEdgeApiClient: InFeedAdEdgeApiClient,
    internal val inFeedDisplayAdTracker: InFeedDisplayAdTracker,
    internal val inFeedAdTracker: InFeedAdTracker,
    private val injectedFeedLocation: FeedLocation,
    private val inFeedAdOverrideProvider: InFeedAdOverrideProvider
) {
    /**
     * This method allows us to determine whether the ad is related to clips, or to live streams
     */
    private fun getVodType(): String {
        // The when has no else branch, so it must list every FeedLocation constant; adding a new
        // constant breaks compilation here until it is mapped to a VodType.
        return when (injectedFeedLocation) {
            FeedLocation.DISCOVER_CLIPS, FeedLocation.CLIPS_CATEGORY, FeedLocation.CLIPS_FOLLOWS -> VodType.CLIP.value
            FeedLocation.DISCOVER_LIVE, FeedLocation.LIVE_CATEGORY, FeedLocation.LIVE_FOLLOWS -> VodType.LIVE.value
        }
    }

    /**
     * Given a debug ad creative type, return an Ad Response object that can be used instead of a real ad response for testing and debugging
     */
    private fun maybeDeliverAdOverrideResponse(type: DisplayAdType): Single<Result<BrowseDisplayAdResponse>>? {
        // If we're using the debug override provider, return the ad response that's part of its state based on the provided ad type
        val adResponseOverride =
            when (type) {
                // Only MidFeed and FirstFeed have override slots; the other three types always
                // yield null here and so always reach the network.
                DisplayAdType.MidFeed -> displayAdOverrideProvider.midAdResponseCreativeOverride
                DisplayAdType.LeftThird, DisplayAdType.Headliner, DisplayAdType.Banner -> {
                    null
                }
                DisplayAdType.FirstFeed -> displayAdOverrideProvider.firstFeedAdResponseCreativeOverride
            }

        // Override JSON that throws JsonSyntaxException is discarded as null rather than rethrown,
        // so a malformed debug string falls back to a real request.
        val overrideAdResponseObject: BrowseDisplayAdResponse? =
            adResponseOverride?.let {
                try {
                    gson.fromJson(it, BrowseDisplayAdResponse::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }

        return overrideAdResponseObject?.let {
            // Response.success builds a 200 response, so requestInFeedAd treats the override
            // exactly like a real ad that came back with a body.
            Single.just(Result.response(Response.success(overrideAdResponseObject)))
        }
    }

    private fun requestBrowseDisplayAdFromAdEdge(
        adSessionId: String,
        adjacentItems: List<AdjacentItem>,
        type: DisplayAdType
    ): Single<Result<BrowseDisplayAdResponse>> {
        // A non-null Single from the override wins through the elvis operator; the edge client is
        // called only when no usable override exists.
        return maybeDeliverAdOverrideResponse(type)
            ?: browseDisplayAdEdgeApiClient.requestBrowseDisplayAdFromAdEdge(
                adSessionId,
                type,
                adjacentItems,
                getVodType()
            )
    }

    private fun requestInFeedAdFromAdEdge(
        adSessionId: String,
        adjacentItems: List<AdjacentItem>
    ): Single<AdEdgeResponse> {
        // This override is already an AdEdgeResponse, so no JSON parsing happens and any non-null
        // value replaces the request.
        return inFeedAdOverrideProvider.adOverrideResponse?.let {
            Single.just(it)
        } ?: inFeedAdEdgeApiClient.requestInFeedAdFromAdEdge(adSessionId, adjacentItems, getVodType())
    }

    fun requestInFeedAd(
        adSessionId: String,
        adjacentItems: List<AdjacentItem>,
        displayAdType: DisplayAdType
    ): Single<Optional<DisplayAdInfo>> {
        return requestBrowseDisplayAdFromAdEdge(adSessionId, adjacentItems, displayAdType)
            .map { result ->
                val response: Response<BrowseDisplayAdResponse>? = result.response()
                val adEdgeResponse: BrowseDisplayAdResponse? = result.response()?.body()
                val adContext = InFeedAdContext(adSessionId, displayAdType, adEdgeResponse)

                // The 204 check runs before the body check because a No Content reply carries no
                // body; it counts as a valid empty bid with a parse count of 0 rather than an
                // error.
                if (response?.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                    inFeedDisplayAdTracker.trackAdEdgeNoAdResponse(adContext)
                    inFeedDisplayAdTracker.trackBidParseSuccess(adContext, 0)
                    Optional.empty()
                } else if (!result.isError && adEdgeResponse != null) {
                    inFeedDisplayAdTracker.trackAdEgeRequestResponse(adContext)
                    inFeedDisplayAdTracker.trackBidParseSuccess(adContext, 1)
                    Optional.of(adEdgeResponse)
                } else {
                    // Reached for HTTP errors such as a 500, for a successful reply with a null
                    // body, and for transport failures held inside the Result; the status code is
                    // null when no response arrived.
                    inFeedDisplayAdTracker.trackAdEdgeRequestError(
                        adContext,
                        result.error()?.message ?: "unknown error",
                        response?.code()
                    )
                    Optional.empty()
                }
            }
            .doOnError { e ->
                inFeedDisplayAdTracker.trackAdEdgeRequestError(
                    InFeedAdContext(adSessionId, displayAdType),
                    e.message ?: "network error"
                )
            }
            .map {
                // Copies the edge response fields into DisplayAdInfo, taking the ad type from the
                // requested displayAdType rather than from the response; an empty Optional passes
                // straight through.
                val response = it.get()
                if (response != null) {
                    Optional.of(
                        DisplayAdInfo(
                            response.width,
                            response.height,
                            response.impressionUrl,
                            displayAdType,
                            0,
                            htmlContent = response.creativeHtml,
                            transparencyInfo = response.transparencyInfo,
                            adId = response.adId,
                            creativeId = response.creativeId,
                            creativeCfId = response.creativeCfId,
                            programId = response.programId
                        )
                    )
                } else Optional.empty()
            }
    }

    fun requestMafInFeedAd(
        adSessionId: String,
        adjacentItems: List<AdjacentItem>,
        inFeedAdSlot: InFeedAdSlot
    ): Single<AdEdgeResponse> {
        // The AdEdgeResponse is returned unchanged, and doOnSuccess only records tracking. The
        // error variants arrive here as successes, not as stream errors, so callers must inspect
        // the type themselves.
        return requestInFeedAdFromAdEdge(adSessionId, adjacentItems)
            .doOnSuccess { adEdgeResponse ->
                val adContext = InFeedAdTrackingContext.Requesting(adSessionId, inFeedAdSlot)
                when (adEdgeResponse) {
                    is AdEdgeResponse.OpenRtbDisplayAd -> {
                        inFeedAdTracker.trackBidParseSuccess(adContext, 1)
                        inFeedAdTracker.trackAdEgeRequestResponse(adContext)
                    }
                    is AdEdgeResponse.NoAdResponse -> {
                        inFeedAdTracker.trackBidParseSuccess(adContext, 0)
                        inFeedAdTracker.trackAdEdgeNoAdResponse(adContext)
                    }
                    is AdEdgeResponse.VastXml -> {
                        // A VAST response counts as a parsed bid but, unlike OpenRtbDisplayAd,
                        // records no request-response event; the VAST body is only logged.
                        Logger.d(LogTag.VIDEO_ADS, "mafs returned VAST: ${adEdgeResponse.vastString}")
                        inFeedAdTracker.trackBidParseSuccess(adContext, 1)
                    }
                    is AdEdgeResponse.RequestError.Error -> {
                        // Both error variants are tracked as errors without a bid parse count.
                        inFeedAdTracker.trackAdError(adContext, adEdgeResponse.errorMessage, adEdgeResponse.errorCode)
                    }
                    is AdEdgeResponse.RequestError.ParsingError -> {
                        inFeedAdTracker.trackAdParseError(adContext, adEdgeResponse.errorMessage, adEdgeResponse.errorCode)
                    }
                }
            }
            .doOnError { e ->
                inFeedAdTracker.trackAdEdgeRequestError(
                    inFeedAdContext = InFeedAdTrackingContext.Requesting(adSessionId, inFeedAdSlot),
                    errorMessage = e.message ?: "network error"
                )
            }
    }

    /**
     * The value string is what both edge clients receive as the vod type.
     */
    enum class VodType(val value: String) {
        LIVE("live"),
        CLIP("clip")
    }
}
