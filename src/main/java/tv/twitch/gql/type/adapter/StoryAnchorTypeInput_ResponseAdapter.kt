/*
 * Maps StoryAnchorTypeInput to and from a JSON string: toJson writes rawValue, and fromJson passes
 * the text to safeValueOf.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryAnchorTypeInput

object StoryAnchorTypeInput_ResponseAdapter : Adapter<StoryAnchorTypeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryAnchorTypeInput {
    // A JSON null throws at the !! rather than reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return StoryAnchorTypeInput.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryAnchorTypeInput,
  ) {
    writer.value(value.rawValue)
  }
}
