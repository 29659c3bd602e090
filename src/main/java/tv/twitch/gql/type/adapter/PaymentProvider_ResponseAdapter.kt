/*
 * Converts PaymentProvider between the enum and its rawValue string.
 * PaymentInstrumentInput_InputAdapter calls its toJson for the provider field.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.PaymentProvider

object PaymentProvider_ResponseAdapter : Adapter<PaymentProvider> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentProvider {
    // Null input fails at !! with NullPointerException.
    val rawValue = reader.nextString()!!
    return PaymentProvider.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentProvider,
  ) {
    // customScalarAdapters is unused.
    writer.value(value.rawValue)
  }
}
