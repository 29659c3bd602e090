/*
 * Reads a PurchaseOrderFailureReason from a single JSON string via safeValueOf, and writes it back
 * as its rawValue so both directions use the same text.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PurchaseOrderFailureReason

object PurchaseOrderFailureReason_ResponseAdapter : Adapter<PurchaseOrderFailureReason> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseOrderFailureReason {
    // The !! turns a null token into a NullPointerException.
    val rawValue = reader.nextString()!!
    return PurchaseOrderFailureReason.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PurchaseOrderFailureReason,
  ) {
    writer.value(value.rawValue)
  }
}
