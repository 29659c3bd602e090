/*
 * Reads StorySourceType via safeValueOf from a string and writes its rawValue as a bare JSON
 * string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StorySourceType

object StorySourceType_ResponseAdapter : Adapter<StorySourceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StorySourceType {
    val rawValue = reader.nextString()!!
    return StorySourceType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StorySourceType,
  ) {
    // No name is written here. The caller writes the key before delegating.
    writer.value(value.rawValue)
  }
}
