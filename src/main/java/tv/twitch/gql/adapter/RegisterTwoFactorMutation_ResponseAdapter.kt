/*
 * Maps the JSON response of the two-factor registration mutation to RegisterTwoFactorMutation
 * models and back. The chain runs from Data to RegisterTwoFactor to Error, and each adapter reads
 * its own object and delegates the nested one through obj().nullable(). RegisterTwoFactor holds
 * nothing but an optional error, so a result with no errors parses to a RegisterTwoFactor whose
 * error is null. Error needs both its code and its message.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RegisterTwoFactorMutation
import tv.twitch.gql.type.RegisterTwoFactorErrorCode
import tv.twitch.gql.type.adapter.RegisterTwoFactorErrorCode_ResponseAdapter

object RegisterTwoFactorMutation_ResponseAdapter {
  object Data : Adapter<RegisterTwoFactorMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "registerTwoFactor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterTwoFactorMutation.Data {
      var _registerTwoFactor: RegisterTwoFactorMutation.RegisterTwoFactor? = null
      // Reading stops at the first selectName result with no branch, and a missing
      // registerTwoFactor key leaves the field null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _registerTwoFactor = RegisterTwoFactor.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return RegisterTwoFactorMutation.Data(
        registerTwoFactor = _registerTwoFactor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterTwoFactorMutation.Data,
    ) {
      writer.name("registerTwoFactor")
      // A null registerTwoFactor is written as JSON null. A present one is passed on to
      // RegisterTwoFactor.toJson.
      RegisterTwoFactor.obj().nullable().toJson(writer, customScalarAdapters, value.registerTwoFactor)
    }
  }

  object RegisterTwoFactor : Adapter<RegisterTwoFactorMutation.RegisterTwoFactor> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "error"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterTwoFactorMutation.RegisterTwoFactor {
      // The local starts as null, so an absent error key and an explicit JSON null both give error
      // = null.
      var _error: RegisterTwoFactorMutation.Error? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return RegisterTwoFactorMutation.RegisterTwoFactor(
        error = _error
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterTwoFactorMutation.RegisterTwoFactor,
    ) {
      writer.name("error")
      // The error is written through the same nullable object chain that fromJson reads it with.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<RegisterTwoFactorMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "code",
      "message"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterTwoFactorMutation.Error {
      var _code: RegisterTwoFactorErrorCode? = null
      var _message: String? = null
      // code and message may come in either order, because each one is matched by its index in
      // RESPONSE_NAMES.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code is decoded by RegisterTwoFactorErrorCode_ResponseAdapter, and the message by
          // StringAdapter.
          0 -> _code = RegisterTwoFactorErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both fields are required: an error object that lacks code or message makes the !! throw a
      // NullPointerException.
      return RegisterTwoFactorMutation.Error(
        code = _code!!,
        message = _message!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterTwoFactorMutation.Error,
    ) {
      // code is written first and message second, in the order of RESPONSE_NAMES.
      writer.name("code")
      RegisterTwoFactorErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
