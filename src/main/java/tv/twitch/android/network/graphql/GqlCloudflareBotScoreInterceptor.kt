/*
 * Apollo interceptor that passes every response through unchanged and reports the "requestID" and
 * "v" response extensions as CloudflareBotScoreEvent objects. Because it is a singleton object,
 * every client that installs it feeds the same subject. Consumers subscribe through
 * observerCloudflareBotScoreEvent.
 */
package tv.twitch.android.network.graphql

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import tv.twitch.android.network.analytics.CloudflareBotScoreEvent
import tv.twitch.android.util.NullableUtils

object GqlCloudflareBotScoreInterceptor : ApolloInterceptor {
    /**
     * Because this is a PublishSubject, subscribers receive only events emitted after they
     * subscribe. Nothing is replayed.
     */
    private val cloudflareBotScoreSubject: PublishSubject<CloudflareBotScoreEvent> = PublishSubject.create()

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        // onEach runs only while the returned flow is collected. A key missing from the extensions
        // map reads as null.
        return chain.proceed(request)
            .onEach { response ->
                NullableUtils.ifNotNull(
                    response.extensions["requestID"],
                    response.extensions["v"]
                ) { requestId, botScore ->
                    cloudflareBotScoreSubject.onNext(CloudflareBotScoreEvent(requestId, botScore))
                }
            }
    }

    /**
     * The subject is returned typed as Observable, so callers can subscribe but cannot push
     * events.
     */
    fun observerCloudflareBotScoreEvent(): Observable<CloudflareBotScoreEvent> {
        return cloudflareBotScoreSubject
    }
}
