package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.SetReadableChatColorsPreferenceMutation.Data
import tv.twitch.gql.SetReadableChatColorsPreferenceMutation.SetReadableChatColorsEnabled

/**
 * Root adapter for the readable chat colors mutation; the single result object may be null.
 */
object `SetReadableChatColorsPreferenceMutation_ResponseAdapter$Data` : Adapter<Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var _setReadableChatColorsEnabled: SetReadableChatColorsEnabled? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() wraps the object adapter so a JSON null yields null; obj(false) reads the
        // fields in stream order.
        0 -> _setReadableChatColorsEnabled = `SetReadableChatColorsPreferenceMutation_ResponseAdapter$SetReadableChatColorsEnabled`.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Data is built with whatever was read; an absent key gives a null field.
    return Data(
      setReadableChatColorsEnabled = _setReadableChatColorsEnabled
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("setReadableChatColorsEnabled")
    `SetReadableChatColorsPreferenceMutation_ResponseAdapter$SetReadableChatColorsEnabled`.obj(false).nullable().toJson(writer, customScalarAdapters, value.setReadableChatColorsEnabled)
  }

  private val RESPONSE_NAMES = listOf("setReadableChatColorsEnabled")
}
