/*
 * Builds the app's shared network stack for Dagger: OkHttpClientFactory supplies OkHttp clients
 * with different interceptor sets, and these are wrapped in Retrofit instances or a GraphQL Apollo
 * client, each told apart by a @Named qualifier. One Gson instance feeds every Gson converter, and
 * one GlobalNetworkErrorEvent subject is handed to each retry call adapter and to the Apollo
 * client. The "apiDomain" and "usherHost" strings fall back to build defaults unless debug config
 * is enabled and a debug preference overrides them. The Apollo and Usher providers install
 * Conscrypt before building their clients, so their TLS setup can use it on older Android
 * versions.
 */
package tv.twitch.android.network.dagger

import android.content.SharedPreferences
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject
import java.security.Security
import javax.inject.Named
import javax.inject.Singleton
import kotlin.random.Random
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.network.GlobalChallengeGatesEvent
import tv.twitch.android.network.GlobalNetworkErrorEvent
import tv.twitch.android.network.NetworkUtil
import tv.twitch.android.network.OkHttpClientFactory
import tv.twitch.android.network.OkHttpManager
import tv.twitch.android.network.R
import tv.twitch.android.network.clientintegrity.ClientIntegrityInterceptor
import tv.twitch.android.network.graphql.AppSessionIdInterceptor
import tv.twitch.android.network.graphql.BaseApolloClient
import tv.twitch.android.network.graphql.MockServerInterceptor
import tv.twitch.android.network.graphql.TwitchApolloClient
import tv.twitch.android.network.graphql.cronet.CronetEngineFactory
import tv.twitch.android.network.graphql.cronet.CronetExperimentProvider
import tv.twitch.android.network.graphql.cronet.CronetInterceptor
import tv.twitch.android.network.retrofit.ApiRequestInterceptor
import tv.twitch.android.network.retrofit.CookieInterceptor
import tv.twitch.android.network.retrofit.NorvoMexForwardingInterceptor
import tv.twitch.android.network.retrofit.NetworkRequestTrackingInterceptor
import tv.twitch.android.network.retrofit.nullOnEmptyConverterFactory
import tv.twitch.android.network.retrofit.RetryCallAdapterFactory
import tv.twitch.android.network.retrofit.StringConverterFactory
import tv.twitch.android.network.retrofit.TwitchTrustedSessionInterceptor
import tv.twitch.android.network.websocket.okhttp.OkHttpWebSocketEngine

/**
 * Module class that declares an object that will be provided to Dagger.
 */
@Module
abstract class CoreNetworkModule {

    /**
     * The module class is abstract and never instantiated, so its provider functions sit in the
     * companion object, where Dagger can call them without a module instance.
     */
    companion object {

        /**
         * Unscoped, but it returns Kotlin's default Random object rather than a new seeded
         * instance, so every injection site shares the same generator.
         */
        @Provides
        fun provideRandomJitterProvider(): Random {
            return Random
        }

        /**
         * One singleton client carrying the API request, cookie and tracking interceptors; the
         * ingest and kraken Retrofit instances both receive this same client instance, so they
         * share its connection pool and interceptors.
         */
        @Provides
        @Named("defaultClient")
        @Singleton
        fun provideDefaultOkHttpClient(
            factory: OkHttpClientFactory,
            apiRequestInterceptor: ApiRequestInterceptor,
            cookieInterceptor: CookieInterceptor,
            networkRequestTrackingInterceptor: NetworkRequestTrackingInterceptor
        ): OkHttpClient {
            return factory.createDefaultClient(
                apiRequestInterceptor,
                cookieInterceptor,
                networkRequestTrackingInterceptor,
            )
        }

        /**
         * No call adapter or converter factories are added, so Spade service methods are limited
         * to Retrofit's built-in Call type and its default body types.
         */
        @Provides
        @Named("spadeRetrofit")
        @Singleton
        fun provideSpadeRetrofit(factory: OkHttpClientFactory): Retrofit {
            return Retrofit.Builder()
                .baseUrl("https://spade.twitch.tv")
                .client(factory.createSpadeClient())
                .build()
        }

        /**
         * The base URL ends in "/" because Retrofit requires this when the base has a path, so
         * relative endpoints resolve under /api/v2/; createAsync makes RxJava calls run through
         * OkHttp's asynchronous enqueue instead of blocking the subscribing thread.
         */
        @Provides
        @Named("ingestRetrofit")
        @Singleton
        fun provideIngestRetrofit(
            @Named("defaultClient") defaultOkHttpClient: OkHttpClient,
            gson: Gson
        ): Retrofit {
            return Retrofit.Builder()
                .baseUrl("https://ingest.twitch.tv/api/v2/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(defaultOkHttpClient)
                .build()
        }

        /**
         * Unlike the default client, this one is built with no interceptors passed from this
         * module.
         */
        @Provides
        @Named("mediaLoadingClient")
        @Singleton
        fun provideMediaLoadingOkHttpClient(
            factory: OkHttpClientFactory
        ): OkHttpClient {
            return factory.createMediaLoadingClient()
        }

        @Provides
        @Named("krakenRetrofit")
        @Singleton
        fun provideKrakenRetrofit(
            @Named("defaultClient") defaultOkHttpClient: OkHttpClient,
            @Named("apiDomain") apiDomain: String,
            globalNetworkErrorPublishSubject: PublishSubject<GlobalNetworkErrorEvent>,
            gson: Gson
        ): Retrofit {
            return Retrofit.Builder()
                .baseUrl("https://$apiDomain")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addCallAdapterFactory(RetryCallAdapterFactory(globalNetworkErrorPublishSubject))
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(defaultOkHttpClient)
                .build()
        }

        @Provides
        @Named("interpolRetrofit")
        @Singleton
        fun provideInterpolRetrofit(
            factory: OkHttpClientFactory,
            apiRequestInterceptor: ApiRequestInterceptor,
            appSessionIdInterceptor: AppSessionIdInterceptor,
            cookieInterceptor: CookieInterceptor,
            networkRequestTrackingInterceptor: NetworkRequestTrackingInterceptor,
            globalNetworkErrorPublishSubject: PublishSubject<GlobalNetworkErrorEvent>,
            gson: Gson,
            buildConfig: IBuildConfig,
            norvoMexForwardingInterceptor: NorvoMexForwardingInterceptor
        ): Retrofit {
            // The mocking flag chooses the client and the base URL together, returned as a Pair
            // and destructured, so a mock client is never paired with the real host.
            val (interpolClient, host) = when (NetworkUtil.isMockingPassportApi()) {
                true -> {
                    // The mock client gets the default client's interceptors plus a
                    // MockServerInterceptor given the real Passport URL, while the base URL below
                    // points at the mock endpoint.
                    val client = factory.createDefaultClient(
                        apiRequestInterceptor,
                        cookieInterceptor,
                        networkRequestTrackingInterceptor,
                        listOf(MockServerInterceptor("https://passport.twitch.tv"))
                    )

                    client to "https://${BuildConfigUtil.mockServerEndpoint}/"
                }
                false -> {

                    // The real Interpol client adds the session ID, trusted-session and
                    // NorvoMex interceptors, which the mock path does not have.
                    // Trusted-session handling here applies only to paths matching "/integrity".
                    val client = factory.createInterpolClient(
                        apiRequestInterceptor,
                        appSessionIdInterceptor,
                        cookieInterceptor,
                        networkRequestTrackingInterceptor,
                        TwitchTrustedSessionInterceptor(
                            buildConfig,
                            Regex("/integrity")
                        ),
                        norvoMexForwardingInterceptor
                    )
                    client to "https://passport.twitch.tv"
                }
            }

            // Retry handling and the null-on-empty converter apply to both the mock and the real
            // client, because both share this builder.
            return Retrofit.Builder()
                .client(interpolClient)
                .baseUrl(host)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addCallAdapterFactory(RetryCallAdapterFactory(globalNetworkErrorPublishSubject))
                .addConverterFactory(nullOnEmptyConverterFactory) // this should come before the GsonConverterFactory
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
        }

        /**
         * A single TwitchTrustedSessionInterceptor is shared by the default client and both Cronet
         * client getters. The Cronet clients are built inside lambdas, so they are created only if
         * TwitchApolloClient invokes them, and each invocation goes back to the factory.
         */
        @Provides
        @Named("apolloGqlClient")
        @Singleton
        fun provideApolloGqlOkHttpClient(
            factory: OkHttpClientFactory,
            buildConfig: IBuildConfig,
            apiRequestInterceptor: ApiRequestInterceptor,
            appSessionIdInterceptor: AppSessionIdInterceptor,
            globalNetworkErrorPublishSubject: PublishSubject<GlobalNetworkErrorEvent>,
            globalChallengeGatesPublishSubject: PublishSubject<GlobalChallengeGatesEvent>,
            @Named("gqlCloudflareBotScoreTracking")
            cronetApolloClientEnabledOrErrored: Boolean,
            cronetInterceptor: CronetInterceptor,
            cronetEngineFactory: CronetEngineFactory,
            cronetExperimentProvider: CronetExperimentProvider,
            clientIntegrityInterceptor: ClientIntegrityInterceptor
        ): TwitchApolloClient {
            // Runs before any client is built so that TLS objects created afterwards find
            // Conscrypt first in the provider list.
            maybeSetConscryptAsFirstProvider()
            // ".*" matches every path, unlike the Interpol client, where only paths matching
            // "/integrity" are covered.
            val twitchTrustedSessionInterceptor = TwitchTrustedSessionInterceptor(
                buildConfig,
                Regex(".*")
            )
            // In mock mode the same interceptors are used, plus a MockServerInterceptor given the
            // real GraphQL URL.
            val defaultClient = if (NetworkUtil.isMockingGql()) {
                factory.createApolloClient(
                    apiRequestInterceptor,
                    appSessionIdInterceptor,
                    clientIntegrityInterceptor,
                    twitchTrustedSessionInterceptor,
                    interceptors = listOf(MockServerInterceptor(TwitchApolloClient.getGraphQLUrl())),
                )
            } else {
                factory.createApolloClient(
                    apiRequestInterceptor,
                    appSessionIdInterceptor,
                    clientIntegrityInterceptor,
                    twitchTrustedSessionInterceptor
                )
            }

            // The Boolean injected under "gqlCloudflareBotScoreTracking" is passed through
            // unchanged as shouldEnableGqlCloudflareBotScoreTracking.
            return TwitchApolloClient.create(
                okHttpClient = defaultClient,
                errorEventPublishSubject = globalNetworkErrorPublishSubject,
                challengeGatesEventPublishSubject = globalChallengeGatesPublishSubject,
                shouldEnableGqlCloudflareBotScoreTracking = cronetApolloClientEnabledOrErrored,
                cronetTwitchOkHttpClientGetter = {
                    factory.createApolloClient(
                        apiRequestInterceptor,
                        appSessionIdInterceptor,
                        clientIntegrityInterceptor,
                        twitchTrustedSessionInterceptor,
                        cronetInterceptor = cronetInterceptor
                    )
                },
                cronetGoogleOkHttpClientGetter = {
                    factory.createApolloClient(
                        apiRequestInterceptor,
                        appSessionIdInterceptor,
                        clientIntegrityInterceptor,
                        twitchTrustedSessionInterceptor,
                        googleCronetInterceptor = com.google.net.cronet.okhttptransport.CronetInterceptor.newBuilder(
                            cronetEngineFactory.getCronetEngine()
                        ).build()
                    )
                },
                cronetExperimentProvider = cronetExperimentProvider
            )
        }

        /**
         * Binds the same singleton instance to BaseApolloClient, so code injecting either type
         * receives one shared object.
         */
        @Provides
        @Singleton
        fun provideBaseApolloClient(@Named("apolloGqlClient") apolloGqlClient: TwitchApolloClient): BaseApolloClient = apolloGqlClient

        /**
         * Usher's client is built from the API request interceptor alone; the base URL is used
         * exactly as the "usherHost" provider returns it.
         */
        @Provides
        @Named("usherRetrofit")
        @Singleton
        fun provideUsherRetrofit(
            factory: OkHttpClientFactory,
            apiRequestInterceptor: ApiRequestInterceptor,
            @Named(value = "usherHost") usherHost: String,
            globalNetworkErrorPublishSubject: PublishSubject<GlobalNetworkErrorEvent>,
            gson: Gson
        ): Retrofit {
            // Repeats the Conscrypt installation in case this provider runs before the Apollo one;
            // a second call does nothing new, because insertProviderAt skips a provider name that
            // is already installed.
            maybeSetConscryptAsFirstProvider()
            return Retrofit.Builder()
                .client(factory.createUsherClient(apiRequestInterceptor))
                .baseUrl(usherHost)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addCallAdapterFactory(RetryCallAdapterFactory(globalNetworkErrorPublishSubject))
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
        }

        /**
         * Unscoped, so it is re-evaluated for each injection, but the singleton kraken Retrofit
         * reads it only once. With debug config enabled and no "customApiDomain" set, getString
         * returns null and the build's apiDomain is used; release configs never read the
         * preference.
         */
        @Provides
        @Named("apiDomain")
        fun provideApiDomain(
            buildConfigUtil: BuildConfigUtil,
            @Named("debugPrefs") debugPrefs: SharedPreferences
        ): String {
            return if (buildConfigUtil.isDebugConfigEnabled) {
                debugPrefs.getString("customApiDomain", null) ?: buildConfigUtil.apiDomain
            } else {
                buildConfigUtil.apiDomain
            }
        }

        /**
         * The single Gson instance comes from OkHttpManager, so every Retrofit here uses the same
         * serialization setup.
         */
        @Provides
        @Singleton
        fun provideGson(): Gson {
            return OkHttpManager.getGsonInstance()
        }

        @Provides
        @Named(value = "usherHost")
        fun provideUsherHost(
            buildConfigUtil: BuildConfigUtil,
            @Named("debugPrefs") debugPrefs: SharedPreferences
        ): String {
            val URL: String = "https://usher.ttvnw.net"
            return if (buildConfigUtil.isDebugConfigEnabled) {
                // A missing preference gives null, which falls back to the default Usher URL; an
                // empty string is not null and is returned unchanged.
                var serverSpecified = debugPrefs.getString("customUsherDomain", null)
                if (serverSpecified == null) {
                    serverSpecified = URL
                }
                serverSpecified
            } else URL
        }

        /**
         * Targets the GraphQL domain, but unlike the Interpol Retrofit it adds no
         * RetryCallAdapterFactory, so these calls do not go through that retry adapter or publish
         * to the global error subject.
         */
        @Provides
        @Named("clientIntegrityRetrofit")
        @Singleton
        fun provideClientIntegrityRetrofit(
            factory: OkHttpClientFactory,
            apiRequestInterceptor: ApiRequestInterceptor,
            appSessionIdInterceptor: AppSessionIdInterceptor,
            cookieInterceptor: CookieInterceptor,
            networkRequestTrackingInterceptor: NetworkRequestTrackingInterceptor,
            gson: Gson,
            norvoMexForwardingInterceptor: NorvoMexForwardingInterceptor
        ): Retrofit {
            val clientIntegrityClient = factory.createClientIntegrityClient(
                apiRequestInterceptor,
                appSessionIdInterceptor,
                cookieInterceptor,
                networkRequestTrackingInterceptor,
                norvoMexForwardingInterceptor
            )

            return Retrofit.Builder()
                .client(clientIntegrityClient)
                .baseUrl("https://${BuildConfigUtil.getGqlDomain()}")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(nullOnEmptyConverterFactory) // this should come before the GsonConverterFactory
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
        }

        /**
         * Unscoped and unqualified apart from its name; it passes through the engine's default
         * open timeout.
         */
        @Provides
        @Named("okHttpWebSocketOpenTimeout")
        fun provideOkHttpWebSocketOpenTimeout(): Long = OkHttpWebSocketEngine.DEFAULT_OPEN_TIMEOUT

        /**
         * Built with only the cookie interceptor, so ad pixel requests skip the API request and
         * tracking interceptors.
         */
        @Provides
        @Named("adsClient")
        @Singleton
        fun provideAdsOkHttpClient(factory: OkHttpClientFactory, cookieInterceptor: CookieInterceptor): OkHttpClient {
            return factory.buildAdsPixelTrackingClient(cookieInterceptor = cookieInterceptor)
        }

        /**
         * Installs Conscrypt as the preferred security provider on devices below Android Q.
         */
        private fun maybeSetConscryptAsFirstProvider() {
            // Devices on Android Q or later return here without changing the provider list.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                return
            }

            try {
                val conscryptProvider = org.conscrypt.Conscrypt.newProvider()
                // Position 1 is the highest priority, so Conscrypt is consulted before the
                // platform's own providers.
                Security.insertProviderAt(conscryptProvider, 1)
            } catch (e: Throwable) {
                CrashReporterUtil.logNonFatalException(e, R.string.failed_to_set_conscrypt_as_first_security_provider)
            }
        }
    }
}
