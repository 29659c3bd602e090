/*
 * Writes a SetStoryClipSettingInput as a single permission key whose enum value is serialized by
 * StoryClipPermission_ResponseAdapter; reading the type throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.SetStoryClipSettingInput

object SetStoryClipSettingInput_InputAdapter : Adapter<SetStoryClipSettingInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetStoryClipSettingInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetStoryClipSettingInput,
  ) {
    writer.name("permission")
    // The key is always written, because permission has no Optional wrapper or presence check.
    StoryClipPermission_ResponseAdapter.toJson(writer, customScalarAdapters, value.permission)
  }
}
