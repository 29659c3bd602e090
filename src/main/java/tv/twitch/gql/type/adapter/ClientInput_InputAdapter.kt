/*
 * Turns client metadata into up to eight string-valued JSON fields, writing only those whose
 * Optional is Present. Every field uses the same nullable String adapter wrapped by present(), so
 * values go out verbatim and nothing is validated or reformatted here. No braces are written, so
 * the writer must already be inside an object.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.ClientInput

object ClientInput_InputAdapter : Adapter<ClientInput> {
  /**
   * Decoding is rejected because this type is only ever sent.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClientInput = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClientInput,
  ) {
    // With channel = Present("x") and every other field Absent, the whole output is just
    // "channel": "x".
    if (value.channel is Optional.Present) {
      writer.name("channel")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.channel)
    }
    if (value.deviceType is Optional.Present) {
      writer.name("deviceType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.deviceType)
    }
    if (value.locale is Optional.Present) {
      writer.name("locale")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.locale)
    }
    // A Present(null) session ID still writes the key with a null value, which is not the same as
    // omitting it when it is Absent.
    if (value.sessionIDValue is Optional.Present) {
      writer.name("sessionIDValue")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sessionIDValue)
    }
    if (value.theme is Optional.Present) {
      writer.name("theme")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.theme)
    }
    if (value.ttContent is Optional.Present) {
      writer.name("ttContent")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ttContent)
    }
    if (value.ttMedium is Optional.Present) {
      writer.name("ttMedium")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ttMedium)
    }
    if (value.version is Optional.Present) {
      writer.name("version")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.version)
    }
  }
}
