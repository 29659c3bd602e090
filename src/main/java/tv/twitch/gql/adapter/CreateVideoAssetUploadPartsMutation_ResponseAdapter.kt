/*
 * Converts the JSON response of the create-video-asset-upload-parts mutation into Kotlin objects
 * and back, one nested adapter for each level. Data reads the single root field and hands its
 * object to CreateVideoAssetUploadParts, which collects asset, startIndex and urls and passes the
 * asset object to Asset. Asset reads the object twice: first for __typename, then again from the
 * start through the shared VideoAssetUploadFragment adapter. That second pass works only because
 * the caller wraps Asset in a buffered obj(true) adapter.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateVideoAssetUploadPartsMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoAssetUploadFragmentImpl_ResponseAdapter
object CreateVideoAssetUploadPartsMutation_ResponseAdapter {
  object Asset : Adapter<CreateVideoAssetUploadPartsMutation.Asset> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoAssetUploadPartsMutation.Asset {
      var typename: String? = null

      // Each pass asks the reader for the next field among RESPONSE_NAMES. Index 0 stores
      // __typename, and any other result ends the loop, so fields the list does not name are never
      // stored here.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment adapter reads the same object again from the start.
      reader.rewind()
      val videoAssetUploadFragment = VideoAssetUploadFragmentImpl_ResponseAdapter.VideoAssetUploadFragment.fromJson(reader, customScalarAdapters)
      // The !! throws a NullPointerException when the object had no __typename, so __typename must
      // be present even though the variable starts as null.
      return CreateVideoAssetUploadPartsMutation.Asset(typename!!, videoAssetUploadFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoAssetUploadPartsMutation.Asset) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No field name is written before this call. The fragment's fields therefore land in the
      // same JSON object, next to __typename, rather than under a key of their own.
      VideoAssetUploadFragmentImpl_ResponseAdapter.VideoAssetUploadFragment.toJson(writer, customScalarAdapters, value.videoAssetUploadFragment)
    }
  }

  object CreateVideoAssetUploadParts : Adapter<CreateVideoAssetUploadPartsMutation.CreateVideoAssetUploadParts> {
    private val RESPONSE_NAMES: List<String> = listOf("asset", "startIndex", "urls")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoAssetUploadPartsMutation.CreateVideoAssetUploadParts {
      var asset: CreateVideoAssetUploadPartsMutation.Asset? = null
      var startIndex: Int? = null
      var urls: List<String>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole asset object before Asset.fromJson runs, which is what
          // lets its rewind() start over. nullable() turns a JSON null into a null asset instead
          // of calling Asset.
          0 -> asset = Asset.obj(true).nullable().fromJson(reader, customScalarAdapters)

          1 -> startIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          2 -> urls = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // Any of the three keys missing from the response leaves its value null, and the object is
      // still built without error.
      return CreateVideoAssetUploadPartsMutation.CreateVideoAssetUploadParts(asset, startIndex, urls)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoAssetUploadPartsMutation.CreateVideoAssetUploadParts) {
      writer.name("asset")
      Asset.obj(true).nullable().toJson(writer, customScalarAdapters, value.asset)
      writer.name("startIndex")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.startIndex)
      writer.name("urls")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.urls)
    }
  }

  object Data : Adapter<CreateVideoAssetUploadPartsMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("createVideoAssetUploadParts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoAssetUploadPartsMutation.Data {
      var createVideoAssetUploadParts: CreateVideoAssetUploadPartsMutation.CreateVideoAssetUploadParts? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is used here because CreateVideoAssetUploadParts reads its object only
          // once and never rewinds.
          0 -> createVideoAssetUploadParts = CreateVideoAssetUploadParts.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateVideoAssetUploadPartsMutation.Data(createVideoAssetUploadParts)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoAssetUploadPartsMutation.Data) {
      writer.name("createVideoAssetUploadParts")
      // A null createVideoAssetUploadParts is written as a JSON null under the key, not left out.
      CreateVideoAssetUploadParts.obj().nullable().toJson(writer, customScalarAdapters, value.createVideoAssetUploadParts)
    }
  }
}
