/*
 * Maps StoryVisibilityStatus to and from its GraphQL string via safeValueOf and rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryVisibilityStatus

object StoryVisibilityStatus_ResponseAdapter : Adapter<StoryVisibilityStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryVisibilityStatus {
    val rawValue = reader.nextString()!!
    // A JSON null is rejected by !!, so nullable uses need the nullable() wrapper.
    return StoryVisibilityStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryVisibilityStatus,
  ) {
    writer.value(value.rawValue)
  }
}
