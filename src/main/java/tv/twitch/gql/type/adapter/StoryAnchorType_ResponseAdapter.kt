/*
 * Converts StoryAnchorType to and from JSON: the enum is written as rawValue, and the string read
 * in goes to safeValueOf.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryAnchorType

object StoryAnchorType_ResponseAdapter : Adapter<StoryAnchorType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryAnchorType {
    // Because of the !!, a null token throws instead of producing an anchor type.
    val rawValue = reader.nextString()!!
    return StoryAnchorType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryAnchorType,
  ) {
    writer.value(value.rawValue)
  }
}
