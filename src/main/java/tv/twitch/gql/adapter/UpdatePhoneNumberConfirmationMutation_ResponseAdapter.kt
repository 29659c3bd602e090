/*
 * Converts the JSON response of the phone-number confirmation mutation to and from its Kotlin
 * model classes. Data reads the top-level field and hands the nested object to
 * UpdatePhoneNumberConfirmation, which hands its error object to Error, so parsing descends Data,
 * then UpdatePhoneNumberConfirmation, then Error. Each fromJson matches keys by index into its
 * RESPONSE_NAMES, and each toJson writes the same keys in list order. The adapters hold no state
 * beyond those constant name lists.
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
import tv.twitch.gql.UpdatePhoneNumberConfirmationMutation
import tv.twitch.gql.type.UpdatePhoneNumberConfirmationErrorCode
import tv.twitch.gql.type.adapter.UpdatePhoneNumberConfirmationErrorCode_ResponseAdapter

public object UpdatePhoneNumberConfirmationMutation_ResponseAdapter {
  /**
   * @param updatePhoneNumberConfirmation UpdatePhoneNumberConfirmation return type.
   */
  public object Data : Adapter<UpdatePhoneNumberConfirmationMutation.Data> {
    /**
     * Order matters here: selectName returns an index into this list, and the when branches in
     * fromJson are keyed by those indexes, so reordering the list without the branches would swap
     * fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "updatePhoneNumberConfirmation"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePhoneNumberConfirmationMutation.Data {
      var _updatePhoneNumberConfirmation: UpdatePhoneNumberConfirmationMutation.UpdatePhoneNumberConfirmation?
          = null

      // The loop ends once selectName returns an index with no branch below. A repeated key
      // overwrites the earlier value, and a missing key leaves the field null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the nested adapter read a whole JSON object, and nullable() turns a JSON
          // null into null without reaching the nested adapter.
          0 -> _updatePhoneNumberConfirmation =
              UpdatePhoneNumberConfirmation.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return UpdatePhoneNumberConfirmationMutation.Data(
        updatePhoneNumberConfirmation = _updatePhoneNumberConfirmation
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePhoneNumberConfirmationMutation.Data,
    ) {
      // Only the field name and value are written here; opening and closing the surrounding object
      // is left to the caller, as obj() does for nested adapters.
      writer.name("updatePhoneNumberConfirmation")
      UpdatePhoneNumberConfirmation.obj().nullable().toJson(writer,
          customScalarAdapters, value.updatePhoneNumberConfirmation)
    }
  }

  /**
   * @param message Human readable error message.
   */
  public object Error : Adapter<UpdatePhoneNumberConfirmationMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "code",
      "message"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePhoneNumberConfirmationMutation.Error {
      var _code: UpdatePhoneNumberConfirmationErrorCode? = null
      var _message: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code =
              UpdatePhoneNumberConfirmationErrorCode_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required: if the response lacks code or message, !! throws
      // NullPointerException instead of building a partial Error.
      return UpdatePhoneNumberConfirmationMutation.Error(
        code = _code!!,
        message = _message!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePhoneNumberConfirmationMutation.Error,
    ) {
      writer.name("code")
      UpdatePhoneNumberConfirmationErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.code)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  public object UpdatePhoneNumberConfirmation :
      Adapter<UpdatePhoneNumberConfirmationMutation.UpdatePhoneNumberConfirmation> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "accessToken",
      "error"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePhoneNumberConfirmationMutation.UpdatePhoneNumberConfirmation {
      var _accessToken: String? = null
      var _error: UpdatePhoneNumberConfirmationMutation.Error? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // accessToken and error are read independently and both are nullable, so the result can
          // carry a token, an error, both or neither; nothing here checks which.
          0 -> _accessToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return UpdatePhoneNumberConfirmationMutation.UpdatePhoneNumberConfirmation(
        accessToken = _accessToken,
        error = _error
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePhoneNumberConfirmationMutation.UpdatePhoneNumberConfirmation,
    ) {
      writer.name("accessToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
      writer.name("error")
      // A null error is written as JSON null through nullable(), so Error.toJson only ever sees a
      // non-null value.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }
}
