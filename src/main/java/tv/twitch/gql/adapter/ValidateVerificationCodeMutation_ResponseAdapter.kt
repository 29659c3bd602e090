/*
 * Maps the JSON response of the verification-code validation mutation onto nested result objects
 * and writes them back in the same shape. Data reads the top-level field and passes its object to
 * ValidateVerificationCode, which passes error and request on to Error and Request. Each level
 * collects its fields by name in any arrival order and builds its object once the field loop ends.
 * Writing walks the same tree in a fixed key order and emits every key, writing null for a missing
 * nested object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ValidateVerificationCodeMutation
import tv.twitch.gql.type.ValidateVerificationCodeErrorCode
import tv.twitch.gql.type.VerificationStatus
import tv.twitch.gql.type.adapter.ValidateVerificationCodeErrorCode_ResponseAdapter
import tv.twitch.gql.type.adapter.VerificationStatus_ResponseAdapter

object ValidateVerificationCodeMutation_ResponseAdapter {
  object Data : Adapter<ValidateVerificationCodeMutation.Data> {
    /**
     * The positions in this list are what selectName returns, so they must stay aligned with the
     * numbered branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("validateVerificationCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidateVerificationCodeMutation.Data {
      var _validateVerificationCode: ValidateVerificationCodeMutation.ValidateVerificationCode? = null
      while (true) {
        // The loop ends as soon as selectName yields a value with no branch, so a missing field
        // leaves its local variable at null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _validateVerificationCode = ValidateVerificationCode.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ValidateVerificationCodeMutation.Data(
        validateVerificationCode = _validateVerificationCode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValidateVerificationCodeMutation.Data) {
      writer.name("validateVerificationCode")
      ValidateVerificationCode.obj().nullable().toJson(writer, customScalarAdapters, value.validateVerificationCode)
    }
  }

  object ValidateVerificationCode : Adapter<ValidateVerificationCodeMutation.ValidateVerificationCode> {
    /**
     * Index 0 is error and 1 is request. When a body holds both keys, the loop assigns them in
     * whichever order they appear.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error", "request")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidateVerificationCodeMutation.ValidateVerificationCode {
      var _error: ValidateVerificationCodeMutation.Error? = null
      var _request: ValidateVerificationCodeMutation.Request? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _request = Request.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ValidateVerificationCodeMutation.ValidateVerificationCode(
        error = _error,
        request = _request
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValidateVerificationCodeMutation.ValidateVerificationCode) {
      writer.name("error")
      // error is written before request even if the response listed them the other way round, so a
      // round trip can reorder keys.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
      writer.name("request")
      Request.obj().nullable().toJson(writer, customScalarAdapters, value.request)
    }
  }

  object Error : Adapter<ValidateVerificationCodeMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidateVerificationCodeMutation.Error {
      var _code: ValidateVerificationCodeErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable() wrapper turns a JSON null code into a null property. Request's status,
          // by contrast, is read with the bare enum adapter.
          0 -> _code = ValidateVerificationCodeErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ValidateVerificationCodeMutation.Error(
        code = _code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValidateVerificationCodeMutation.Error) {
      writer.name("code")
      ValidateVerificationCodeErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
    }
  }

  object Request : Adapter<ValidateVerificationCodeMutation.Request> {
    private val RESPONSE_NAMES: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidateVerificationCodeMutation.Request {
      var _status: VerificationStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = VerificationStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // status is required: if the key never appeared, _status is still null and the !! throws a
      // NullPointerException instead of building a Request.
      return ValidateVerificationCodeMutation.Request(
        status = _status!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValidateVerificationCodeMutation.Request) {
      writer.name("status")
      VerificationStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}

