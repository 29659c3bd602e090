/*
 * Converts GetStoryAssetUploadURLErrorCode between its Kotlin enum and the GraphQL string form,
 * reading through safeValueOf and writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.GetStoryAssetUploadURLErrorCode

object GetStoryAssetUploadURLErrorCode_ResponseAdapter : Adapter<GetStoryAssetUploadURLErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoryAssetUploadURLErrorCode {
    // nextString reads one scalar token, and the !! turns a null result into NullPointerException
    // rather than a null enum.
    val rawValue = reader.nextString()!!
    return GetStoryAssetUploadURLErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetStoryAssetUploadURLErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
