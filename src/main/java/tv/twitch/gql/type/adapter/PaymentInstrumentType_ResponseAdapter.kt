/*
 * Maps PaymentInstrumentType to and from a JSON string. PaymentInstrumentInput_InputAdapter uses
 * its toJson to write the method field.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PaymentInstrumentType

object PaymentInstrumentType_ResponseAdapter : Adapter<PaymentInstrumentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentInstrumentType {
    // A null token throws NullPointerException at !! before safeValueOf is reached.
    val rawValue = reader.nextString()!!
    return PaymentInstrumentType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentInstrumentType,
  ) {
    // No object wrapper is written.
    writer.value(value.rawValue)
  }
}
