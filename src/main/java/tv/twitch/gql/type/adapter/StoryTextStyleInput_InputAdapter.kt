/*
 * Writes a StoryTextStyleInput as five required fields into an object the caller opened. It
 * delegates the background and font enums to their adapters and writes color, isBold and isItalic
 * directly. Reading throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryTextStyleInput

object StoryTextStyleInput_InputAdapter : Adapter<StoryTextStyleInput> {
  /**
   * Input types are write-only, so every call to this method throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryTextStyleInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryTextStyleInput,
  ) {
    // Every field is required, so each key is written on every call, with no Optional checks.
    writer.name("background")
    StoryTextBackground_ResponseAdapter.toJson(writer, customScalarAdapters, value.background)
    writer.name("color")
    StringAdapter.toJson(writer, customScalarAdapters, value.color)
    writer.name("font")
    StoryTextFontInput_ResponseAdapter.toJson(writer, customScalarAdapters, value.font)
    // BooleanAdapter writes a JSON literal, so isBold = true becomes "isBold": true, not a string.
    writer.name("isBold")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isBold)
    writer.name("isItalic")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isItalic)
  }
}
