/*
 * Converts the response of CompleteVideoAssetUploadMutation into its Kotlin model and back. The
 * nesting runs from Data to completeVideoAssetUpload to asset. Asset is the only adapter here that
 * reads its object twice: once for __typename, and once after a rewind for the
 * VideoAssetUploadFragment adapter. The obj(true) wrapper on asset supplies the buffered object
 * that the rewind needs. The outer levels read in one pass and may each be null.
 */
package tv.twitch.gql.adapter

import tv.twitch.gql.CompleteVideoAssetUploadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetUploadFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetUploadFragmentImpl_ResponseAdapter
object CompleteVideoAssetUploadMutation_ResponseAdapter {
/**
 * Builds an Asset from one object, combining its __typename with the fields that
 * VideoAssetUploadFragment reads.
 */
public object Asset : Adapter<CompleteVideoAssetUploadMutation.Asset> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteVideoAssetUploadMutation.Asset {
    var __typename: String? = null

    // Only __typename is picked out in this pass, and the loop ends on the first index outside the
    // list.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Goes back to the start of the asset object so that the fragment adapter sees every field,
    // including those the first pass went over.
    reader.rewind()
    val videoAssetUploadFragment = VideoAssetUploadFragmentImpl_ResponseAdapter.VideoAssetUploadFragment.fromJson(reader, customScalarAdapters)

    // __typename!! throws a NullPointerException if the asset object had no __typename.
    return CompleteVideoAssetUploadMutation.Asset(
      __typename = __typename!!,
      videoAssetUploadFragment = videoAssetUploadFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompleteVideoAssetUploadMutation.Asset,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment adapter writes its fields into the same JSON object, straight after __typename.
    VideoAssetUploadFragmentImpl_ResponseAdapter.VideoAssetUploadFragment.toJson(writer, customScalarAdapters, value.videoAssetUploadFragment)
  }
}

/**
 * Adapter for CompleteVideoAssetUploadMutation.CompleteVideoAssetUpload, which has one nullable asset.
 */
public object CompleteVideoAssetUpload : Adapter<CompleteVideoAssetUploadMutation.CompleteVideoAssetUpload> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "asset"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteVideoAssetUploadMutation.CompleteVideoAssetUpload {
    var asset: CompleteVideoAssetUploadMutation.Asset? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object so that the CompleteVideoAssetUploadMutation.Asset adapter's rewind works. Using plain obj()
        // there would break the rewind.
        0 -> asset =
            Asset.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // asset stays null when the field is missing or null.
    return CompleteVideoAssetUploadMutation.CompleteVideoAssetUpload(
      asset = asset
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompleteVideoAssetUploadMutation.CompleteVideoAssetUpload,
  ) {
    writer.name("asset")
    // The writer has to use obj(true) to match the reader, because CompleteVideoAssetUploadMutation.Asset writes __typename and the
    // fragment fields together.
    Asset.obj(true).nullable().toJson(writer, customScalarAdapters, value.asset)
  }
}

/**
 * Adapter for the mutation's root CompleteVideoAssetUploadMutation.Data, which has one nullable completeVideoAssetUpload field.
 */
public object Data : Adapter<CompleteVideoAssetUploadMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "completeVideoAssetUpload"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteVideoAssetUploadMutation.Data {
    var completeVideoAssetUpload: CompleteVideoAssetUploadMutation.CompleteVideoAssetUpload? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Plain obj() is enough here because CompleteVideoAssetUploadMutation.CompleteVideoAssetUpload never rewinds. Its own CompleteVideoAssetUploadMutation.Asset
        // child does the buffering.
        0 -> completeVideoAssetUpload =
            CompleteVideoAssetUpload.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // completeVideoAssetUpload is null if the response leaves it out or sets it to null.
    return CompleteVideoAssetUploadMutation.Data(
      completeVideoAssetUpload = completeVideoAssetUpload
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompleteVideoAssetUploadMutation.Data,
  ) {
    writer.name("completeVideoAssetUpload")
    // nullable() writes JSON null for a null completeVideoAssetUpload, so the field name is always
    // written.
    CompleteVideoAssetUpload.obj().nullable().toJson(writer, customScalarAdapters, value.completeVideoAssetUpload)
  }
}
}
