package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CompleteVideoAssetUploadMutation.CompleteVideoAssetUpload
import tv.twitch.gql.CompleteVideoAssetUploadMutation.Data

/**
 * Adapter for the mutation's root Data, which has one nullable completeVideoAssetUpload field.
 */
public object `CompleteVideoAssetUploadMutation_ResponseAdapter$Data` : Adapter<Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "completeVideoAssetUpload"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var completeVideoAssetUpload: CompleteVideoAssetUpload? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Plain obj() is enough here because CompleteVideoAssetUpload never rewinds. Its own Asset
        // child does the buffering.
        0 -> completeVideoAssetUpload =
            `CompleteVideoAssetUploadMutation_ResponseAdapter$CompleteVideoAssetUpload`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the response has no "completeVideoAssetUpload" key, the payload is null rather than an
    // error.
    return Data(
      completeVideoAssetUpload = completeVideoAssetUpload
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    // A null value is written as an explicit JSON null under the key.
    writer.name("completeVideoAssetUpload")
    `CompleteVideoAssetUploadMutation_ResponseAdapter$CompleteVideoAssetUpload`.obj().nullable().toJson(writer, customScalarAdapters, value.completeVideoAssetUpload)
  }
}
