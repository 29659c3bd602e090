/*
 * Adds any injected HTTP headers to each Apollo request, then reports that request's lifecycle to
 * an Rx subject. All events share one Request snapshot built from the operation. A Fetch is sent
 * first, then a Response or EmptyResponse for each emitted response. A Completed is sent when the
 * flow ends, and a Failed when it throws.
 */
package tv.twitch.android.network.graphql

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.variables
import com.apollographql.apollo3.cache.normalized.isFromCache
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import io.reactivex.subjects.Subject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import okhttp3.Headers

class GqlInspectionApolloInterceptor(
    private val gqlInspectionEventSubject: Subject<GqlInspectionEvent>,
    private val injectedHeaders: Headers?,
) : ApolloInterceptor {

    /**
     * Headers are only added when injectedHeaders is non-null; otherwise the original request is
     * passed down the chain unchanged.
     */
    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> =
        chain.proceed(
            injectedHeaders?.let { headers ->
                request.newBuilder().apply {
                    // Every name/value pair of the Headers is added to the new request, in order.
                    headers.forEach { addHttpHeader(it.first, it.second) }
                }.build()
            } ?: request
        )
            .run {
                // Variables are read with empty custom scalar adapters, so the map holds the
                // operation's values without custom scalar conversion.
                val inspectionEventRequest = GqlInspectionEvent.Request(
                    id = request.requestUuid.toString(),
                    name = request.operation.name(),
                    query = request.operation.document(),
                    variables = request.operation.variables(CustomScalarAdapters.Empty).valueMap,
                )
                // Fetch is sent as soon as intercept is called, before the returned flow is
                // collected.
                val startFetch = GqlInspectionEvent.Fetch(inspectionEventRequest, System.currentTimeMillis())
                gqlInspectionEventSubject.onNext(startFetch)
                onEach {
                    gqlInspectionEventSubject.onNext(
                        if (it.data == null) {
                            // A response with null data, for example one carrying only errors, is
                            // reported without a source or body.
                            GqlInspectionEvent.EmptyResponse(inspectionEventRequest, System.currentTimeMillis())
                        } else {
                            GqlInspectionEvent.Response(
                                request = inspectionEventRequest,
                                timestamp = System.currentTimeMillis(),
                                source = if (it.isFromCache) GqlInspectionEvent.Source.CACHE else GqlInspectionEvent.Source.NETWORK,
                                response = it.data.toString(),
                            )
                        }
                    )
                }
                    .onCompletion {
                        // This runs on normal completion and also when upstream throws, because
                        // onCompletion sits before catch. A failing request therefore reports
                        // Completed and then Failed.
                        gqlInspectionEventSubject.onNext(
                            GqlInspectionEvent.Completed(inspectionEventRequest, System.currentTimeMillis())
                        )
                    }
                    .catch {
                        gqlInspectionEventSubject.onNext(
                            GqlInspectionEvent.Failed(inspectionEventRequest, System.currentTimeMillis(), apolloException = it)
                        )
                        // Rethrowing keeps the failure visible to the collector, since the event
                        // only observes it.
                        throw it
                    }
            }
}
