/*
 * Writes an UnacknowledgedPurchase as three required string fields, productID, token and
 * unacknowledgedPurchaseID, in that order. It only serializes, and any attempt to parse one
 * throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UnacknowledgedPurchase

object UnacknowledgedPurchase_InputAdapter : Adapter<UnacknowledgedPurchase> {
  /**
   * Always throws IllegalStateException, because this adapter has no parsing path and only handles
   * outgoing input values.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnacknowledgedPurchase =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnacknowledgedPurchase,
  ) {
    // Only name/value pairs are emitted and beginObject and endObject are left to the caller, so
    // this must run inside an already open JSON object.
    writer.name("productID")
    StringAdapter.toJson(writer, customScalarAdapters, value.productID)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    // With values "p", "t" and "u" the three pairs come out as
    // "productID":"p","token":"t","unacknowledgedPurchaseID":"u".
    writer.name("unacknowledgedPurchaseID")
    StringAdapter.toJson(writer, customScalarAdapters, value.unacknowledgedPurchaseID)
  }
}
