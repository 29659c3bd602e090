/*
 * Reads and writes StoryAssetUploadType as a JSON string: safeValueOf maps text read in, and
 * rawValue is emitted on write.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.StoryAssetUploadType

object StoryAssetUploadType_ResponseAdapter : Adapter<StoryAssetUploadType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryAssetUploadType {
    // The !! makes a JSON null fail with a NullPointerException before any mapping happens.
    val rawValue = reader.nextString()!!
    return StoryAssetUploadType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoryAssetUploadType,
  ) {
    writer.value(value.rawValue)
  }
}
