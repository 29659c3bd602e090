/*
 * Serializes the single orderId variable of PurchaseOrderStatusQuery as a plain JSON string.
 * Parsing variables is not supported, and fromJson always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.PurchaseOrderStatusQuery

object PurchaseOrderStatusQuery_VariablesAdapter : Adapter<PurchaseOrderStatusQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseOrderStatusQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PurchaseOrderStatusQuery) {
    writer.name("orderId")
    // StringAdapter takes a non-null String, so orderId is always written as a string value, never
    // as JSON null.
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
  }
}

