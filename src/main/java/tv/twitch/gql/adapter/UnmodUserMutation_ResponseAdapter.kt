/*
 * Maps the unmodUser mutation response between JSON and UnmodUserMutation models along the chain
 * Data, UnmodUser and Error, where each level reads one key. fromJson walks the keys with
 * selectName and builds the model once the object ends. toJson writes the keys back in the order
 * that RESPONSE_NAMES lists them. A null at any level is kept as null, except the error code,
 * which must be present.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnmodUserMutation
import tv.twitch.gql.type.UnmodUserErrorCode
import tv.twitch.gql.type.adapter.UnmodUserErrorCode_ResponseAdapter

object UnmodUserMutation_ResponseAdapter {
  object Data : Adapter<UnmodUserMutation.Data> {
    /**
     * Only "unmodUser" is recognised: selectName yields 0 for it, and any other result stops the
     * loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("unmodUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnmodUserMutation.Data {
      var _unmodUser: UnmodUserMutation.UnmodUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unmodUser = UnmodUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnmodUserMutation.Data(
        unmodUser = _unmodUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnmodUserMutation.Data) {
      writer.name("unmodUser")
      // nullable() writes JSON null when unmodUser is null, so the key is always emitted.
      UnmodUser.obj().nullable().toJson(writer, customScalarAdapters, value.unmodUser)
    }
  }

  object UnmodUser : Adapter<UnmodUserMutation.UnmodUser> {
    /**
     * The payload carries only "error". A missing key and a JSON null both leave UnmodUser.error
     * null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnmodUserMutation.UnmodUser {
      var _error: UnmodUserMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnmodUserMutation.UnmodUser(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnmodUserMutation.UnmodUser) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<UnmodUserMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnmodUserMutation.Error {
      var _code: UnmodUserErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = UnmodUserErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Once an error object is present, its "code" is required, and _code!! throws
      // NullPointerException if it was absent. Mapping the value to UnmodUserErrorCode is left to
      // UnmodUserErrorCode_ResponseAdapter.
      return UnmodUserMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnmodUserMutation.Error) {
      writer.name("code")
      UnmodUserErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

