package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CompleteVideoAssetUploadMutation.Asset
import tv.twitch.gql.fragment.`VideoAssetUploadFragmentImpl_ResponseAdapter$VideoAssetUploadFragment`

/**
 * Adapter for Asset. It reads __typename itself and passes the whole object to the
 * VideoAssetUploadFragment adapter.
 */
public object `CompleteVideoAssetUploadMutation_ResponseAdapter$Asset` : Adapter<Asset> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Asset {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The rewind moves the reader back to the start of the object so the fragment adapter can read
    // fields the loop above skipped. Without it, the fragment would see an object that has already
    // been read to the end.
    reader.rewind()
    val videoAssetUploadFragment = `VideoAssetUploadFragmentImpl_ResponseAdapter$VideoAssetUploadFragment`.fromJson(reader, customScalarAdapters)

    // A missing __typename throws at the !!.
    return Asset(
      __typename = __typename!!,
      videoAssetUploadFragment = videoAssetUploadFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Asset,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment writes its own fields into the same JSON object, after __typename.
    `VideoAssetUploadFragmentImpl_ResponseAdapter$VideoAssetUploadFragment`.toJson(writer, customScalarAdapters, value.videoAssetUploadFragment)
  }
}
