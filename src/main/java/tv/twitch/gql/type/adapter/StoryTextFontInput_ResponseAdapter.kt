/*
 * Maps StoryTextFontInput to and from its raw string. StoryTextStyleInput_InputAdapter uses it to
 * write font.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryTextFontInput

object StoryTextFontInput_ResponseAdapter : Adapter<StoryTextFontInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryTextFontInput {
    val rawValue = reader.nextString()!!
    return StoryTextFontInput.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryTextFontInput,
  ) {
    // Writes the raw string alone. The key has already been written by the caller.
    writer.value(value.rawValue)
  }
}
