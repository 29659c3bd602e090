/*
 * Reads StoryTargetAudience from a JSON string through safeValueOf and writes it back as rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryTargetAudience

object StoryTargetAudience_ResponseAdapter : Adapter<StoryTargetAudience> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryTargetAudience {
    val rawValue = reader.nextString()!!
    return StoryTargetAudience.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryTargetAudience,
  ) {
    // Emits just the string value. The surrounding adapter supplies the field name.
    writer.value(value.rawValue)
  }
}
