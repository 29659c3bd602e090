/*
 * Reads PaymentTransactionSort from a JSON string with safeValueOf and writes it back as its
 * rawValue string, holding no state.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PaymentTransactionSort

object PaymentTransactionSort_ResponseAdapter : Adapter<PaymentTransactionSort> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentTransactionSort {
    // !! makes a JSON null throw NullPointerException rather than return null.
    val rawValue = reader.nextString()!!
    return PaymentTransactionSort.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentTransactionSort,
  ) {
    writer.value(value.rawValue)
  }
}
