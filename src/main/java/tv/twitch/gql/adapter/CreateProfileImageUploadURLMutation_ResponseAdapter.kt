/*
 * Maps the createProfileImageUploadURL mutation response to and from JSON. Data wraps an optional
 * payload, the payload holds two nullable strings and an optional Error, and the Error holds one
 * required enum code. Every fromJson reads keys in whatever order they arrive, through a
 * selectName loop, then builds the model. Every toJson writes keys in list order with explicit
 * nulls. Plain obj() wrapping is used throughout because no adapter here rewinds the reader.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateProfileImageUploadURLMutation
import tv.twitch.gql.type.UserImageUploadURLErrorCode
import tv.twitch.gql.type.adapter.UserImageUploadURLErrorCode_ResponseAdapter

object CreateProfileImageUploadURLMutation_ResponseAdapter {
  object Data : Adapter<CreateProfileImageUploadURLMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("createProfileImageUploadURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfileImageUploadURLMutation.Data {
      var _createProfileImageUploadURL: CreateProfileImageUploadURLMutation.CreateProfileImageUploadURL? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() short-circuits a JSON null, and obj() reads the braces of a non-null
          // payload around the inner adapter's fields.
          0 -> _createProfileImageUploadURL = CreateProfileImageUploadURL.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Absent and null "createProfileImageUploadURL" both end up as a null field.
      return CreateProfileImageUploadURLMutation.Data(
        createProfileImageUploadURL = _createProfileImageUploadURL
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProfileImageUploadURLMutation.Data) {
      writer.name("createProfileImageUploadURL")
      CreateProfileImageUploadURL.obj().nullable().toJson(writer, customScalarAdapters, value.createProfileImageUploadURL)
    }
  }

  object CreateProfileImageUploadURL : Adapter<CreateProfileImageUploadURLMutation.CreateProfileImageUploadURL> {
    /**
     * The when branches use these positions, so "uploadID" is 0, "uploadURL" is 1 and "error" is
     * 2.
     */
    private val RESPONSE_NAMES: List<String> = listOf("uploadID", "uploadURL", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfileImageUploadURLMutation.CreateProfileImageUploadURL {
      var _uploadID: String? = null
      var _uploadURL: String? = null
      var _error: CreateProfileImageUploadURLMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both strings accept null, so a payload of only {"error": {...}} still parses, with
          // both left null.
          0 -> _uploadID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _uploadURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The three fields are stored independently, with no check that upload data and error
      // exclude each other.
      return CreateProfileImageUploadURLMutation.CreateProfileImageUploadURL(
        uploadID = _uploadID,
        uploadURL = _uploadURL,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProfileImageUploadURLMutation.CreateProfileImageUploadURL) {
      writer.name("uploadID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uploadID)
      writer.name("uploadURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uploadURL)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<CreateProfileImageUploadURLMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfileImageUploadURLMutation.Error {
      var _code: UserImageUploadURLErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum adapter is called without nullable(), so the code value is expected to be
          // present and non-null.
          0 -> _code = UserImageUploadURLErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If "code" never appears, _code stays null and !! throws NullPointerException, which aborts
      // the whole response parse.
      return CreateProfileImageUploadURLMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProfileImageUploadURLMutation.Error) {
      writer.name("code")
      UserImageUploadURLErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

