/*
 * Converts OfferPurchaseType to and from one JSON string; parsing is handed to safeValueOf, and
 * writing emits rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.OfferPurchaseType

object OfferPurchaseType_ResponseAdapter : Adapter<OfferPurchaseType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferPurchaseType {
    // A null token makes !! throw NullPointerException before any enum lookup.
    val rawValue = reader.nextString()!!
    return OfferPurchaseType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferPurchaseType,
  ) {
    // Written as a scalar, not an object.
    writer.value(value.rawValue)
  }
}
