/*
 * Fires SureStream tracking URLs as bodiless POST requests through a service built from the
 * injected Retrofit instance. The @Url parameter lets each call pass its full tracking URL, and
 * the Completable is returned unchanged, so the request runs when the caller subscribes.
 */
package tv.twitch.android.shared.ads.surestream

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Retrofit
import retrofit2.http.POST
import retrofit2.http.Url

class SureStreamTrackingApi @Inject constructor(@Named("krakenRetrofit") retrofit: Retrofit) {

    private val service: SureStreamTrackingService = retrofit.create(SureStreamTrackingService::class.java)

    fun fireTrackingUrl(url: String): Completable {
        return service.fireTrackingUrl(url)
    }

    private interface SureStreamTrackingService {
        @POST
        fun fireTrackingUrl(@Url url: String): Completable
    }
}
