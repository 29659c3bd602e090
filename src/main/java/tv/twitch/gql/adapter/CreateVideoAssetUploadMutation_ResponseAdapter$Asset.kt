package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CreateVideoAssetUploadMutation.Asset
import tv.twitch.gql.fragment.`VideoAssetUploadFragmentImpl_ResponseAdapter$VideoAssetUploadFragment`

/**
 * Reads an asset whose fields come partly from this type and partly from a fragment, both from one
 * JSON object.
 */
public object `CreateVideoAssetUploadMutation_ResponseAdapter$Asset` : Adapter<Asset> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Asset {
    var __typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Unknown names stop the loop so the fragment fields are left for the fragment adapter.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object, starting over at its first field
    reader.rewind()
    val videoAssetUploadFragment =
        `VideoAssetUploadFragmentImpl_ResponseAdapter$VideoAssetUploadFragment`.fromJson(reader, customScalarAdapters)
    // Throws if "__typename" was missing, as this field is required.
    return Asset(
      __typename = __typename!!,
      videoAssetUploadFragment = videoAssetUploadFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Asset,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment fields go into the same object after "__typename", without a wrapping key.
    `VideoAssetUploadFragmentImpl_ResponseAdapter$VideoAssetUploadFragment`.toJson(writer, customScalarAdapters,
        value.videoAssetUploadFragment)
  }
}
