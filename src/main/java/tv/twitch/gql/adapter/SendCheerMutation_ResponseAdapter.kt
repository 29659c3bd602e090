/*
 * Converts the JSON response of the cheer mutation to and from SendCheerMutation model objects,
 * with one nested adapter per object level. Data.fromJson reads "sendCheer" through SendCheer,
 * which reads "validationError" through ValidationError, which reads the enum field "code". toJson
 * follows the same chain, writing one field per level. Each adapter keeps its own RESPONSE_NAMES,
 * and the position of a name in that list is the branch number its fromJson matches on.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SendCheerMutation
import tv.twitch.gql.type.SendCheerValidationErrorCode
import tv.twitch.gql.type.adapter.SendCheerValidationErrorCode_ResponseAdapter

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER"
)
public object SendCheerMutation_ResponseAdapter {
  public object Data : Adapter<SendCheerMutation.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendCheerMutation.Data {
      // Stays null when "sendCheer" is absent or JSON null, so the resulting Data then carries no
      // sendCheer.
      var _sendCheer: SendCheerMutation.SendCheer? = null
      while (true) {
        // selectName gives the index of the field within RESPONSE_NAMES, and any result other than
        // 0 ends the loop, so a new field needs both a list entry and a matching branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sendCheer = SendCheer.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SendCheerMutation.Data(
        sendCheer = _sendCheer
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendCheerMutation.Data,
    ) {
      // The field name is written first so that the following toJson call emits its value under
      // "sendCheer".
      writer.name("sendCheer")
      SendCheer.obj().nullable().toJson(writer, customScalarAdapters, value.sendCheer)
    }

    private val RESPONSE_NAMES: List<String> = listOf("sendCheer")
  }

  public object SendCheer : Adapter<SendCheerMutation.SendCheer> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendCheerMutation.SendCheer {
      var _validationError: SendCheerMutation.ValidationError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _validationError = ValidationError.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SendCheerMutation.SendCheer(
        validationError = _validationError
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendCheerMutation.SendCheer,
    ) {
      writer.name("validationError")
      ValidationError.obj().nullable().toJson(writer, customScalarAdapters, value.validationError)
    }

    private val RESPONSE_NAMES: List<String> = listOf("validationError")
  }

  public object ValidationError : Adapter<SendCheerMutation.ValidationError> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SendCheerMutation.ValidationError {
      var _code: SendCheerValidationErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = SendCheerValidationErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // code is required: if the object had no "code" field, _code is still null here, so the !!
      // throws NullPointerException and the whole parse fails.
      return SendCheerMutation.ValidationError(
        code = _code!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SendCheerMutation.ValidationError,
    ) {
      writer.name("code")
      SendCheerValidationErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }

    private val RESPONSE_NAMES: List<String> = listOf("code")
  }
}
