/*
 * Serializes SetStoryMentionSettingMutation's variables as a single "input" object.
 * SetStoryMentionSettingInput_InputAdapter writes the body, wrapped in obj(). fromJson always
 * throws, because variables are never decoded.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetStoryMentionSettingMutation
import tv.twitch.gql.type.adapter.SetStoryMentionSettingInput_InputAdapter

object SetStoryMentionSettingMutation_VariablesAdapter : Adapter<SetStoryMentionSettingMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetStoryMentionSettingMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetStoryMentionSettingMutation) {
    // Only value.input is written, so "input" is the sole key in the variables object.
    writer.name("input")
    SetStoryMentionSettingInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

