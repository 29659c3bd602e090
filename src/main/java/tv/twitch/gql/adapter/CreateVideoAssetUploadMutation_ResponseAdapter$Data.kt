package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateVideoAssetUploadMutation.CreateVideoAssetUpload
import tv.twitch.gql.CreateVideoAssetUploadMutation.Data

/**
 * Top-level data for the video asset upload mutation, holding the single root field.
 */
public object `CreateVideoAssetUploadMutation_ResponseAdapter$Data` : Adapter<Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createVideoAssetUpload")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var createVideoAssetUpload: CreateVideoAssetUpload? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Read without buffering; only the nested asset needs buffering, which is set up one level
        // down.
        0 -> createVideoAssetUpload =
            `CreateVideoAssetUploadMutation_ResponseAdapter$CreateVideoAssetUpload`.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // Missing "createVideoAssetUpload" yields Data with a null field.
    return Data(
      createVideoAssetUpload = createVideoAssetUpload
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    // Always writes the key, using JSON null when no upload result exists.
    writer.name("createVideoAssetUpload")
    `CreateVideoAssetUploadMutation_ResponseAdapter$CreateVideoAssetUpload`.obj().nullable().toJson(writer,
        customScalarAdapters, value.createVideoAssetUpload)
  }
}
