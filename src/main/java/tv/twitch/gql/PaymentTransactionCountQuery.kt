/*
 * Defines an Apollo GraphQL query that returns how many payment transactions of the current user
 * match a given criteria input. The criteria object is written as the single variable by the
 * variables adapter. The response adapter parses only the count, reached through currentUser and
 * paymentTransactions.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.PaymentTransactionCountQuery_ResponseAdapter
import tv.twitch.gql.adapter.PaymentTransactionCountQuery_VariablesAdapter
import tv.twitch.gql.selections.PaymentTransactionCountQuerySelections
import tv.twitch.gql.type.PaymentTransactionConnectionCriteriaInput

@Suppress("NAME_SHADOWING", "DEPRECATION")
data class PaymentTransactionCountQuery(
    val criteria: PaymentTransactionConnectionCriteriaInput,
) : Query<PaymentTransactionCountQuery.Data> {
    override fun id(): String = "2caae577d1a9fbc963b5d166cf1adacca73bcff063cd0914807947812595a063"

    override fun name(): String = "PaymentTransactionCountQuery"

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = PaymentTransactionCountQuery_ResponseAdapter.Data.obj()

    /**
     * Writes criteria as a JSON input object under the variable name used in OPERATION_DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PaymentTransactionCountQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    )
    .selections(PaymentTransactionCountQuerySelections.__root)
    .build()

    data class Data(
        val currentUser: CurrentUser?,
    ) : Query.Data

    data class CurrentUser(
        val paymentTransactions: PaymentTransactions?,
    )

    /**
     * Both this count and the levels above it are nullable. A missing user or connection therefore
     * yields null rather than zero, and callers must handle that case.
     */
    data class PaymentTransactions(
        val totalCount: Int?,
    )

    companion object {
        /**
         * The criteria variable is declared non-null with `!`, matching the non-null constructor
         * property. Only totalCount is selected, so no transaction records are fetched.
         */
        val OPERATION_DOCUMENT: String
            get() = "query PaymentTransactionCountQuery(\$criteria: PaymentTransactionConnectionCriteriaInput!) { currentUser { paymentTransactions(criteria: \$criteria) { totalCount } } }"
    }
}
