/*
 * Writes a PaymentInstrumentInput as four fields in this order: method, permanence, provider and
 * token. The three enum fields go through the enum adapters in this package, each writing a
 * rawValue string, while token uses StringAdapter.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PaymentInstrumentInput

object PaymentInstrumentInput_InputAdapter : Adapter<PaymentInstrumentInput> {
  /**
   * Always throws IllegalStateException, because this input type is never decoded.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentInstrumentInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentInstrumentInput,
  ) {
    // Only pairs are written, so the caller must open and close the JSON object.
    writer.name("method")
    PaymentInstrumentType_ResponseAdapter.toJson(writer, customScalarAdapters, value.method)
    writer.name("permanence")
    PaymentInstrumentPermanence_ResponseAdapter.toJson(writer, customScalarAdapters, value.permanence)
    writer.name("provider")
    PaymentProvider_ResponseAdapter.toJson(writer, customScalarAdapters, value.provider)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
