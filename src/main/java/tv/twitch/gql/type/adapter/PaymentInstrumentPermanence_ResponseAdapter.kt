/*
 * Converts PaymentInstrumentPermanence between the enum and a JSON string.
 * PaymentInstrumentInput_InputAdapter calls its toJson for the permanence field.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PaymentInstrumentPermanence

object PaymentInstrumentPermanence_ResponseAdapter : Adapter<PaymentInstrumentPermanence> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentInstrumentPermanence {
    // Reading takes one string token through safeValueOf; a null fails at !! with
    // NullPointerException.
    val rawValue = reader.nextString()!!
    return PaymentInstrumentPermanence.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentInstrumentPermanence,
  ) {
    writer.value(value.rawValue)
  }
}
