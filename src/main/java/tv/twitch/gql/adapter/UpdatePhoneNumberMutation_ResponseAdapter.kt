/*
 * Converts the JSON response of the phone-number update mutation to and from its Kotlin model
 * classes. Data hands its single field to UpdatePhoneNumber, which holds only an optional error
 * object parsed by Error, so reading descends Data, then UpdatePhoneNumber, then Error. Each
 * fromJson matches keys by index into its RESPONSE_NAMES, and each toJson writes those keys in
 * list order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdatePhoneNumberMutation
import tv.twitch.gql.type.UpdatePhoneNumberErrorCode
import tv.twitch.gql.type.adapter.UpdatePhoneNumberErrorCode_ResponseAdapter

public object UpdatePhoneNumberMutation_ResponseAdapter {
  /**
   * @param updatePhoneNumber UpdatePhoneNumber return type.
   */
  public object Data : Adapter<UpdatePhoneNumberMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "updatePhoneNumber"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePhoneNumberMutation.Data {
      var _updatePhoneNumber: UpdatePhoneNumberMutation.UpdatePhoneNumber? = null

      // The loop stops once selectName returns an index with no branch. A missing
      // updatePhoneNumber leaves the result null, and a repeated key keeps the last value read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updatePhoneNumber =
              UpdatePhoneNumber.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return UpdatePhoneNumberMutation.Data(
        updatePhoneNumber = _updatePhoneNumber
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePhoneNumberMutation.Data,
    ) {
      // The caller opens and closes the enclosing JSON object; this only writes the field name and
      // the nested value.
      writer.name("updatePhoneNumber")
      UpdatePhoneNumber.obj().nullable().toJson(writer, customScalarAdapters,
          value.updatePhoneNumber)
    }
  }

  /**
   * @param message Human readable error message.
   */
  public object Error : Adapter<UpdatePhoneNumberMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "code",
      "message"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePhoneNumberMutation.Error {
      var _code: UpdatePhoneNumberErrorCode? = null
      var _message: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // code is parsed by its own enum adapter, and toJson writes it back through the same
          // adapter, so both directions share one mapping.
          0 -> _code =
              UpdatePhoneNumberErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code and message must both be present; if either is missing, !! throws
      // NullPointerException instead of returning a partial Error.
      return UpdatePhoneNumberMutation.Error(
        code = _code!!,
        message = _message!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePhoneNumberMutation.Error,
    ) {
      writer.name("code")
      UpdatePhoneNumberErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  /**
   * This result has only an error field, so its only content is an optional error object; it has
   * no token or other payload.
   */
  public object UpdatePhoneNumber : Adapter<UpdatePhoneNumberMutation.UpdatePhoneNumber> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "error"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePhoneNumberMutation.UpdatePhoneNumber {
      var _error: UpdatePhoneNumberMutation.Error? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null error into null, and obj() makes Error read the nested
          // object as a whole.
          0 -> _error = Error.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return UpdatePhoneNumberMutation.UpdatePhoneNumber(
        error = _error
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePhoneNumberMutation.UpdatePhoneNumber,
    ) {
      // When value.error is null, nullable() writes JSON null instead of calling Error.toJson,
      // which keeps the output readable by fromJson above.
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }
}
