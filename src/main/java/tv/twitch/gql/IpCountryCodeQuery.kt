/*
 * Defines a GraphQL query with no variables that asks the server for the two-letter country code
 * it links to the request, for an Apollo client to run. The response adapter parses the reply into
 * Data, whose RequestInfo is always present, although countryCodeAlpha2 inside it may be null.
 * Because the class has no fields, equality and hashing depend only on its class.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.IpCountryCodeQuery_ResponseAdapter
import tv.twitch.gql.selections.IpCountryCodeQuerySelections

class IpCountryCodeQuery : Query<IpCountryCodeQuery.Data> {
    override fun adapter(): Adapter<Data> = IpCountryCodeQuery_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * An instance equals any other instance of exactly the same class and never equals null, so
     * every instance can stand in for any other, for example as a cache key.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    /**
     * Hashing the class keeps hashCode consistent with equals, since all equal instances share
     * that class.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun id():
            String = "e1fa0f7a3bb042f0c81bb13e29b91505f406eeb68397249409ae91a82354b6fe"

    override fun name(): String = "IpCountryCodeQuery"

    /**
     * The root field has type Query, and its selections must match the single requestInfo field in
     * OPERATION_DOCUMENT.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
    	.selections(IpCountryCodeQuerySelections.__root)
    	.build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This query takes no variables.
    }

    data class Data(
        val requestInfo: RequestInfo,
    ) : Query.Data

    data class RequestInfo(
        val countryCodeAlpha2: String?,
    )

    companion object {
        val OPERATION_DOCUMENT: String
            get() =
                "query IpCountryCodeQuery { requestInfo { countryCodeAlpha2 } }"
    }
}
