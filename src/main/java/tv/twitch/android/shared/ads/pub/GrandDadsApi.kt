package tv.twitch.android.shared.ads.pub

import io.reactivex.Single
import tv.twitch.android.shared.ads.models.AdRequestInfo

/**
 * The request token ties each GrandDads response to one ad break, so responses should be matched
 * to the break that asked.
 */
interface GrandDadsApi {
    /**
     * Send a GrandDads ad context request to get a GrandDads token and whether or not
     * the ad request should be declined.
     *
     * @param appState the current state of the player
     * @param videoAdRequestInfo the request info for the video ad
     * @param requestToken the request token for the current ad break, identifying the ad break
     *                     the GrandDads context belongs to.
     */
    fun shouldDeclineAds(
        appState: GrandDadsFetcherAppState,
        videoAdRequestInfo: AdRequestInfo.VideoAdRequestInfo,
        requestToken: String
    ): Single<GrandDadsResponse>
}
