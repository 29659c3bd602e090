/*
 * Handles PurchaseOrderState as a bare JSON string: reading resolves the text with safeValueOf,
 * and writing emits rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PurchaseOrderState

object PurchaseOrderState_ResponseAdapter : Adapter<PurchaseOrderState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseOrderState {
    // nextString returning null makes the !! throw NullPointerException here.
    val rawValue = reader.nextString()!!
    return PurchaseOrderState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PurchaseOrderState,
  ) {
    writer.value(value.rawValue)
  }
}
