/*
 * Converts the readable-chat-colors mutation's JSON response to and from Kotlin objects with
 * Apollo Kotlin adapters. Data.fromJson reads the top-level object and passes the
 * "setReadableChatColorsEnabled" value to SetReadableChatColorsEnabled. It does so through
 * obj(false).nullable(), which opens and closes the nested object and turns a JSON null into a
 * null field. toJson follows the same path outward and writes every field each time, whether or
 * not it is null.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.SetReadableChatColorsPreferenceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
object SetReadableChatColorsPreferenceMutation_ResponseAdapter {
object Data : Adapter<SetReadableChatColorsPreferenceMutation.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetReadableChatColorsPreferenceMutation.Data {
    var _setReadableChatColorsEnabled: SetReadableChatColorsPreferenceMutation.SetReadableChatColorsEnabled? = null
    while (true) {
      // selectName maps each key to its index in RESPONSE_NAMES, so index 0 means
      // "setReadableChatColorsEnabled". Any other result ends the loop. If a key appears twice,
      // the later value overwrites the earlier one.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _setReadableChatColorsEnabled = SetReadableChatColorsEnabled.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // SetReadableChatColorsPreferenceMutation.Data is built with whatever was read; an absent key gives a null field.
    return SetReadableChatColorsPreferenceMutation.Data(
      setReadableChatColorsEnabled = _setReadableChatColorsEnabled
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetReadableChatColorsPreferenceMutation.Data) {
    writer.name("setReadableChatColorsEnabled")
    SetReadableChatColorsEnabled.obj(false).nullable().toJson(writer, customScalarAdapters, value.setReadableChatColorsEnabled)
  }

  private val RESPONSE_NAMES = listOf("setReadableChatColorsEnabled")
}

object SetReadableChatColorsEnabled : Adapter<SetReadableChatColorsPreferenceMutation.SetReadableChatColorsEnabled> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetReadableChatColorsPreferenceMutation.SetReadableChatColorsEnabled {
    var _isReadableChatColorsEnabled: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _isReadableChatColorsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // isReadableChatColorsEnabled is required. If the key never appears,
    // _isReadableChatColorsEnabled stays null and the !! throws a NullPointerException instead of
    // building an object.
    return SetReadableChatColorsPreferenceMutation.SetReadableChatColorsEnabled(
      isReadableChatColorsEnabled = _isReadableChatColorsEnabled!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetReadableChatColorsPreferenceMutation.SetReadableChatColorsEnabled) {
    writer.name("isReadableChatColorsEnabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isReadableChatColorsEnabled)
  }

  private val RESPONSE_NAMES = listOf("isReadableChatColorsEnabled")
}
}
