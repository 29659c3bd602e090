/*
 * Adapts PaymentTransactionTypeFilter to JSON as one bare string, using safeValueOf on the way in
 * and rawValue on the way out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PaymentTransactionTypeFilter

object PaymentTransactionTypeFilter_ResponseAdapter : Adapter<PaymentTransactionTypeFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentTransactionTypeFilter {
    // Expects the reader on a string token; a null one throws NullPointerException through !!.
    val rawValue = reader.nextString()!!
    return PaymentTransactionTypeFilter.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentTransactionTypeFilter,
  ) {
    writer.value(value.rawValue)
  }
}
