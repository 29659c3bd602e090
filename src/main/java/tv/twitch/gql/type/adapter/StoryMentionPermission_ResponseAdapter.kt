/*
 * Reads StoryMentionPermission from a JSON string through safeValueOf and writes it back as
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryMentionPermission

object StoryMentionPermission_ResponseAdapter : Adapter<StoryMentionPermission> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryMentionPermission {
    val rawValue = reader.nextString()!!
    return StoryMentionPermission.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryMentionPermission,
  ) {
    // Only the value is written. The enclosing adapter is responsible for writing the field name
    // first.
    writer.value(value.rawValue)
  }
}
