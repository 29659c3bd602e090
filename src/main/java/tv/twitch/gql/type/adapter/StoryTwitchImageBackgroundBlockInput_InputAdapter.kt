/*
 * Writes a StoryTwitchImageBackgroundBlockInput as a single required assetKey string inside an
 * object the caller began. Reading is refused.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryTwitchImageBackgroundBlockInput

object StoryTwitchImageBackgroundBlockInput_InputAdapter : Adapter<StoryTwitchImageBackgroundBlockInput> {
  /**
   * Throws every time, since this input type is only ever serialized.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryTwitchImageBackgroundBlockInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryTwitchImageBackgroundBlockInput,
  ) {
    // assetKey is always written, even when it is an empty string.
    writer.name("assetKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetKey)
  }
}
