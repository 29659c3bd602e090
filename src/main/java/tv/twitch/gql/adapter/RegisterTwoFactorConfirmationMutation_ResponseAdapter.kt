/*
 * Converts the JSON response of the two-factor confirmation mutation into
 * RegisterTwoFactorConfirmationMutation models and back. Data reads the top-level field and hands
 * its object to RegisterTwoFactorConfirmation, which hands its nested error object to Error, so
 * parsing descends one adapter per nesting level. Each fromJson gathers fields into local
 * variables in whatever order the reader yields them and builds the model only after its loop
 * ends. Each toJson writes the same fields in a fixed order through the same chain of adapters.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RegisterTwoFactorConfirmationMutation
import tv.twitch.gql.type.RegisterTwoFactorConfirmationErrorCode
import tv.twitch.gql.type.adapter.RegisterTwoFactorConfirmationErrorCode_ResponseAdapter

object RegisterTwoFactorConfirmationMutation_ResponseAdapter {
  object Data : Adapter<RegisterTwoFactorConfirmationMutation.Data> {
    /**
     * The position of each name in this list is the index selectName returns, so the when branches
     * below depend on this order; a new field needs its name appended here and a matching branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "registerTwoFactorConfirmation"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterTwoFactorConfirmationMutation.Data {
      var _registerTwoFactorConfirmation: RegisterTwoFactorConfirmationMutation.RegisterTwoFactorConfirmation? = null
      // Keys may arrive in any order, and a repeated key overwrites the earlier value; the loop
      // ends once selectName returns an index with no branch.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the nested object with the RegisterTwoFactorConfirmation adapter, and
          // nullable() turns a JSON null into a Kotlin null.
          0 -> _registerTwoFactorConfirmation = RegisterTwoFactorConfirmation.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the key never appeared, the local is still null and Data is built with a null result
      // instead of failing.
      return RegisterTwoFactorConfirmationMutation.Data(
        registerTwoFactorConfirmation = _registerTwoFactorConfirmation
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterTwoFactorConfirmationMutation.Data,
    ) {
      writer.name("registerTwoFactorConfirmation")
      // This is the same obj().nullable() chain as in fromJson, so a null value goes out as JSON
      // null and a present one is written by RegisterTwoFactorConfirmation.toJson.
      RegisterTwoFactorConfirmation.obj().nullable().toJson(writer, customScalarAdapters,
          value.registerTwoFactorConfirmation)
    }
  }

  object RegisterTwoFactorConfirmation :
      Adapter<RegisterTwoFactorConfirmationMutation.RegisterTwoFactorConfirmation> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "accessToken",
      "error"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterTwoFactorConfirmationMutation.RegisterTwoFactorConfirmation {
      var _accessToken: String? = null
      var _error: RegisterTwoFactorConfirmationMutation.Error? = null
      // Both fields are optional, since a missing key leaves its local null; a response may carry
      // a token, an error, both or neither.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return RegisterTwoFactorConfirmationMutation.RegisterTwoFactorConfirmation(
        accessToken = _accessToken,
        error = _error
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterTwoFactorConfirmationMutation.RegisterTwoFactorConfirmation,
    ) {
      // accessToken is written first and error second, matching RESPONSE_NAMES, although fromJson
      // accepts them in either order.
      writer.name("accessToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<RegisterTwoFactorConfirmationMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "code",
      "message"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegisterTwoFactorConfirmationMutation.Error {
      var _code: RegisterTwoFactorConfirmationErrorCode? = null
      var _message: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code value is read by the RegisterTwoFactorConfirmationErrorCode adapter rather
          // than as a plain string.
          0 -> _code = RegisterTwoFactorConfirmationErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Unlike the outer adapters, code and message are required here: if either key is absent
      // from the error object, the !! throws a NullPointerException instead of producing a partial
      // Error.
      return RegisterTwoFactorConfirmationMutation.Error(
        code = _code!!,
        message = _message!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegisterTwoFactorConfirmationMutation.Error,
    ) {
      writer.name("code")
      RegisterTwoFactorConfirmationErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.code)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }
}
