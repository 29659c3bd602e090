/*
 * Reads VideoAssetUploadStatus from a JSON string and writes it back as that string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.VideoAssetUploadStatus

object VideoAssetUploadStatus_ResponseAdapter : Adapter<VideoAssetUploadStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoAssetUploadStatus {
    // The string must be non-null, since !! throws otherwise; safeValueOf then maps it to a
    // constant.
    val rawValue = reader.nextString()!!
    return VideoAssetUploadStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: VideoAssetUploadStatus,
  ) {
    // rawValue is emitted unchanged.
    writer.value(value.rawValue)
  }
}
