/*
 * Maps StoryFeatureCapability to and from the raw string GraphQL uses, through safeValueOf for
 * reading and rawValue for writing.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryFeatureCapability

object StoryFeatureCapability_ResponseAdapter : Adapter<StoryFeatureCapability> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryFeatureCapability {
    // The reader must be positioned on a string. A JSON null fails the !! assertion.
    val rawValue = reader.nextString()!!
    return StoryFeatureCapability.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryFeatureCapability,
  ) {
    writer.value(value.rawValue)
  }
}
