/*
 * Exception without a message for a named query whose response failed to parse. It exposes the
 * query name, errors and data as strings.
 */
package tv.twitch.android.network.graphql

import com.apollographql.apollo3.api.ApolloResponse
import tv.twitch.android.core.crashreporter.QaGqlErrorHolder

class GraphQlParseException(private val queryName: String, private val response: ApolloResponse<*>) : Exception(), QaGqlErrorHolder {

    override val errors: String
        get() = "${response.errors}"

    override val query: String
        get() = queryName

    override val responseString: String
        get() = "${response.data}"

}
