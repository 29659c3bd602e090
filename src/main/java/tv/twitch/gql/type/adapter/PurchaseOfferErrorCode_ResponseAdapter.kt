/*
 * Converts PurchaseOfferErrorCode between the enum and a JSON string, resolving read text with
 * safeValueOf and writing rawValue on output.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PurchaseOfferErrorCode

object PurchaseOfferErrorCode_ResponseAdapter : Adapter<PurchaseOfferErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PurchaseOfferErrorCode {
    // If nextString returns null, the !! throws NullPointerException before any lookup.
    val rawValue = reader.nextString()!!
    return PurchaseOfferErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PurchaseOfferErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
