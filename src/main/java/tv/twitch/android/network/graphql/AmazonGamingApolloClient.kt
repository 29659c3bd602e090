/*
 * Apollo client for one fixed GraphQL endpoint that sends requests over the supplied OkHttpClient.
 * It uses the base class's in-memory normalized cache and id-based cache keys. The constructor is
 * internal, so other modules build it through create.
 */
package tv.twitch.android.network.graphql

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.normalizedCache
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.apollographql.apollo3.network.okHttpClient
import io.reactivex.subjects.PublishSubject
import okhttp3.OkHttpClient
import tv.twitch.android.network.GlobalChallengeGatesEvent
import tv.twitch.android.network.GlobalNetworkErrorEvent

class AmazonGamingApolloClient internal constructor(
    okHttpClient: OkHttpClient,
    errorEventPublishSubject: PublishSubject<GlobalNetworkErrorEvent>,
    challengeGatesEventPublishSubject: PublishSubject<GlobalChallengeGatesEvent>,
) : BaseApolloClient(errorEventPublishSubject, challengeGatesEventPublishSubject) {
    /**
     * This runs during construction. Base-class properties are initialized first, so cacheFactory
     * and resolver are already set. The server URL (mock or real) is chosen once here and stays
     * fixed for this client.
     */
    override val client: ApolloClient = ApolloClient.Builder().apply {
        networkTransport(
            HttpNetworkTransport.Builder()
                .serverUrl(performingGqlServerUrl())
                .okHttpClient(okHttpClient)
                .build()
        )
        normalizedCache(cacheFactory, cacheResolver = resolver)
        // This is applied last, after the transport and cache have been configured on the builder.
        GqlInspector.attachIfEnabled(this)
    }.build()

    /**
     * This is a getter over a constant rather than a stored field, so it already returns the URL
     * while the client property is still being initialized.
     */
    override val realGraphQlServerUrl: String
        get() = AMAZON_GAMING_GRAPHQL_URL

    companion object {
        private const val AMAZON_GAMING_GRAPHQL_URL = "https://gaming.amazon.com/graphql"

        /**
         * Forwards the arguments unchanged to the internal constructor.
         */
        fun create(
            okHttpClient: OkHttpClient,
            errorEventPublishSubject: PublishSubject<GlobalNetworkErrorEvent>,
            challengeGatesEventPublishSubject: PublishSubject<GlobalChallengeGatesEvent>,
        ): AmazonGamingApolloClient {
            return AmazonGamingApolloClient(
                okHttpClient,
                errorEventPublishSubject,
                challengeGatesEventPublishSubject
            )
        }
    }
}
