/*
 * Converts ClipAssetType to and from its JSON string, using safeValueOf to read and rawValue to
 * write.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ClipAssetType

object ClipAssetType_ResponseAdapter : Adapter<ClipAssetType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipAssetType {
    // A null from the reader makes the !! throw.
    val rawValue = reader.nextString()!!
    return ClipAssetType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ClipAssetType,
  ) {
    writer.value(value.rawValue)
  }
}
