/*
 * Writes a StoryEmoteTokenInput as two required string fields inside an object the caller has
 * opened. Deserializing is not supported.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryEmoteTokenInput

object StoryEmoteTokenInput_InputAdapter : Adapter<StoryEmoteTokenInput> {
  /**
   * Input types only travel from client to server, so any attempt to read one throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryEmoteTokenInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryEmoteTokenInput,
  ) {
    // Both emoteCode and emoteID are non-optional, so the two keys are always written, in this
    // order.
    writer.name("emoteCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.emoteCode)
    writer.name("emoteID")
    StringAdapter.toJson(writer, customScalarAdapters, value.emoteID)
  }
}
