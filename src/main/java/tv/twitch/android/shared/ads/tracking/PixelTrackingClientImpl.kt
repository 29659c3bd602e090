/*
 * Fires tracking pixels with a GET through the OkHttp client named adsClient. The Retrofit service
 * is built lazily on the first trackPixel call. An absolute pixel URL replaces the fixed base URL,
 * and createAsync enqueues each request asynchronously.
 */
package tv.twitch.android.shared.ads.tracking

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import tv.twitch.android.shared.ads.pub.PixelTrackingClient

class PixelTrackingClientImpl @Inject constructor(
    @Named("adsClient") private val okhttpClient: OkHttpClient
) : PixelTrackingClient {

    private val pixelTrackingApi: PixelTrackingApi by lazy {
        Retrofit.Builder()
            .client(okhttpClient)
            .baseUrl("https://twitch.tv")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .build()
            .create(PixelTrackingApi::class.java)
    }

    /**
     * Nothing is sent until the returned Completable is subscribed.
     */
    override fun trackPixel(url: String): Completable {
        return pixelTrackingApi.firePixelUrl(url)
    }

}
