/*
 * Converts the SendChatMessageThroughSubscriberModeMutation response between JSON and models. Data
 * holds a nullable result object, that object holds a nullable error, and the error holds a
 * nullable code of type SendCopoMessageErrorCode. Every level is optional, so a response with no
 * result, no error or no code still parses and leaves the matching property null. Parent adapters
 * call obj() on their child adapters, so each one reads and writes only the fields of its own JSON
 * object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SendChatMessageThroughSubscriberModeMutation
import tv.twitch.gql.type.SendCopoMessageErrorCode
import tv.twitch.gql.type.adapter.SendCopoMessageErrorCode_ResponseAdapter

object SendChatMessageThroughSubscriberModeMutation_ResponseAdapter {
  object Data : Adapter<SendChatMessageThroughSubscriberModeMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("sendChatMessageThroughSubscriberMode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendChatMessageThroughSubscriberModeMutation.Data {
      var _sendChatMessageThroughSubscriberMode: SendChatMessageThroughSubscriberModeMutation.SendChatMessageThroughSubscriberMode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and a missing field both leave this null. Only an object is passed on to
          // SendChatMessageThroughSubscriberMode.fromJson.
          0 -> _sendChatMessageThroughSubscriberMode = SendChatMessageThroughSubscriberMode.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SendChatMessageThroughSubscriberModeMutation.Data(
        sendChatMessageThroughSubscriberMode = _sendChatMessageThroughSubscriberMode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendChatMessageThroughSubscriberModeMutation.Data) {
      writer.name("sendChatMessageThroughSubscriberMode")
      SendChatMessageThroughSubscriberMode.obj().nullable().toJson(writer, customScalarAdapters, value.sendChatMessageThroughSubscriberMode)
    }
  }

  object SendChatMessageThroughSubscriberMode : Adapter<SendChatMessageThroughSubscriberModeMutation.SendChatMessageThroughSubscriberMode> {
    /**
     * error is the only known field; index 0 from selectName refers to it.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendChatMessageThroughSubscriberModeMutation.SendChatMessageThroughSubscriberMode {
      var _error: SendChatMessageThroughSubscriberModeMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // error: null in the JSON yields a null Error.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SendChatMessageThroughSubscriberModeMutation.SendChatMessageThroughSubscriberMode(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendChatMessageThroughSubscriberModeMutation.SendChatMessageThroughSubscriberMode) {
      writer.name("error")
      // error is written either as a JSON null or as a nested object produced by Error.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<SendChatMessageThroughSubscriberModeMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendChatMessageThroughSubscriberModeMutation.Error {
      var _code: SendCopoMessageErrorCode? = null
      // selectName skips fields that are not in RESPONSE_NAMES, so only code is kept from the
      // error object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // SendCopoMessageErrorCode_ResponseAdapter turns the JSON value into the enum, and
          // nullable() lets a JSON null through as a null code.
          0 -> _code = SendCopoMessageErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SendChatMessageThroughSubscriberModeMutation.Error(
        code = _code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendChatMessageThroughSubscriberModeMutation.Error) {
      writer.name("code")
      // A null code is written as a JSON null.
      SendCopoMessageErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
    }
  }
}

