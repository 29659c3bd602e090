/*
 * Builds OkHttpClient instances for different backends from one shared recipe. Each public method
 * picks a timeout, an optional cookie jar, caller interceptors and a list of injected
 * interceptors, then passes them to buildOkHttpClient. That method picks one of three interceptor
 * layouts depending on which Cronet interceptor, if any, was passed. It then appends the
 * debug-only interceptors created in init and may install ErrorCatchingProxySelector based on
 * NetworkPreferences. The debug interceptors are created once per factory, so every client it
 * returns shares those same instances.
 */
package tv.twitch.android.network

import com.facebook.stetho.okhttp3.StethoInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.latency.injection.LatencyInterceptor
import tv.twitch.android.network.analytics.NetworkStatsInterceptor
import tv.twitch.android.network.clientintegrity.ClientIntegrityInterceptor
import tv.twitch.android.network.eventlistener.NetworkCallEventListenerFactory
import tv.twitch.android.network.graphql.AppSessionIdInterceptor
import tv.twitch.android.network.graphql.cronet.CronetInterceptor
import tv.twitch.android.network.retrofit.ApiRequestInterceptor
import tv.twitch.android.network.retrofit.CookieInterceptor
import tv.twitch.android.network.retrofit.NorvoMexForwardingInterceptor
import tv.twitch.android.network.retrofit.NetworkRequestTrackingInterceptor
import tv.twitch.android.network.retrofit.TwitchTrustedSessionInterceptor
import tv.twitch.android.network.retrofit.UserAgentInterceptor

@Singleton
class OkHttpClientFactory @Inject constructor(
    private val networkManager: NetworkManager,
    private val networkStatsInterceptor: NetworkStatsInterceptor,
    private val userAgentInterceptor: UserAgentInterceptor,
    private val networkPreferences: NetworkPreferences
) {
    /**
     * These are non-null only in debug configurations; buildOkHttpClient skips null entries, so
     * release clients carry none of them.
     */
    private val stethoInterceptor: StethoInterceptor?
    private val httpLoggingInterceptor: HttpLoggingInterceptor?
    private val latencyInterceptor: LatencyInterceptor?

    init {
        // The flag is read once here, and all three fields are set together, so either every debug
        // interceptor is present or none is.
        if (BuildConfigUtil.isDebugConfigEnabled) {
            stethoInterceptor = StethoInterceptor()
            httpLoggingInterceptor = HttpLoggingInterceptor().apply {
                // BODY level logs headers and bodies, so this header's value is hidden in the log
                // output.
                redactHeader("Trusted-Twitch-Session")
                level = HttpLoggingInterceptor.Level.BODY
            }
            latencyInterceptor = LatencyInterceptor.getInstance()
        } else {
            stethoInterceptor = null
            httpLoggingInterceptor = null
            latencyInterceptor = null
        }
    }

    /**
     * Arguments are positional and match buildOkHttpClient's first three parameters: timeout,
     * cookie jar, interceptors. No event listener factory is attached.
     */
    fun buildAdsPixelTrackingClient(
        interceptors: List<Interceptor> = emptyList(),
        cookieInterceptor: CookieInterceptor
    ): OkHttpClient {
        return buildOkHttpClient(
            DEFAULT_TIMEOUT_MS,
            cookieInterceptor,
            interceptors,
            extraInterceptors = listOf(userAgentInterceptor, networkStatsInterceptor),
            useEventListener = false
        )
    }

    /**
     * No cookie jar is set. If both Cronet interceptors are given, googleCronetInterceptor wins
     * because buildOkHttpClient checks it first.
     */
    fun createApolloClient(
        apiRequestInterceptor: ApiRequestInterceptor,
        appSessionIdInterceptor: AppSessionIdInterceptor,
        clientIntegrityInterceptor: ClientIntegrityInterceptor,
        twitchTrustedSessionInterceptor: TwitchTrustedSessionInterceptor,
        interceptors: List<Interceptor> = emptyList(),
        sslSocketFactory: SSLSocketFactory? = null,
        trustManager: X509TrustManager? = null,
        cronetInterceptor: CronetInterceptor? = null,
        googleCronetInterceptor: com.google.net.cronet.okhttptransport.CronetInterceptor? = null
    ): OkHttpClient {
        val hasCronet = cronetInterceptor != null || googleCronetInterceptor != null
        val extraInterceptors = mutableListOf(
            apiRequestInterceptor,
            appSessionIdInterceptor,
            clientIntegrityInterceptor,
            twitchTrustedSessionInterceptor,
            userAgentInterceptor
        )
        if (!hasCronet) {
            // Network stats are only collected for clients without a Cronet interceptor
            extraInterceptors.add(networkStatsInterceptor)
        }
        return buildOkHttpClient(
            timeoutMs = DEFAULT_TIMEOUT_MS,
            interceptors = interceptors,
            extraInterceptors = extraInterceptors,
            sslSocketFactory = sslSocketFactory,
            trustManager = trustManager,
            useEventListener = true,
            cronetInterceptor = cronetInterceptor,
            googleCronetInterceptor = googleCronetInterceptor
        )
    }

    /**
     * This matches createInterpolClient except that it omits twitchTrustedSessionInterceptor.
     */
    fun createClientIntegrityClient(
        apiRequestInterceptor: ApiRequestInterceptor,
        appSessionIdInterceptor: AppSessionIdInterceptor,
        cookieInterceptor: CookieInterceptor,
        networkRequestTrackingInterceptor: NetworkRequestTrackingInterceptor,
        norvoMexForwardingInterceptor: NorvoMexForwardingInterceptor
    ): OkHttpClient {
        return buildOkHttpClient(
            timeoutMs = DEFAULT_TIMEOUT_MS,
            cookieInterceptor = cookieInterceptor,
            extraInterceptors = listOf(
                apiRequestInterceptor,
                appSessionIdInterceptor,
                userAgentInterceptor,
                networkRequestTrackingInterceptor,
                networkStatsInterceptor,
                norvoMexForwardingInterceptor
            ),
            useEventListener = true
        )
    }

    /**
     * Create a standard OkHttpClient configured with the given interceptors
     */
    fun createDefaultClient(
        apiRequestInterceptor: ApiRequestInterceptor,
        cookieInterceptor: CookieInterceptor,
        networkRequestTrackingInterceptor: NetworkRequestTrackingInterceptor,
        interceptors: List<Interceptor> = emptyList(),
        sslSocketFactory: SSLSocketFactory? = null,
        trustManager: X509TrustManager? = null,
    ): OkHttpClient {
        // No Cronet interceptor is passed, so the fixed list becomes network interceptors, while
        // caller interceptors run earlier as application interceptors.
        return buildOkHttpClient(
            timeoutMs = DEFAULT_TIMEOUT_MS,
            cookieInterceptor = cookieInterceptor,
            interceptors = interceptors,
            extraInterceptors = listOf(
                apiRequestInterceptor,
                userAgentInterceptor,
                networkRequestTrackingInterceptor,
                networkStatsInterceptor
            ),
            sslSocketFactory = sslSocketFactory,
            trustManager = trustManager,
            useEventListener = true
        )
    }

    /**
     * This is createClientIntegrityClient's list plus twitchTrustedSessionInterceptor, placed
     * between network stats and the forwarding interceptor.
     */
    fun createInterpolClient(
        apiRequestInterceptor: ApiRequestInterceptor,
        appSessionIdInterceptor: AppSessionIdInterceptor,
        cookieInterceptor: CookieInterceptor,
        networkRequestTrackingInterceptor: NetworkRequestTrackingInterceptor,
        twitchTrustedSessionInterceptor: TwitchTrustedSessionInterceptor,
        norvoMexForwardingInterceptor: NorvoMexForwardingInterceptor
    ): OkHttpClient {
        return buildOkHttpClient(
            timeoutMs = DEFAULT_TIMEOUT_MS,
            cookieInterceptor = cookieInterceptor,
            extraInterceptors = listOf(
                apiRequestInterceptor,
                appSessionIdInterceptor,
                userAgentInterceptor,
                networkRequestTrackingInterceptor,
                networkStatsInterceptor,
                twitchTrustedSessionInterceptor,
                norvoMexForwardingInterceptor
            ),
            useEventListener = true
        )
    }

    /**
     * The client has no user agent, cookie jar or API interceptors; only network stats and any
     * debug interceptors are added.
     */
    fun createMediaLoadingClient(): OkHttpClient {
        return buildOkHttpClient(
            timeoutMs = DEFAULT_TIMEOUT_MS,
            extraInterceptors = listOf(networkStatsInterceptor),
            useEventListener = true
        )
    }

    /**
     * The client gets no injected interceptors at all, only the caller's list plus any debug ones.
     */
    fun createPrimeLinkingClient(
        interceptors: List<Interceptor>,
        sslSocketFactory: SSLSocketFactory? = null,
        trustManager: X509TrustManager? = null,
    ): OkHttpClient {
        return buildOkHttpClient(
            timeoutMs = DEFAULT_TIMEOUT_MS,
            interceptors = interceptors,
            sslSocketFactory = sslSocketFactory,
            trustManager = trustManager,
            useEventListener = false
        )
    }

    /**
     * This is the only client using SPADE_TIMEOUT_MS, which sets 30 seconds for each of connect,
     * read and write instead of 10.
     */
    fun createSpadeClient(): OkHttpClient {
        return buildOkHttpClient(
            timeoutMs = SPADE_TIMEOUT_MS,
            extraInterceptors = listOf(userAgentInterceptor),
            useEventListener = false
        )
    }

    fun createUsherClient(apiRequestInterceptor: ApiRequestInterceptor): OkHttpClient {
        return buildOkHttpClient(
            timeoutMs = DEFAULT_TIMEOUT_MS,
            extraInterceptors = listOf(
                apiRequestInterceptor,
                userAgentInterceptor,
                networkStatsInterceptor
            ),
            useEventListener = true
        )
    }

    /**
     * Each call creates a fresh Builder, so every returned client has its own connection pool and
     * dispatcher. The three timeouts apply separately, each 10000 ms by default, rather than as
     * one limit for the whole call.
     */
    private fun buildOkHttpClient(
        timeoutMs: Long,
        cookieInterceptor: CookieInterceptor? = null,
        interceptors: List<Interceptor> = emptyList(),
        extraInterceptors: List<Interceptor> = emptyList(),
        sslSocketFactory: SSLSocketFactory? = null,
        trustManager: X509TrustManager? = null,
        useEventListener: Boolean,
        cronetInterceptor: CronetInterceptor? = null,
        googleCronetInterceptor: com.google.net.cronet.okhttptransport.CronetInterceptor? = null
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .cache(null)
            .apply {
                // Both parts are required; if either is null, the pair is ignored and the default
                // TLS setup is used.
                if (sslSocketFactory != null && trustManager != null) {
                    sslSocketFactory(sslSocketFactory, trustManager)
                }
                // The cookie interceptor is installed as the cookie jar, not added to the
                // interceptor chain.
                cookieInterceptor?.let { cookieJar(it) }
                // Caller interceptors are added first in all three branches, so they run before
                // every extra interceptor.
                interceptors.forEach { addInterceptor(it) }
                // The request body is flushed before it reaches the Cronet interceptor
                if (googleCronetInterceptor != null) {
                    // For createApolloClient in a debug build, this yields api, app session,
                    // client integrity, trusted session, user agent, latency, flush, logging, then
                    // the Cronet interceptor. In release, latency and logging are null and
                    // skipped. Stetho is never added here, and useEventListener is not read in
                    // this branch.
                    val clientInterceptors: MutableList<Interceptor?> =
                        extraInterceptors.toMutableList()
                    clientInterceptors.add(latencyInterceptor)
                    clientInterceptors.add(FlushBodyInterceptor())
                    clientInterceptors.add(httpLoggingInterceptor)
                    // The Cronet interceptor is added last, so every other interceptor sees the
                    // request before Cronet handles it.
                    clientInterceptors.add(googleCronetInterceptor)
                    clientInterceptors.forEach {
                        if (it != null) {
                            addInterceptor(it)
                        }
                    }
                } else if (cronetInterceptor != null) {
                    // Cronet clients register everything as application interceptors, without Stetho
                    val clientInterceptors: MutableList<Interceptor?> =
                        extraInterceptors.toMutableList()
                    clientInterceptors.add(latencyInterceptor)
                    clientInterceptors.add(httpLoggingInterceptor)
                    clientInterceptors.add(cronetInterceptor)
                    clientInterceptors.forEach {
                        if (it != null) {
                            addInterceptor(it)
                        }
                    }

                    // Here the event listener factory is given to the Cronet interceptor instead
                    // of the OkHttp builder.
                    if (useEventListener && cronetInterceptor != null) {
                        cronetInterceptor.setEventListenerFactory(NetworkCallEventListenerFactory)
                    }
                } else {
                    // Without Cronet, the extras and debug interceptors become network
                    // interceptors. They run once per actual network attempt, including redirects
                    // and retries, and see the headers OkHttp adds.
                    val clientInterceptors: MutableList<Interceptor?> =
                        extraInterceptors.toMutableList()
                    clientInterceptors.apply {
                        add(stethoInterceptor)
                        add(latencyInterceptor)
                        add(httpLoggingInterceptor)
                    }
                    clientInterceptors.forEach {
                        if (it != null) {
                            addNetworkInterceptor(it)
                        }
                    }

                    if (useEventListener) {
                        eventListenerFactory(NetworkCallEventListenerFactory)
                    }
                }

                // The preference is read each time a client is built, so changing it affects only
                // clients built afterwards.
                if (networkPreferences.isEnableErrorCatchingProxySelector)
                    proxySelector(ErrorCatchingProxySelector(networkManager))
            }.build()
    }

    companion object {
        /**
         * 10000 ms, used by every client except the Spade one.
         */
        private val DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10)
        private val SPADE_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30)
    }
}
