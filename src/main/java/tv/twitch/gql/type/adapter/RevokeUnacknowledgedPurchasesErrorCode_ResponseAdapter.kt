/*
 * Reads RevokeUnacknowledgedPurchasesErrorCode from a JSON string via safeValueOf, and writes it
 * back as its rawValue. The same string form is used in both directions.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RevokeUnacknowledgedPurchasesErrorCode

object RevokeUnacknowledgedPurchasesErrorCode_ResponseAdapter : Adapter<RevokeUnacknowledgedPurchasesErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RevokeUnacknowledgedPurchasesErrorCode {
    // If the reader produces null, the !! throws NullPointerException and decoding of the
    // enclosing response stops there.
    val rawValue = reader.nextString()!!
    return RevokeUnacknowledgedPurchasesErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RevokeUnacknowledgedPurchasesErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
