/*
 * Converts WhisperPermissionType between its enum constant and the JSON string value.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.WhisperPermissionType

object WhisperPermissionType_ResponseAdapter : Adapter<WhisperPermissionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperPermissionType {
    // Reading requires a non-null string, enforced by !!, and hands it to safeValueOf.
    val rawValue = reader.nextString()!!
    return WhisperPermissionType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WhisperPermissionType,
  ) {
    // The enum leaves as its rawValue string.
    writer.value(value.rawValue)
  }
}
