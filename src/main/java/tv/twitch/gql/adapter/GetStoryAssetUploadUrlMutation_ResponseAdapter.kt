/*
 * Reads and writes the result of GetStoryAssetUploadUrlMutation. Data wraps a nullable
 * getStoryAssetUploadURL payload, which carries uploadID, uploadURL and assetKey strings plus an
 * optional error whose only field is a code. Each adapter collects fields through selectName until
 * it gets an index it does not handle, then builds its model. Each toJson emits the fields in
 * RESPONSE_NAMES order. Every field in the payload is optional, so a response may carry the upload
 * details, the error, both or neither.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GetStoryAssetUploadUrlMutation
import tv.twitch.gql.type.GetStoryAssetUploadURLErrorCode
import tv.twitch.gql.type.adapter.GetStoryAssetUploadURLErrorCode_ResponseAdapter

object GetStoryAssetUploadUrlMutation_ResponseAdapter {
  object Data : Adapter<GetStoryAssetUploadUrlMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("getStoryAssetUploadURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoryAssetUploadUrlMutation.Data {
      var _getStoryAssetUploadURL: GetStoryAssetUploadUrlMutation.GetStoryAssetUploadURL? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _getStoryAssetUploadURL = GetStoryAssetUploadURL.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetStoryAssetUploadUrlMutation.Data(
        getStoryAssetUploadURL = _getStoryAssetUploadURL
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoryAssetUploadUrlMutation.Data) {
      writer.name("getStoryAssetUploadURL")
      GetStoryAssetUploadURL.obj().nullable().toJson(writer, customScalarAdapters, value.getStoryAssetUploadURL)
    }
  }

  object GetStoryAssetUploadURL : Adapter<GetStoryAssetUploadUrlMutation.GetStoryAssetUploadURL> {
    /**
     * The positions in this list map to the when branches below: 0 is uploadID, 1 is uploadURL, 2
     * is assetKey and 3 is error.
     */
    private val RESPONSE_NAMES: List<String> = listOf("uploadID", "uploadURL", "assetKey", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoryAssetUploadUrlMutation.GetStoryAssetUploadURL {
      var _uploadID: String? = null
      var _uploadURL: String? = null
      var _assetKey: String? = null
      var _error: GetStoryAssetUploadUrlMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null, so each of these three strings may be null
          // as well as absent.
          0 -> _uploadID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _uploadURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _assetKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A null or missing error leaves _error null, and an error object that is present is
          // parsed by Error.fromJson.
          3 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This constructor has no !!, so nothing in the payload is checked. A caller needs to test
      // fields, such as uploadURL, against null before using them.
      return GetStoryAssetUploadUrlMutation.GetStoryAssetUploadURL(
        uploadID = _uploadID,
        uploadURL = _uploadURL,
        assetKey = _assetKey,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoryAssetUploadUrlMutation.GetStoryAssetUploadURL) {
      writer.name("uploadID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uploadID)
      writer.name("uploadURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uploadURL)
      writer.name("assetKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.assetKey)
      writer.name("error")
      // When value.error is null, this writes JSON null, and otherwise it writes the error object
      // inside its own braces.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<GetStoryAssetUploadUrlMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoryAssetUploadUrlMutation.Error {
      var _code: GetStoryAssetUploadURLErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code value is decoded by the enum's own response adapter into a
          // GetStoryAssetUploadURLErrorCode.
          0 -> _code = GetStoryAssetUploadURLErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike the payload fields, code is required: an error object without it throws at !!.
      return GetStoryAssetUploadUrlMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoryAssetUploadUrlMutation.Error) {
      writer.name("code")
      GetStoryAssetUploadURLErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

