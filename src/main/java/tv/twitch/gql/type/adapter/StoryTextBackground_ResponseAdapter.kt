/*
 * Converts StoryTextBackground between enum and string. StoryTextStyleInput_InputAdapter calls it
 * to write the background field.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryTextBackground

object StoryTextBackground_ResponseAdapter : Adapter<StoryTextBackground> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryTextBackground {
    val rawValue = reader.nextString()!!
    // A null here fails on !!, so callers need a nullable() wrapper where null is allowed.
    return StoryTextBackground.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryTextBackground,
  ) {
    writer.value(value.rawValue)
  }
}
