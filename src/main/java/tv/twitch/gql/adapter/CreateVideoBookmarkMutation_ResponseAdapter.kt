/*
 * Converts the createVideoBookmark mutation response between JSON and its Kotlin model through
 * three nested object adapters: Data holds an optional CreateVideoBookmark, which holds an
 * optional Error, which holds an optional error code. Each fromJson loops over selectName, storing
 * the value for each matched key, and stops at the first result that is not a listed index before
 * building the model. Each toJson writes every key, with JSON null for missing values. Every field
 * at every level is nullable, so no JSON input reaches a !! check.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateVideoBookmarkMutation
import tv.twitch.gql.type.CreateVideoBookmarkErrorCode
import tv.twitch.gql.type.adapter.CreateVideoBookmarkErrorCode_ResponseAdapter

object CreateVideoBookmarkMutation_ResponseAdapter {
  object Data : Adapter<CreateVideoBookmarkMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("createVideoBookmark")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoBookmarkMutation.Data {
      var _createVideoBookmark: CreateVideoBookmarkMutation.CreateVideoBookmark? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null createVideoBookmark key yields Data with a null field rather than an
          // error.
          0 -> _createVideoBookmark = CreateVideoBookmark.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateVideoBookmarkMutation.Data(
        createVideoBookmark = _createVideoBookmark
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoBookmarkMutation.Data) {
      writer.name("createVideoBookmark")
      CreateVideoBookmark.obj().nullable().toJson(writer, customScalarAdapters, value.createVideoBookmark)
    }
  }

  object CreateVideoBookmark : Adapter<CreateVideoBookmarkMutation.CreateVideoBookmark> {
    /**
     * The result object exposes only an error; success shows up as a null error.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoBookmarkMutation.CreateVideoBookmark {
      var _error: CreateVideoBookmarkMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // _error stays null both when the key is absent and when it is JSON null.
      return CreateVideoBookmarkMutation.CreateVideoBookmark(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoBookmarkMutation.CreateVideoBookmark) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<CreateVideoBookmarkMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoBookmarkMutation.Error {
      var _code: CreateVideoBookmarkErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The error code is wrapped in nullable(), so an error object may carry a null code.
          0 -> _code = CreateVideoBookmarkErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Code is passed through without !!, so an error with no code key still builds.
      return CreateVideoBookmarkMutation.Error(
        code = _code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoBookmarkMutation.Error) {
      writer.name("code")
      CreateVideoBookmarkErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
    }
  }
}

