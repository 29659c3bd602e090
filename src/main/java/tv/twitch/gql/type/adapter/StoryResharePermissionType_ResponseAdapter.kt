/*
 * Converts StoryResharePermissionType to and from its raw GraphQL string using safeValueOf and
 * rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryResharePermissionType

object StoryResharePermissionType_ResponseAdapter : Adapter<StoryResharePermissionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryResharePermissionType {
    // The !! rejects a JSON null, so this adapter expects a non-null string at the reader's
    // position.
    val rawValue = reader.nextString()!!
    return StoryResharePermissionType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryResharePermissionType,
  ) {
    writer.value(value.rawValue)
  }
}
