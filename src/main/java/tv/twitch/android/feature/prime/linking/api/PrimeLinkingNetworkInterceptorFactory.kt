package tv.twitch.android.feature.prime.linking.api

import javax.inject.Inject
import javax.inject.Named
import okhttp3.Interceptor
import tv.twitch.android.network.analytics.NetworkStatsInterceptor
import tv.twitch.android.network.retrofit.UserAgentInterceptor

/**
 * The interceptors of the linking screen's gaming service client. That client gets no extras from
 * OkHttpClientFactory, so the user agent and network stats interceptors are added here, after the
 * one that signs each request with the Amazon account's access token.
 */
class PrimeLinkingNetworkInterceptorFactory @Inject constructor(
    @Named("AmazonAccessToken") private val amazonAccessToken: String,
    private val userAgentInterceptor: UserAgentInterceptor,
    private val networkStatsInterceptor: NetworkStatsInterceptor
) {
    fun createInterceptors(): List<Interceptor> {
        val accessTokenInterceptor = Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("Authorization", "Bearer $amazonAccessToken")
                    .build()
            )
        }
        return listOf(accessTokenInterceptor, userAgentInterceptor, networkStatsInterceptor)
    }
}
