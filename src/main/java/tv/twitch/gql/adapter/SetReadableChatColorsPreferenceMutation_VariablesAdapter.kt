/*
 * Serializes SetReadableChatColorsPreferenceMutation's variables as a single "input" key. Its
 * object comes from SetReadableChatColorsEnabledInput_InputAdapter wrapped in obj(). fromJson
 * always throws, since these variables are written but never read back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetReadableChatColorsPreferenceMutation
import tv.twitch.gql.type.adapter.SetReadableChatColorsEnabledInput_InputAdapter

object SetReadableChatColorsPreferenceMutation_VariablesAdapter : Adapter<SetReadableChatColorsPreferenceMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetReadableChatColorsPreferenceMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetReadableChatColorsPreferenceMutation) {
    // The name must come before its value inside an object the caller has already opened.
    writer.name("input")
    SetReadableChatColorsEnabledInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

