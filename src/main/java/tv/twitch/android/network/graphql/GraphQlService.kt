/*
 * Runs Apollo GraphQL queries and mutations as RxJava Singles, turning each response into a
 * transformed value plus the edge latency read from the response extensions. Public entry points
 * build an ApolloRequest and hand it to singleForRequest. That method maps the Apollo flow: a
 * challenge extension throws TwitchChallengeThrowable, GraphQL errors throw unless allowed, and
 * data goes through the caller's transformer. Failures are logged, HTTP errors are published on
 * the client's error subject, and challenge errors go to maybeHandleClientChallenge, which may run
 * the request again after an integrity token is fetched. Callers can add exponentialBackoff(3) on
 * top, or use the callback-based query and mutate.
 */
package tv.twitch.android.network.graphql

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.exception.ApolloHttpException
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import tv.twitch.android.network.GlobalChallengeGatesEvent
import tv.twitch.android.network.GlobalNetworkErrorEvent
import tv.twitch.android.network.clientintegrity.ClientIntegrityTokenManager
import tv.twitch.android.network.clientintegrity.ClientIntegrityTracker
import tv.twitch.android.network.exponentialBackoff
import tv.twitch.android.network.retrofit.ChaosModeHelper
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.async
import tv.twitch.android.util.then
import javax.inject.Inject

/**
 * The publish subjects on apolloClient carry the global challenge-gate and network-error events
 * emitted here, so subscribers of those subjects see events from every request made through this
 * service.
 */
class GraphQlService @Inject constructor(
    @JvmField internal val apolloClient: BaseApolloClient,
    private val clientIntegrityTokenManager: ClientIntegrityTokenManager,
    private val clientIntegrityTracker: ClientIntegrityTracker,
    private val gson: Gson
) {

    companion object {
        /**
         * Forwards its arguments unchanged to the injected constructor, for callers that build the
         * service by hand.
         */
        fun create(
            apolloOkHttpClient: BaseApolloClient,
            clientIntegrityTokenManager: ClientIntegrityTokenManager,
            clientIntegrityTracker: ClientIntegrityTracker,
            gson: Gson
        ): GraphQlService {
            return GraphQlService(apolloOkHttpClient, clientIntegrityTokenManager, clientIntegrityTracker, gson)
        }
    }

    /**
     * Handles client challenge errors: challenge gates are published as events, and integrity
     * challenges are retried with [single] once a client integrity token has been obtained.
     * All other errors are passed through.
     */
    private fun <T : Any> maybeHandleClientChallenge(
        single: Single<TwitchGqlResponse<T>>,
        e: Throwable
    ): Single<TwitchGqlResponse<T>> {
        // Challenge gates are only reported, never retried, so this branch always ends in
        // Single.error(e).
        return if (e is TwitchChallengeThrowable &&
            e.challengeType == "challenge-gates"
        ) {
            if (e.challengeKind == "outright-deny") {
                apolloClient.challengeGatesEventPublishSubject.onNext(GlobalChallengeGatesEvent.OutrightDeny)
                Single.error(e)
            } else {
                // A gate event is published only when NullableUtils.ifNotNull accepts kind, id and
                // operation; either way the request still fails with the original error.
                NullableUtils.ifNotNull(
                    e.challengeKind,
                    e.challengeId,
                    e.operation
                ) { challengeKind, challengeId, operationName ->
                    apolloClient.challengeGatesEventPublishSubject.onNext(
                        GlobalChallengeGatesEvent.Event(
                            challengeKind, challengeId, operationName
                        )
                    )
                }
                Single.error(e)
            }
        } else if (e is TwitchChallengeThrowable) {
            // Every non-gate challenge is recorded as REQUIRED before its type decides whether it
            // is handled.
            clientIntegrityTracker.trackChallengeFlow(
                type = ClientIntegrityTracker.ChallengeFlowType.REQUIRED,
                operation = e.operation,
                requestId = e.requestId,
                challengeType = e.challengeType
            )
            when (e.challengeType) {
                "integrity" -> {
                    // For integrity challenges the token Single runs first, and single is returned
                    // from the then-block, so the request is subscribed again only after a token
                    // was obtained.
                    clientIntegrityTokenManager
                        .getClientIntegrityTokenSingle(e)
                        .then {
                            clientIntegrityTracker.trackChallengeFlow(
                                type = ClientIntegrityTracker.ChallengeFlowType.COMPLETE,
                                operation = e.operation,
                                requestId = e.requestId,
                                challengeType = e.challengeType
                            )
                            single
                        }
                        .onErrorResumeNext { throwable ->
                            if (throwable is TwitchChallengeThrowable) {
                                // single is the bare request without this handler, so a second
                                // challenge on the retry is not handled again; it is tracked as
                                // RETRY_FAILED and rethrown as a copy with isRetry set to true.
                                clientIntegrityTracker.trackChallengeFlow(
                                    type = ClientIntegrityTracker.ChallengeFlowType.RETRY_FAILED,
                                    operation = throwable.operation,
                                    requestId = throwable.requestId,
                                    challengeType = throwable.challengeType
                                )
                                Single.error(throwable.copy(isRetry = true))
                            } else {
                                Single.error(throwable)
                            }
                        }
                }
                else -> {
                    // Challenge types other than "integrity", including the empty type used when
                    // the extension could not be parsed, are tracked as NOT_HANDLED and fail
                    // unchanged.
                    clientIntegrityTracker.trackChallengeFlow(
                        type = ClientIntegrityTracker.ChallengeFlowType.NOT_HANDLED,
                        operation = e.operation,
                        requestId = e.requestId,
                        challengeType = e.challengeType
                    )
                    Single.error(e)
                }
            }
        } else {
            // Errors that are not challenges pass through unchanged.
            Single.error(e)
        }
    }

    /**
     * Walks the cause chain from e and publishes at most one event, for the first
     * ApolloHttpException found; the retry fields are fixed at 1 of 1 with no retry codes.
     */
    private fun maybePropagateGlobalNetworkError(e: Throwable?, queryName: String) {
        var itr: Throwable? = e
        while (itr != null) {
            (itr as? ApolloHttpException)?.let { apolloHttpException ->
                apolloClient.errorEventPublishSubject.onNext(
                    GlobalNetworkErrorEvent(
                        url = apolloClient.performingGqlServerUrl() + "/" + queryName,
                        responseCode = apolloHttpException.statusCode,
                        currentRetry = 1,
                        maxRetries = 1,
                        retryCodes = setOf()
                    )
                )
                // Returning here stops a nested HTTP exception deeper in the chain from producing
                // a second event.
                return
            }
            itr = itr.cause
        }
    }

    /**
     * Malformed JSON is logged and yields null, and the caller then falls back to an empty
     * challenge type with no kind or id.
     */
    private fun parseChallengeExtension(serializedExtensionChallenge: String): ChallengeExtensionModel? {
        return try {
            gson.fromJson(serializedExtensionChallenge, ChallengeExtensionModel::class.java)
        } catch (e: JsonParseException) {
            Logger.e("Error parsing JSON from GraphQL challenge extension: $serializedExtensionChallenge", e)
            null
        }
    }

    /**
     * Builds a cold Single for one request: each subscription collects the Apollo flow again,
     * which is what lets the challenge handler re-run the request by resubscribing.
     */
    private fun <D : Operation.Data, R : Any> singleForRequest(
        queryName: String,
        request: ApolloRequest<D>,
        transformer: (D) -> R?,
        allowGqlErrors: Boolean
    ): Single<TwitchGqlResponse<R>> {
        val observable = apolloClient.asFlow(request)
            .map { response: ApolloResponse<D> ->
                if (response.extensions.containsKey("challenge")) {
                    // The challenge check comes before the error check, so a response that has
                    // both a challenge and GraphQL errors fails as a challenge.
                    parseChallengeExtension(
                        serializedExtensionChallenge = response.extensions["challenge"].toString()
                    ).let { extensionModel ->
                        val operationName = response.extensions["operationName"].toString()
                        // A missing extension key gives the string "null", because Kotlin's
                        // toString on a null value returns "null".
                        val requestId = response.extensions["requestID"].toString()
                        // When parsing fails, the type is "", which maybeHandleClientChallenge
                        // treats as not handled.
                        val type = extensionModel?.type.orEmpty()
                        val error = GraphQlErrorsException(queryName, response)
                        // "120" gives 120, while a missing key ("null") or a non-integer such as
                        // "120.5" gives null.
                        val edgeLatency = response.extensions["durationMilliseconds"].toString().toIntOrNull()
                        throw TwitchChallengeThrowable(
                            operation = operationName,
                            requestId = requestId,
                            challengeType = type,
                            challengeKind = extensionModel?.kind,
                            challengeId = extensionModel?.challengeId,
                            error = error,
                            edgeLatencyMs = edgeLatency,
                            isRetry = false
                        )
                    }
                }
                // The chaos-mode helper sees every errored response, whether or not errors are
                // allowed to continue.
                if (response.hasErrors()) {
                    ChaosModeHelper.emitGqlErrorInfoIfResilienceTest(queryName, response.errors, apolloClient.errorEventPublishSubject)
                    val error = GraphQlErrorsException(queryName, response)
                    // When errors are allowed, the response's data, possibly partial, still goes
                    // to the transformer below.
                    if (!allowGqlErrors) {
                        throw error
                    }
                }
                response.data.let { data ->
                    val edgeLatency = response.extensions["durationMilliseconds"].toString().toIntOrNull()
                    ChaosModeHelper.emitGqlQueryIfTracingEnabled(response.extensions, apolloClient.errorEventPublishSubject)
                    if (data != null) {
                        try {
                            // A null from the transformer becomes GraphQlParseException; that, and
                            // any exception the transformer throws, is wrapped by the catch below
                            // so the edge latency is kept.
                            transformer(data)?.let {
                                return@let TwitchGqlResponse(it, edgeLatency)
                            } ?: throw GraphQlParseException(queryName, response)
                        } catch (e: Throwable) {
                            throw TwitchGqlThrowable(e, edgeLatency)
                        }
                    } else {
                        // A response without data fails even when GraphQL errors were allowed.
                        throw TwitchGqlThrowable(GraphQlMissingDataException(queryName, response), edgeLatency)
                    }
                }
            }
            .catch { e ->
                Logger.e("ApolloException: $e for: $request", e)
                // Fatal JVM errors are rethrown here before any event is published or wrapped.
                Exceptions.throwIfFatal(e)
                // Every non-fatal failure, including challenges and GraphQL errors, is checked for
                // an HTTP cause.
                maybePropagateGlobalNetworkError(e, queryName)
                // Already-typed errors are rethrown as they are, so challenge details survive;
                // anything else is wrapped with no latency known.
                when (e) {
                    is TwitchGqlThrowable,
                    is GraphQlErrorsException,
                    is TwitchChallengeThrowable -> throw e
                    else -> throw TwitchGqlThrowable(e, null)
                }
            }
            .asObservable(Dispatchers.Default)
        // The challenge handler receives a fresh Single over the same observable, so a satisfied
        // challenge re-executes the whole request.
        return Single.fromObservable(observable)
            .onErrorResumeNext { e ->
                // The request is subscribed again if a client challenge gets satisfied.
                maybeHandleClientChallenge(Single.fromObservable(observable), e)
            }
    }

    /**
     * Uses singleForMutation's defaults (GraphQL errors fail, retry on); the error is dropped and
     * the callback only learns that the request failed.
     */
    fun <D : Mutation.Data, R : Any> mutate(
        mutation: Mutation<D>,
        callback: GraphQlCallback<in R>,
        transformer: (D) -> R?
    ): Disposable {
        // The Disposable is returned so the caller can cancel the request and the callback.
        return singleForMutation(mutation, transformer)
            .async()
            .subscribe(
                { data: R -> callback.onRequestSucceeded(data) },
                { callback.onRequestFailed() }
            )
    }

    fun <D : Query.Data, R : Any> query(
        query: Query<D>,
        callback: GraphQlCallback<in R>,
        transformer: (D) -> R?,
        forceNetworkFetch: Boolean = false
    ): Disposable {
        // Unlike mutate, failures are logged before the callback is told.
        return singleForQuery(query, transformer, forceNetworkFetch)
            .async()
            .subscribe(
                { obj: R -> callback.onRequestSucceeded(obj) },
                {
                    Logger.e("GQL fetch error", it)
                    callback.onRequestFailed()
                }
            )
    }

    /**
     * Executes a mutation against Apollo Client.
     *
     * @param mutation: A GraphQL Mutation [D], top-level metadata about the mutation.
     * @param transformer: A transformation function to take the [mutation] data and create a [R] object.
     * @param allowGqlErrors: If true, attempt to use the [transformer] function, even if the result comes back with
     * GQLErrors. If false, a [GraphQlErrorsException] will be thrown if any GQLErrors are returned.
     * Defaults to [false].
     * @param withRetry: If true, retry with exponential back off. Otherwise it won't retry. Defaults to [true].
     */
    fun <D : Mutation.Data, R : Any> singleForMutation(
        mutation: Mutation<D>,
        transformer: (D) -> R?,
        allowGqlErrors: Boolean = false,
        withRetry: Boolean = true
    ): Single<R> {
        // Mutations get Apollo's default request options; no fetch policy or batching flag is set.
        val request = ApolloRequest
            .Builder(mutation)
            .build()
        val requestSingle = singleForRequest(mutation.name(), request, transformer, allowGqlErrors)
        return if (withRetry) {
            // The backoff wraps the request together with its challenge handling, and the edge
            // latency is dropped by the map.
            requestSingle.exponentialBackoff(3).map {
                it.obj
            }
        } else {
            requestSingle.map {
                it.obj
            }
        }
    }

    /**
     * Queries allow GraphQL errors by default, while mutations reject them, so a query with
     * partial data can still succeed.
     */
    fun <D : Query.Data, R : Any> singleForQuery(
        query: Query<D>,
        transformer: (D) -> R?,
        forceNetworkFetch: Boolean = false,
        withRetry: Boolean = true,
        allowGqlErrors: Boolean = true,
        canBeBatched: Boolean = true
    ): Single<R> {
        // Keeps only the transformed value from the response.
        return singleForQueryWithEdgeLatency(
            query,
            transformer,
            forceNetworkFetch,
            withRetry,
            allowGqlErrors,
            canBeBatched
        ).map {
            it.obj
        }
    }

    fun <D : Query.Data, R : Any> singleForQueryWithEdgeLatency(
        query: Query<D>,
        transformer: (D) -> R?,
        forceNetworkFetch: Boolean,
        withRetry: Boolean,
        allowGqlErrors: Boolean,
        canBeBatched: Boolean
    ): Single<out TwitchGqlResponse<R>> {
        // CacheFirst answers from Apollo's normalized cache when it can, while NetworkFirst tries
        // the server first and falls back to the cache if the network fails.
        val fetchPolicy = if (forceNetworkFetch) {
            FetchPolicy.NetworkFirst
        } else {
            FetchPolicy.CacheFirst
        }
        val request = ApolloRequest.Builder(query)
            .canBeBatched(canBeBatched)
            .fetchPolicy(fetchPolicy)
            .build()
        // The operation name is used in exceptions, logs and the URL of published network-error
        // events.
        val singleQuery = singleForRequest(query.name(), request, transformer, allowGqlErrors)
        // Returns the full response, so callers of this method also get the edge latency.
        return if (withRetry) singleQuery.exponentialBackoff(3) else singleQuery
    }

    data class TwitchGqlResponse<R : Any>(val obj: R, val edgeLatencyMs: Int?)
    /**
     * Passing error to Throwable also makes it the cause, which maybePropagateGlobalNetworkError
     * follows when it walks the chain.
     */
    data class TwitchGqlThrowable(val error: Throwable, val edgeLatencyMs: Int?) : Throwable(error)
    /**
     * Being a data class gives copy, which the challenge handler uses to mark a failed retry
     * without rebuilding the other fields.
     */
    data class TwitchChallengeThrowable(
        val operation: String,
        val requestId: String,
        val challengeType: String,
        val challengeKind: String?,
        val challengeId: String?,
        val error: Throwable,
        val edgeLatencyMs: Int?,
        val isRetry: Boolean
    ) : Throwable(error)
}
