/*
 * Declares fetching tracking data for a stream and vendor consent, then firing each returned URL
 * as its own Completable.
 */
package tv.twitch.android.shared.ads.pub.network

import io.reactivex.Completable
import io.reactivex.Single
import tv.twitch.android.models.privacy.VendorConsent
import tv.twitch.android.models.streams.StreamModel

interface BountyApi {
    fun getTrackingUrls(
        streamModel: StreamModel,
        vendorConsent: VendorConsent
    ): Single<List<TrackingData>>

    /**
     * Fires one of the tracking URLs that getTrackingUrls gave.
     */
    fun fireTrackingUrl(url: String): Completable

    class TrackingData(
        val origin: String,
        val service: String,
        val type: String,
        val url: String,
        val minTimeWatchedForBountyCompletion: Int
    ) {
        /**
         * Joins origin and minimum watch time with no separator, so origin "x" with 30 gives
         * "x30"; entries differing only in service, type or URL share an id.
         */
        val id: String = "${origin}${minTimeWatchedForBountyCompletion}"
    }
}
