/*
 * Builds up to three Apollo GraphQL clients that differ only in their OkHttp transport, and picks
 * one on each read of `client` from the Cronet experiment flags. Each client is created lazily the
 * first time it is selected, so a Cronet OkHttp getter is invoked only if its experiment ever
 * selects it. Every client uses the same server URL, normalized cache and resolver, and is built
 * the same way apart from how batching is wired. The companion resolves the GraphQL URL, honouring
 * a debug domain override, and checks whether a URL targets GraphQL.
 */
package tv.twitch.android.network.graphql

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.http.BatchingHttpInterceptor
import io.reactivex.subjects.PublishSubject
import okhttp3.OkHttpClient
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.network.GlobalChallengeGatesEvent
import tv.twitch.android.network.GlobalNetworkErrorEvent
import tv.twitch.android.network.NetworkUtil
import tv.twitch.android.network.graphql.cronet.CronetExperimentProvider
import tv.twitch.android.preferences.SharedPrefsUtil

class TwitchApolloClient(
    okHttpClient: OkHttpClient,
    errorEventPublishSubject: PublishSubject<GlobalNetworkErrorEvent>,
    challengeGatesEventPublishSubject: PublishSubject<GlobalChallengeGatesEvent>,
    private val shouldEnableGqlCloudflareBotScoreTracking: Boolean,
    cronetTwitchOkHttpClientGetter: () -> OkHttpClient,
    cronetGoogleOkHttpClientGetter: () -> OkHttpClient,
    private val cronetExperimentProvider: CronetExperimentProvider
) : BaseApolloClient(errorEventPublishSubject, challengeGatesEventPublishSubject) {

    /**
     * Built on first read; after that the same instance is returned for the life of this object.
     */
    private val standardClient by lazy {
        createClient(okHttpClient)
    }
    private val cronetTwitchClient by lazy {
        createClient(cronetTwitchOkHttpClientGetter.invoke())
    }
    private val cronetGoogleClient by lazy {
        // Only this client sets shouldInterceptBatchedRequest, so it batches through an explicitly
        // added BatchingHttpInterceptor instead of httpBatching().
        createClient(cronetGoogleOkHttpClientGetter.invoke(), shouldInterceptBatchedRequest = true)
    }

    /**
     * Interceptors are added in order: the optional inspector, then the bot-score interceptor when
     * enabled. When GQL is mocked, batching and automatic persisted queries are both turned off.
     */
    private fun createClient(client: OkHttpClient, shouldInterceptBatchedRequest: Boolean = false): ApolloClient {
        return ApolloClient.Builder().apply {
            serverUrl(performingGqlServerUrl())
            normalizedCache(cacheFactory, cacheResolver = resolver)
            GqlInspector.attachIfEnabled(this)
            if (shouldEnableGqlCloudflareBotScoreTracking) {
                addInterceptor(GqlCloudflareBotScoreInterceptor)
            }
            httpEngine(DefaultHttpEngine(client))
            // Mocked runs must not batch, so canBeBatched is false and the block below is skipped.
            canBeBatched(!NetworkUtil.isMockingGql())
            if (!NetworkUtil.isMockingGql()) {
                if (!shouldInterceptBatchedRequest) {
                    httpBatching()
                } else {
                    addHttpInterceptor(BatchingHttpInterceptor())
                    canBeBatched(true)
                }
            }
            // Hashed and full queries are both sent with POST, and automatic persisted queries are
            // enabled unless GQL is mocked.
            autoPersistedQueries(
                HttpMethod.Post,
                HttpMethod.Post,
                !NetworkUtil.isMockingGql()
            )
        }.build()
    }

    /**
     * Evaluated on every read, so a flag change takes effect on the next call. The Twitch flag
     * wins when both are true, e.g. twitch=false, google=true yields cronetGoogleClient.
     */
    override val client: ApolloClient
        get() = when {
        cronetExperimentProvider.useTwitchCronetInterceptor() -> cronetTwitchClient
        cronetExperimentProvider.useGoogleCronetInterceptor() -> cronetGoogleClient
        else -> standardClient
    }

    override val realGraphQlServerUrl: String
        get() = getGraphQLUrl()

    companion object {
        fun create(
            okHttpClient: OkHttpClient,
            errorEventPublishSubject: PublishSubject<GlobalNetworkErrorEvent>,
            challengeGatesEventPublishSubject: PublishSubject<GlobalChallengeGatesEvent>,
            shouldEnableGqlCloudflareBotScoreTracking: Boolean,
            cronetTwitchOkHttpClientGetter: () -> OkHttpClient,
            cronetGoogleOkHttpClientGetter: () -> OkHttpClient,
            cronetExperimentProvider: CronetExperimentProvider
        ) = TwitchApolloClient(
            okHttpClient = okHttpClient,
            errorEventPublishSubject = errorEventPublishSubject,
            challengeGatesEventPublishSubject = challengeGatesEventPublishSubject,
            shouldEnableGqlCloudflareBotScoreTracking = shouldEnableGqlCloudflareBotScoreTracking,
            cronetTwitchOkHttpClientGetter = cronetTwitchOkHttpClientGetter,
            cronetGoogleOkHttpClientGetter = cronetGoogleOkHttpClientGetter,
            cronetExperimentProvider = cronetExperimentProvider
        )

        fun getGraphQLUrl() = if (BuildConfigUtil.isDebugConfigEnabled()) {
            "https://" +
                SharedPrefsUtil.getDebugPrefs(ApplicationContext.getInstance().context)
                    .getString(
                                "customGqlDomain",
                                BuildConfigUtil.getGqlDomain()
                            ) + "/gql"
        } else {
            "https://${BuildConfigUtil.getGqlDomain()}/gql"
        }

        // Substring match, so a URL with extra path or query text after "/gql" still counts; a
        // second fixed edge URL is also accepted.
        fun isValidGraphQlUrl(url: String) = url.contains(getGraphQLUrl()) ||
            url.contains("https://api-edge.example/gql")
    }
}
