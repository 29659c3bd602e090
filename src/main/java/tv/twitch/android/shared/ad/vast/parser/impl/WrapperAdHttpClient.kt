/*
 * Fetches VAST documents from wrapper tag URIs as plain strings, using the ads OkHttp client, and
 * builds the Retrofit service on first use.
 */
package tv.twitch.android.shared.ad.vast.parser.impl

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import tv.twitch.android.network.retrofit.StringConverterFactory

class WrapperAdHttpClient @Inject constructor(
    @Named("adsClient") private val okhttpClient: OkHttpClient
) {

    private val wrapperAdApi: WrapperAdApi by lazy {
        // Retrofit requires a base URL, but the @Url argument replaces it with each absolute tag
        // URI. createAsync runs the calls on OkHttp's own dispatcher threads.
        val builder = Retrofit.Builder()
            .client(okhttpClient)
            .baseUrl("https://twitch.tv")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(StringConverterFactory.create())

        builder.build().create(WrapperAdApi::class.java)
    }

    fun requestAd(url: String): Single<String> {
        return wrapperAdApi.getAdFromWrapperUrl(url)
    }
}
