/*
 * Reads and writes the ModUserMutation response in three nested levels: Data holds an optional
 * modUser, ModUser holds an optional error, and Error holds a required code. Each fromJson reads
 * its one known field and hands the nested object to the next adapter through obj() and
 * nullable(). It then builds its result from that field. toJson writes the same names in the same
 * nesting, so a parsed value written back keeps its shape.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ModUserMutation
import tv.twitch.gql.type.ModUserErrorCode
import tv.twitch.gql.type.adapter.ModUserErrorCode_ResponseAdapter

object ModUserMutation_ResponseAdapter {
  object Data : Adapter<ModUserMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("modUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModUserMutation.Data {
      var _modUser: ModUserMutation.ModUser? = null
      // The loop ends on any selectName result other than 0. If modUser is absent, it stays null
      // rather than failing.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _modUser = ModUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ModUserMutation.Data(
        modUser = _modUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModUserMutation.Data) {
      writer.name("modUser")
      ModUser.obj().nullable().toJson(writer, customScalarAdapters, value.modUser)
    }
  }

  object ModUser : Adapter<ModUserMutation.ModUser> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModUserMutation.ModUser {
      var _error: ModUserMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or a missing error field both yield a ModUser whose error is null.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ModUserMutation.ModUser(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModUserMutation.ModUser) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<ModUserMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ModUserMutation.Error {
      var _code: ModUserErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code value is decoded by ModUserErrorCode_ResponseAdapter, not read as a plain
          // string.
          0 -> _code = ModUserErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code is required: if the error object had no code field, the !! below throws a
      // NullPointerException instead of building an Error.
      return ModUserMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ModUserMutation.Error) {
      writer.name("code")
      ModUserErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

