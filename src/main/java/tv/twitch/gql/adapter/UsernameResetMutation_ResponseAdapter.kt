/*
 * Parses and writes the username-reset mutation's response as a nested chain, Data, then
 * resetUsername, then error, then code. Each object adapter reads names until selectName returns
 * an index outside its one-name RESPONSE_NAMES list. The resetUsername and error levels may be
 * null. code is the only required field, and a missing code throws when the Error is built.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UsernameResetMutation
import tv.twitch.gql.type.ResetUsernameErrorCode
import tv.twitch.gql.type.adapter.ResetUsernameErrorCode_ResponseAdapter

object UsernameResetMutation_ResponseAdapter {
  object Data : Adapter<UsernameResetMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("resetUsername")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UsernameResetMutation.Data {
      var _resetUsername: UsernameResetMutation.ResetUsername? = null
      // The loop stops at the first name outside RESPONSE_NAMES, and an absent key leaves
      // resetUsername null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() is called without the buffered flag, since none of these adapters rewinds. A
          // JSON null resetUsername is kept as null.
          0 -> _resetUsername = ResetUsername.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UsernameResetMutation.Data(
        resetUsername = _resetUsername
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UsernameResetMutation.Data) {
      // resetUsername is always written, as a JSON null when it is null.
      writer.name("resetUsername")
      ResetUsername.obj().nullable().toJson(writer, customScalarAdapters, value.resetUsername)
    }
  }

  object ResetUsername : Adapter<UsernameResetMutation.ResetUsername> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UsernameResetMutation.ResetUsername {
      var _error: UsernameResetMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing error object yields a null error instead of an exception.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UsernameResetMutation.ResetUsername(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UsernameResetMutation.ResetUsername) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<UsernameResetMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UsernameResetMutation.Error {
      var _code: ResetUsernameErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum value is decoded by its own adapter rather than as a plain string.
          0 -> _code = ResetUsernameErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the error object lacks a code key, the !! throws NullPointerException.
      return UsernameResetMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UsernameResetMutation.Error) {
      writer.name("code")
      ResetUsernameErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

