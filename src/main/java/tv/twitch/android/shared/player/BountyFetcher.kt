/*
 * Fetches bounty tracking data for a stream and allows at most one request at a time. It does this
 * with the base fetcher's in-flight flag under a single fixed key.
 */
package tv.twitch.android.shared.player

import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.privacy.VendorConsent
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.shared.ads.pub.network.BountyApi

class BountyFetcher @Inject constructor(
    private val bountyApi: BountyApi
) : BaseFetcher<String, BountyApi.TrackingData>(RefreshPolicy.createAlwaysRefresh()) {
    private val TRACKING_URLS = "tracking_urls"

    fun getTrackingUrls(streamModel: StreamModel, vendorConsent: VendorConsent): Maybe<List<BountyApi.TrackingData>> {
        // A caller that arrives while a request is pending gets a Maybe that completes with no
        // data instead of a second network call.
        if (isRequestInFlight(TRACKING_URLS)) return Maybe.empty()
        setRequestInFlight(TRACKING_URLS, true)

        return bountyApi
            .getTrackingUrls(streamModel, vendorConsent)
            .toMaybe()
            .doFinally { setRequestInFlight(TRACKING_URLS, false) }
    }
}
