/*
 * Writes a StoryMentionTokenInput as its userID and userName strings inside an object the caller
 * provides. Parsing is rejected.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryMentionTokenInput

object StoryMentionTokenInput_InputAdapter : Adapter<StoryMentionTokenInput> {
  /**
   * Any read attempt throws, since input objects only flow outward.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryMentionTokenInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryMentionTokenInput,
  ) {
    // Both strings are required, so each call writes the two keys unconditionally, userID first.
    writer.name("userID")
    StringAdapter.toJson(writer, customScalarAdapters, value.userID)
    writer.name("userName")
    StringAdapter.toJson(writer, customScalarAdapters, value.userName)
  }
}
