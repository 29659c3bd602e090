/*
 * Serializes a StoryMentionStickerInteractiveAreaInput as numeric width and height fields into an
 * object the caller opened. Reading is not allowed.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryMentionStickerInteractiveAreaInput

object StoryMentionStickerInteractiveAreaInput_InputAdapter : Adapter<StoryMentionStickerInteractiveAreaInput> {
  /**
   * Always throws, because this input type is never parsed from a response.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryMentionStickerInteractiveAreaInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryMentionStickerInteractiveAreaInput,
  ) {
    // DoubleAdapter writes each dimension as a JSON number, for example width 1.5 becomes "width":
    // 1.5. Both keys are required and written every time.
    writer.name("width")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.width)
    writer.name("height")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.height)
  }
}
