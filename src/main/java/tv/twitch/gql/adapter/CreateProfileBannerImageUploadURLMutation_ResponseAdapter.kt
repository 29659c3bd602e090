/*
 * Converts the createProfileBannerImageUploadURL mutation response between JSON and models through
 * three nested adapters. Data holds the payload, and the payload holds uploadID, uploadURL and an
 * optional Error that carries a required code. Each fromJson collects its known keys in a
 * selectName loop before building the model. Each toJson writes all keys in list order, writing
 * null where a value is absent. No adapter here rewinds, so plain obj() wrapping is enough.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateProfileBannerImageUploadURLMutation
import tv.twitch.gql.type.UserImageUploadURLErrorCode
import tv.twitch.gql.type.adapter.UserImageUploadURLErrorCode_ResponseAdapter

object CreateProfileBannerImageUploadURLMutation_ResponseAdapter {
  object Data : Adapter<CreateProfileBannerImageUploadURLMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("createProfileBannerImageUploadURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfileBannerImageUploadURLMutation.Data {
      var _createProfileBannerImageUploadURL: CreateProfileBannerImageUploadURLMutation.CreateProfileBannerImageUploadURL? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the braces of the payload object. nullable() turns a JSON null into a
          // null field without calling the inner adapter.
          0 -> _createProfileBannerImageUploadURL = CreateProfileBannerImageUploadURL.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the key never appears, the payload stays null, exactly as with an explicit null.
      return CreateProfileBannerImageUploadURLMutation.Data(
        createProfileBannerImageUploadURL = _createProfileBannerImageUploadURL
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProfileBannerImageUploadURLMutation.Data) {
      writer.name("createProfileBannerImageUploadURL")
      CreateProfileBannerImageUploadURL.obj().nullable().toJson(writer, customScalarAdapters, value.createProfileBannerImageUploadURL)
    }
  }

  object CreateProfileBannerImageUploadURL : Adapter<CreateProfileBannerImageUploadURLMutation.CreateProfileBannerImageUploadURL> {
    /**
     * selectName returns 0, 1 or 2 by position here, matching the when branches below. Reordering
     * this list without the branches would mix up the fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("uploadID", "uploadURL", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfileBannerImageUploadURLMutation.CreateProfileBannerImageUploadURL {
      var _uploadID: String? = null
      var _uploadURL: String? = null
      var _error: CreateProfileBannerImageUploadURLMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both strings are nullable, so a response that carries only an error and no upload data
          // still parses.
          0 -> _uploadID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _uploadURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Nothing ties these fields together. Each is kept as read, so all three may be null at
      // once.
      return CreateProfileBannerImageUploadURLMutation.CreateProfileBannerImageUploadURL(
        uploadID = _uploadID,
        uploadURL = _uploadURL,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProfileBannerImageUploadURLMutation.CreateProfileBannerImageUploadURL) {
      writer.name("uploadID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uploadID)
      writer.name("uploadURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.uploadURL)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<CreateProfileBannerImageUploadURLMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProfileBannerImageUploadURLMutation.Error {
      var _code: UserImageUploadURLErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This enum adapter is not wrapped in nullable(), so a JSON null for "code" is handed
          // straight to it.
          0 -> _code = UserImageUploadURLErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code!! throws NullPointerException when an error object lacks "code". The exception
      // propagates out of the parse of the whole response.
      return CreateProfileBannerImageUploadURLMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProfileBannerImageUploadURLMutation.Error) {
      writer.name("code")
      UserImageUploadURLErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

