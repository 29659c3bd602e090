/*
 * Shared base for Apollo clients. It keeps the error and challenge-gate event subjects, an
 * in-memory cache configuration and an id-based cache key resolver. Subclasses supply the
 * ApolloClient and the real server URL. performingGqlServerUrl picks a mock URL instead while
 * GraphQL mocking is on. asFlow runs the apolloCallPreparation hook before each request is
 * executed.
 */
package tv.twitch.android.network.graphql

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Executable
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.cache.normalized.api.CacheKey
import com.apollographql.apollo3.cache.normalized.api.CacheKeyResolver
import com.apollographql.apollo3.cache.normalized.api.MemoryCacheFactory
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.network.GlobalChallengeGatesEvent
import tv.twitch.android.network.GlobalNetworkErrorEvent
import tv.twitch.android.network.NetworkUtil

abstract class BaseApolloClient internal constructor(
    val errorEventPublishSubject: PublishSubject<GlobalNetworkErrorEvent>,
    val challengeGatesEventPublishSubject: PublishSubject<GlobalChallengeGatesEvent>
) {
    /**
     * The cache is capped at 10 * 1024 = 10240 bytes, and entries expire after 5 minutes, which is
     * 300000 ms.
     */
    protected val cacheFactory: MemoryCacheFactory = MemoryCacheFactory(
        maxSizeBytes = 10 * 1024,
        expireAfterMillis = TimeUnit.MINUTES.toMillis(5)
    )
    protected val resolver: CacheKeyResolver = object : CacheKeyResolver() {
        // A field whose "id" argument resolves to a non-empty string gets a key made of its leaf
        // type name and that id. For example, id "123" on a User field gives a key built from
        // "User" and "123". A null or empty id returns null.
        override fun cacheKeyForField(field: CompiledField, variables: Executable.Variables): CacheKey? =
            (field.resolveArgument("id", variables) as String?)
                ?.takeIf { it.isNotEmpty() }
                ?.let { id ->
                    CacheKey(field.type.leafType().name, id)
                }
    }

    /**
     * The default does nothing. Subclasses can override it to run work before every call.
     */
    protected open fun apolloCallPreparation() {}

    fun <D : Operation.Data> asFlow(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
        // The hook runs each time asFlow is called, before the flow is created, not when the flow
        // is collected.
        apolloCallPreparation()
        return client.executeAsFlow(request)
    }

    open fun onAppStop() {}

    protected abstract val realGraphQlServerUrl: String

    /**
     * The mocking flag is read on every call, so the result can change at runtime.
     */
    fun performingGqlServerUrl(): String {
        return if (NetworkUtil.isMockingGql()) BuildConfigUtil.getMockGqlServerUrl() else realGraphQlServerUrl
    }

    protected abstract val client: ApolloClient

    companion object
}
