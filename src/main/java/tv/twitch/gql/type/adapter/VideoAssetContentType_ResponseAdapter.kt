/*
 * Serializes VideoAssetContentType as a JSON string and parses it back into the enum.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.VideoAssetContentType

object VideoAssetContentType_ResponseAdapter : Adapter<VideoAssetContentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoAssetContentType {
    // Parsing asserts the string is non-null with !!, which throws on null, then calls
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return VideoAssetContentType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VideoAssetContentType,
  ) {
    // The rawValue string is the whole JSON value.
    writer.value(value.rawValue)
  }
}
