/*
 * Parses and writes the DeletePhoneNumberMutation response, in which updateUser carries an
 * optional error. Data and UpdateUser allow their child objects to be null, while Error requires a
 * code, which is read through UpdateUserErrorCode_ResponseAdapter. A response whose updateUser has
 * error: null therefore parses to an UpdateUser with error = null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeletePhoneNumberMutation
import tv.twitch.gql.type.UpdateUserErrorCode
import tv.twitch.gql.type.adapter.UpdateUserErrorCode_ResponseAdapter

object DeletePhoneNumberMutation_ResponseAdapter {
  object Data : Adapter<DeletePhoneNumberMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePhoneNumberMutation.Data {
      var _updateUser: DeletePhoneNumberMutation.UpdateUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent updateUser gives Data(updateUser = null) without calling UpdateUser.
          0 -> _updateUser = UpdateUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DeletePhoneNumberMutation.Data(
        updateUser = _updateUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePhoneNumberMutation.Data) {
      writer.name("updateUser")
      UpdateUser.obj().nullable().toJson(writer, customScalarAdapters, value.updateUser)
    }
  }

  object UpdateUser : Adapter<DeletePhoneNumberMutation.UpdateUser> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePhoneNumberMutation.UpdateUser {
      var _error: DeletePhoneNumberMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The error may be absent or null; either way _error stays null and UpdateUser is still
          // built.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DeletePhoneNumberMutation.UpdateUser(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePhoneNumberMutation.UpdateUser) {
      writer.name("error")
      // A null error is written as JSON null under the error name, through nullable().
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<DeletePhoneNumberMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeletePhoneNumberMutation.Error {
      var _code: UpdateUserErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code value is converted to an UpdateUserErrorCode by its own adapter rather than
          // kept as a plain string.
          0 -> _code = UpdateUserErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An error object must carry a code; without one, _code!! throws NullPointerException.
      return DeletePhoneNumberMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeletePhoneNumberMutation.Error) {
      writer.name("code")
      UpdateUserErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

