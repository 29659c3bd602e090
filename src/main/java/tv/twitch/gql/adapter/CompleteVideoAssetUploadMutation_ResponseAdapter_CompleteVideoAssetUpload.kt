package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CompleteVideoAssetUploadMutation.Asset
import tv.twitch.gql.CompleteVideoAssetUploadMutation.CompleteVideoAssetUpload

/**
 * Adapter for CompleteVideoAssetUpload, which has one nullable asset.
 */
public object `CompleteVideoAssetUploadMutation_ResponseAdapter$CompleteVideoAssetUpload` : Adapter<CompleteVideoAssetUpload> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "asset"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteVideoAssetUpload {
    var asset: Asset? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object so that the Asset adapter's rewind works. Using plain obj()
        // there would break the rewind.
        0 -> asset =
            `CompleteVideoAssetUploadMutation_ResponseAdapter$Asset`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If "asset" is missing or null, the result holds a null asset.
    return CompleteVideoAssetUpload(
      asset = asset
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompleteVideoAssetUpload,
  ) {
    writer.name("asset")
    // The writer has to use obj(true) to match the reader, because Asset writes __typename and the
    // fragment fields together.
    `CompleteVideoAssetUploadMutation_ResponseAdapter$Asset`.obj(true).nullable().toJson(writer, customScalarAdapters, value.asset)
  }
}
