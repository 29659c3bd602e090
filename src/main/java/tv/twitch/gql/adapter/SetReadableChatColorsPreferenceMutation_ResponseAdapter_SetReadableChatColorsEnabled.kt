package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.SetReadableChatColorsPreferenceMutation.SetReadableChatColorsEnabled

/**
 * Result of the preference mutation; its one boolean is required, unlike the surrounding object.
 */
object `SetReadableChatColorsPreferenceMutation_ResponseAdapter$SetReadableChatColorsEnabled` : Adapter<SetReadableChatColorsEnabled> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetReadableChatColorsEnabled {
    var _isReadableChatColorsEnabled: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // BooleanAdapter is not nullable, so a JSON null here fails while reading.
        0 -> _isReadableChatColorsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! throws NullPointerException if "isReadableChatColorsEnabled" was missing from the
    // response.
    return SetReadableChatColorsEnabled(
      isReadableChatColorsEnabled = _isReadableChatColorsEnabled!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetReadableChatColorsEnabled) {
    writer.name("isReadableChatColorsEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isReadableChatColorsEnabled)
  }

  private val RESPONSE_NAMES = listOf("isReadableChatColorsEnabled")
}
