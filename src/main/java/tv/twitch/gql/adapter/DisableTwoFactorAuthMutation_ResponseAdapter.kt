/*
 * Converts the disableTwoFactor mutation response between JSON and DisableTwoFactorAuthMutation
 * models, nesting Data, DisableTwoFactor and Error. The two outer levels are nullable objects, so
 * a null disableTwoFactor or error passes through as null. Error itself requires both code and
 * message. Each fromJson loops on selectName until no further listed field comes, and a repeated
 * name keeps its last value. Each toJson writes fields in RESPONSE_NAMES order inside the braces
 * that obj(false) adds.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DisableTwoFactorAuthMutation
import tv.twitch.gql.type.DisableTwoFactorErrorCode
import tv.twitch.gql.type.adapter.DisableTwoFactorErrorCode_ResponseAdapter

object DisableTwoFactorAuthMutation_ResponseAdapter {

  object Data : Adapter<DisableTwoFactorAuthMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableTwoFactorAuthMutation.Data {
      var _disableTwoFactor: DisableTwoFactorAuthMutation.DisableTwoFactor? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _disableTwoFactor = DisableTwoFactor.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DisableTwoFactorAuthMutation.Data(_disableTwoFactor)
    }

    val RESPONSE_NAMES: List<String>  = listOf(
    "disableTwoFactor"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DisableTwoFactorAuthMutation.Data) {
      writer.name("disableTwoFactor")
      DisableTwoFactor.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.disableTwoFactor)
      
    }
  }

  object DisableTwoFactor : Adapter<DisableTwoFactorAuthMutation.DisableTwoFactor> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableTwoFactorAuthMutation.DisableTwoFactor {
      var _error: DisableTwoFactorAuthMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An error: null value is handled by nullable() and never reaches Error.fromJson, so the
          // !! checks there apply only when an error object is present.
          0 -> _error = Error.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DisableTwoFactorAuthMutation.DisableTwoFactor(_error)
    }

    val RESPONSE_NAMES: List<String>  = listOf(
    "error"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DisableTwoFactorAuthMutation.DisableTwoFactor) {
      writer.name("error")
      Error.obj(false).nullable()
      .toJson(writer, customScalarAdapters, value.error)
      
    }
  }

  object Error : Adapter<DisableTwoFactorAuthMutation.Error> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisableTwoFactorAuthMutation.Error {
      var _code: DisableTwoFactorErrorCode? = null
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The branch index follows position in RESPONSE_NAMES. For example, "message" is index 1
          // and is read by StringAdapter, while "code" goes through
          // DisableTwoFactorErrorCode_ResponseAdapter.
          0 -> _code = DisableTwoFactorErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Neither field is wrapped in nullable(), and both !! throw a NullPointerException if the
      // object omits one. For example, an error object holding only code fails at _message.
      return DisableTwoFactorAuthMutation.Error(_code!!, _message!!)
    }

    /**
     * Reordering this list changes which when branch each name reaches, so it must stay in step
     * with fromJson.
     */
    val RESPONSE_NAMES: List<String>  = listOf(
    "code",
    "message"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: DisableTwoFactorAuthMutation.Error) {
      writer.name("code")
      DisableTwoFactorErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
