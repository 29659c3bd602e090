/*
 * Serializes UpdateChatModerationSettingsMutation variables for a request by writing its input
 * under the "input" key through the chat-settings input adapter; fromJson always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateChatModerationSettingsMutation
import tv.twitch.gql.type.adapter.UpdateChatSettingsInput_InputAdapter

object UpdateChatModerationSettingsMutation_VariablesAdapter : Adapter<UpdateChatModerationSettingsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateChatModerationSettingsMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateChatModerationSettingsMutation) {
    // writer.name expects the caller to have opened the surrounding variables object already;
    // obj() then wraps the nested input in its own braces.
    writer.name("input")
    UpdateChatSettingsInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

