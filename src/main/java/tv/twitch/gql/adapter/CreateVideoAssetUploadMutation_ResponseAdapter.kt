/*
 * Converts the create-video-asset-upload mutation result between JSON and model objects along the
 * path Data → CreateVideoAssetUpload → Asset. Asset carries a fragment that shares its JSON
 * object. So Asset reads __typename, rewinds the reader, and has the fragment adapter read the
 * whole object again. The rewind depends on CreateVideoAssetUpload reading the asset with
 * obj(true), which buffers the object in memory; an unbuffered read there would leave nothing to
 * rewind to. On write, the fragment's fields go flat into the asset object after __typename.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.CreateVideoAssetUploadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetUploadFragmentImpl_ResponseAdapter
object CreateVideoAssetUploadMutation_ResponseAdapter {
public object Asset : Adapter<CreateVideoAssetUploadMutation.Asset> {
  /**
   * Keys other than __typename are skipped on the first pass and picked up by the fragment adapter
   * after the rewind.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoAssetUploadMutation.Asset {
    var __typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object, starting over at its first field
    reader.rewind()
    val videoAssetUploadFragment =
        VideoAssetUploadFragmentImpl_ResponseAdapter.VideoAssetUploadFragment.fromJson(reader, customScalarAdapters)
    // If __typename was absent, the !! check throws NullPointerException even though the fragment
    // was already read.
    return CreateVideoAssetUploadMutation.Asset(
      __typename = __typename!!,
      videoAssetUploadFragment = videoAssetUploadFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateVideoAssetUploadMutation.Asset,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes without a preceding name, so its fields sit in the asset object beside
    // __typename.
    VideoAssetUploadFragmentImpl_ResponseAdapter.VideoAssetUploadFragment.toJson(writer, customScalarAdapters,
        value.videoAssetUploadFragment)
  }
}

public object CreateVideoAssetUpload : Adapter<CreateVideoAssetUploadMutation.CreateVideoAssetUpload>
    {
  private val RESPONSE_NAMES: List<String> = listOf("asset")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoAssetUploadMutation.CreateVideoAssetUpload
      {
    var asset: CreateVideoAssetUploadMutation.Asset? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Buffering here is what makes reader.rewind() in the Asset adapter valid. A JSON null
        // asset skips the Asset adapter entirely and yields null.
        0 -> asset =
            Asset.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return CreateVideoAssetUploadMutation.CreateVideoAssetUpload(
      asset = asset
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateVideoAssetUploadMutation.CreateVideoAssetUpload,
  ) {
    writer.name("asset")
    // A null asset is written as JSON null; otherwise the Asset adapter writes the object's
    // fields.
    Asset.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.asset)
  }
}

public object Data : Adapter<CreateVideoAssetUploadMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("createVideoAssetUpload")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoAssetUploadMutation.Data {
    var createVideoAssetUpload: CreateVideoAssetUploadMutation.CreateVideoAssetUpload? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> createVideoAssetUpload =
            CreateVideoAssetUpload.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // Missing "createVideoAssetUpload" yields CreateVideoAssetUploadMutation.Data with a null field.
    return CreateVideoAssetUploadMutation.Data(
      createVideoAssetUpload = createVideoAssetUpload
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateVideoAssetUploadMutation.Data,
  ) {
    writer.name("createVideoAssetUpload")
    CreateVideoAssetUpload.obj().nullable().toJson(writer,
        customScalarAdapters, value.createVideoAssetUpload)
  }
}
}
