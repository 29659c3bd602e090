/*
 * Sends a GET to a URL the caller supplies, completing without a body.
 */
package tv.twitch.android.shared.ads.tracking

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Url

interface PixelTrackingApi {
    @GET
    fun firePixelUrl(@Url pixelUrl: String): Completable
}
