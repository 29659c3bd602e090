/*
 * Writes the single criteria variable of PaymentTransactionCountQuery by delegating to the input
 * adapter for the criteria type. Reading variables back is refused with an exception.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PaymentTransactionCountQuery
import tv.twitch.gql.type.adapter.PaymentTransactionConnectionCriteriaInput_InputAdapter

object PaymentTransactionCountQuery_VariablesAdapter : Adapter<PaymentTransactionCountQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentTransactionCountQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentTransactionCountQuery) {
    writer.name("criteria")
    // obj() opens a nested JSON object for the criteria value, and
    // PaymentTransactionConnectionCriteriaInput_InputAdapter fills in its fields. The value is not
    // wrapped in nullable(), so criteria is written as a required object.
    PaymentTransactionConnectionCriteriaInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.criteria)
  }
}

