/*
 * Converts CreatorHomePanelType between the enum and its JSON string, reading through safeValueOf
 * and writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreatorHomePanelType

object CreatorHomePanelType_ResponseAdapter : Adapter<CreatorHomePanelType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatorHomePanelType {
    // The !! makes a null result throw NullPointerException instead of reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return CreatorHomePanelType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreatorHomePanelType,
  ) {
    writer.value(value.rawValue)
  }
}
