/*
 * Turns GraphQL error paths and tracing extension data into GlobalNetworkErrorEvent values on a
 * PublishSubject supplied by the caller. Error paths are emitted only while serviceToFail is
 * non-null. Traced methods are emitted only while tracingEnabled is true. Both flags can be
 * changed only from inside this object.
 */
package tv.twitch.android.network.retrofit

import com.apollographql.apollo3.api.Error
import io.reactivex.subjects.PublishSubject
import tv.twitch.android.network.GlobalNetworkErrorEvent
import tv.twitch.android.network.graphql.TwitchApolloClient

/**
 * Emits GraphQL error paths and traced query methods to the global network
 * error subject for chaos mode testing.
 */
object ChaosModeHelper {

    var serviceToFail: String? = null
        private set
    var tracingEnabled: Boolean = false
        private set

    fun emitGqlErrorInfoIfResilienceTest(
        queryName: String,
        gqlReply: List<Error>?,
        subject: PublishSubject<GlobalNetworkErrorEvent>
    ) {
        if (!isRunningResilienceTest()) return

        // Takes the "path" entry from each error's non-standard fields and keeps its string
        // segments. It drops any later path with the same first and last segment, then joins each
        // path with dots, so ["user","stream","title"] becomes "user.stream.title". A null reply
        // gives a null list.
        val errorStringList = gqlReply
            ?.asSequence()
            ?.mapNotNull { it.nonStandardFields }
            ?.flatMap { it.entries }
            ?.filter { it.key == "path" }
            ?.mapNotNull { (it.value as? List<*>)?.filterIsInstance<String>() }
            ?.distinctBy { "${it.first()} - ${it.last()}" }
            ?.map { it.joinToString(".") }
            ?.toList()

        subject.onNext(
            GlobalNetworkErrorEvent(
                "${TwitchApolloClient.getGraphQLUrl()}/$queryName", 1, 1, 1, emptySet(), errorStringList
            )
        )
    }

    fun emitGqlQueryIfTracingEnabled(
        responseExtensions: Map<String, Any?>,
        subject: PublishSubject<GlobalNetworkErrorEvent>
    ) {
        if (tracingEnabled) {
            @Suppress("UNCHECKED_CAST")
            val queries = responseExtensions["queries"] as? List<Map<String, String>>
            // Example: "service.users.GetUser" becomes "users.GetUser" and then "users"; repeated
            // services are listed once.
            val methods = queries
                ?.asSequence()
                ?.mapNotNull { it["method"] }
                ?.map { it.replace("service.", "") }
                ?.map { it.substringBefore('.') }
                ?.distinct()
                ?.toList()

            subject.onNext(
                GlobalNetworkErrorEvent("TRACING", 1, 1, 1, emptySet(), methods)
            )
        }
    }

    fun isRunningResilienceTest() = serviceToFail != null
}
