/*
 * Converts ResourceRestrictionType between its Kotlin form and a JSON string. The string goes
 * through safeValueOf when reading, and rawValue is emitted when writing.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ResourceRestrictionType

object ResourceRestrictionType_ResponseAdapter : Adapter<ResourceRestrictionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceRestrictionType {
    // A JSON value that comes back as null makes the !! throw NullPointerException instead of
    // reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return ResourceRestrictionType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResourceRestrictionType,
  ) {
    writer.value(value.rawValue)
  }
}
