/*
 * Writes AndroidPaymentTrackingDataInput as GraphQL input in which both fields are Optional, so
 * the emitted fields range from none to two keys. Reading this type back is refused with
 * IllegalStateException.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.AndroidPaymentTrackingDataInput

object AndroidPaymentTrackingDataInput_InputAdapter : Adapter<AndroidPaymentTrackingDataInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AndroidPaymentTrackingDataInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AndroidPaymentTrackingDataInput,
  ) {
    // Each field is checked on its own. With deviceID absent and locale Present("en"), only
    // "locale": "en" is written.
    if (value.deviceID is Optional.Present) {
      writer.name("deviceID")
      // present() unwraps the Optional, and NullableStringAdapter writes the string, or a JSON
      // null for Present(null).
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceID)
    }
    if (value.locale is Optional.Present) {
      writer.name("locale")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.locale)
    }
  }
}
