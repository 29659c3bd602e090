/*
 * Writes an AdRequestClientContext as the members of a JSON object whose braces come from the
 * caller, for example the obj() wrapper in AdRequestContext_InputAdapter. fromJson always throws,
 * so the type can be sent but never read back.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import tv.twitch.gql.type.AdRequestClientContext

object AdRequestClientContext_InputAdapter : Adapter<AdRequestClientContext> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AdRequestClientContext = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AdRequestClientContext,
  ) {
    // appVersion and clientApp are written only when Present. For example, Optional.Absent omits
    // "appVersion", while Optional.Present(null) writes "appVersion": null.
    if (value.appVersion is Optional.Present) {
      writer.name("appVersion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.appVersion)
    }
    if (value.clientApp is Optional.Present) {
      writer.name("clientApp")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.clientApp)
    }
    // The four Boolean flags are non-optional and written on every call, in this fixed order after
    // the optional strings.
    writer.name("isAudioOnly")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isAudioOnly)
    writer.name("isMiniTheater")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isMiniTheater)
    writer.name("isPIP")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isPIP)
    writer.name("isUsingExternalPlayback")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isUsingExternalPlayback)
  }
}
