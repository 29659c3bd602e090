package tv.twitch.android.network.graphql

/**
 * Captures a GraphQL network event.
 */
sealed class GqlInspectionEvent {

    /**
     * Shared by every event of one execution, so events can be grouped by id.
     */
    data class Request internal constructor(
        /** The requestUuid */
        val id: String,
        /** The *typed* query name */
        val name: String,
        /** The *typed* query document */
        val query: String,
        /** The query variables. */
        val variables: Map<String, Any?>,
    )

    /**
     * Every subclass carries the request and the time of the event.
     */
    abstract val request: Request

    /** Timestamp in milliseconds since the Unix epoch of this event */
    abstract val timestamp: Long

    /** Query execution is starting, an actual network request / cache retrieval may be imminent. */
    data class Fetch(override val request: Request, override val timestamp: Long) : GqlInspectionEvent()

    /**
     * Captures a GQL response.
     *
     * The provided [source] tells whether the response came from the cache or the network.
     */
    data class Response(
        override val request: Request,
        override val timestamp: Long,
        val source: Source,
        /** The response data in string form */
        val response: String,
    ) : GqlInspectionEvent()

    /** A response without data. */
    data class EmptyResponse(override val request: Request, override val timestamp: Long) : GqlInspectionEvent()

    /** Query execution has completed. */
    data class Completed(override val request: Request, override val timestamp: Long) : GqlInspectionEvent()

    /** Query execution has failed. */
    data class Failed(
        override val request: Request,
        override val timestamp: Long,
        /** An uncaught exception from the [com.apollographql.apollo3.interceptor.ApolloInterceptor] lifecycle */
        val apolloException: Throwable,
    ) : GqlInspectionEvent()

    /**
     * Set only on Response; EmptyResponse has no source.
     */
    enum class Source {
        CACHE, NETWORK,
    }
}
