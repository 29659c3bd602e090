package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateVideoAssetUploadMutation.Asset
import tv.twitch.gql.CreateVideoAssetUploadMutation.CreateVideoAssetUpload

/**
 * Wraps the uploaded asset returned by the video asset upload mutation.
 */
public object `CreateVideoAssetUploadMutation_ResponseAdapter$CreateVideoAssetUpload` : Adapter<CreateVideoAssetUpload>
    {
  private val RESPONSE_NAMES: List<String> = listOf("asset")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoAssetUpload
      {
    var asset: Asset? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the asset object because its adapter rewinds to read the fragment.
        0 -> asset =
            `CreateVideoAssetUploadMutation_ResponseAdapter$Asset`.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // A missing or null asset stays null.
    return CreateVideoAssetUpload(
      asset = asset
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateVideoAssetUpload,
  ) {
    writer.name("asset")
    // The buffered form must match on write as well, so the fragment fields merge into the asset
    // object.
    `CreateVideoAssetUploadMutation_ResponseAdapter$Asset`.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.asset)
  }
}
