/*
 * Exception raised for a named query whose Apollo response contains GraphQL errors. Its message
 * and its QaGqlErrorHolder fields render the errors and data as text.
 */
package tv.twitch.android.network.graphql

import com.apollographql.apollo3.api.ApolloResponse
import tv.twitch.android.core.crashreporter.QaGqlErrorHolder

class GraphQlErrorsException(private val queryName: String, private val response: ApolloResponse<*>) : Exception("GQL query [$queryName] Response Contains Errors: ${response.errors}"), QaGqlErrorHolder {

    override val errors: String
        get() = "${response.errors}"

    override val query: String
        get() = queryName

    override val responseString: String
        get() = "${response.data}"

}
