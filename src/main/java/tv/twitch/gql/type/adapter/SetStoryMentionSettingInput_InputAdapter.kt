/*
 * Writes a SetStoryMentionSettingInput as one permission key, with the enum value handed to
 * StoryMentionPermission_ResponseAdapter; reading the type throws IllegalStateException.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetStoryMentionSettingInput

object SetStoryMentionSettingInput_InputAdapter : Adapter<SetStoryMentionSettingInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetStoryMentionSettingInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetStoryMentionSettingInput,
  ) {
    writer.name("permission")
    // This is a required field, so it is written unconditionally.
    StoryMentionPermission_ResponseAdapter.toJson(writer, customScalarAdapters, value.permission)
  }
}
