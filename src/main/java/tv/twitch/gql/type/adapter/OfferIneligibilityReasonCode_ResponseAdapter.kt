/*
 * Converts OfferIneligibilityReasonCode between the enum and a JSON string: safeValueOf maps
 * incoming text, and rawValue supplies outgoing text.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.OfferIneligibilityReasonCode

object OfferIneligibilityReasonCode_ResponseAdapter : Adapter<OfferIneligibilityReasonCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OfferIneligibilityReasonCode {
    // Only a string token is accepted; a null fails at !! with NullPointerException.
    val rawValue = reader.nextString()!!
    return OfferIneligibilityReasonCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferIneligibilityReasonCode,
  ) {
    // Nothing beyond the single string is written.
    writer.value(value.rawValue)
  }
}
