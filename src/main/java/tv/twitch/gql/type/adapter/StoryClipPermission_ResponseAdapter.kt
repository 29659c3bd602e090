/*
 * Reads a StoryClipPermission from a JSON string with safeValueOf and writes it back as its
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryClipPermission

object StoryClipPermission_ResponseAdapter : Adapter<StoryClipPermission> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryClipPermission {
    // A null read here fails on !!. Callers that allow null must first wrap this adapter with
    // nullable().
    val rawValue = reader.nextString()!!
    return StoryClipPermission.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryClipPermission,
  ) {
    writer.value(value.rawValue)
  }
}
