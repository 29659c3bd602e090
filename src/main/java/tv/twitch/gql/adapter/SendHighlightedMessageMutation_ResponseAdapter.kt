/*
 * Reads and writes the SendHighlightedMessageMutation response. Data holds the nullable
 * sendHighlightedChatMessage result, which holds a nullable error, which holds a nullable
 * SendCopoMessageErrorCode. fromJson descends these levels in order, with each parent calling
 * obj() on its child adapter so nested JSON objects are opened and closed around the child's
 * fields, and toJson follows the same path. Every field is optional, so a missing or null value at
 * any level becomes a null property instead of an exception.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SendHighlightedMessageMutation
import tv.twitch.gql.type.SendCopoMessageErrorCode
import tv.twitch.gql.type.adapter.SendCopoMessageErrorCode_ResponseAdapter

object SendHighlightedMessageMutation_ResponseAdapter {
  object Data : Adapter<SendHighlightedMessageMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("sendHighlightedChatMessage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendHighlightedMessageMutation.Data {
      var _sendHighlightedChatMessage: SendHighlightedMessageMutation.SendHighlightedChatMessage? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here, or a response without this key, gives a Data whose
          // sendHighlightedChatMessage is null.
          0 -> _sendHighlightedChatMessage = SendHighlightedChatMessage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SendHighlightedMessageMutation.Data(
        sendHighlightedChatMessage = _sendHighlightedChatMessage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendHighlightedMessageMutation.Data) {
      writer.name("sendHighlightedChatMessage")
      SendHighlightedChatMessage.obj().nullable().toJson(writer, customScalarAdapters, value.sendHighlightedChatMessage)
    }
  }

  object SendHighlightedChatMessage : Adapter<SendHighlightedMessageMutation.SendHighlightedChatMessage> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendHighlightedMessageMutation.SendHighlightedChatMessage {
      var _error: SendHighlightedMessageMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Example: {"error": null} and {} both produce a SendHighlightedChatMessage with error =
          // null, while {"error": {"code": null}} gives an Error whose code is null.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SendHighlightedMessageMutation.SendHighlightedChatMessage(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendHighlightedMessageMutation.SendHighlightedChatMessage) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<SendHighlightedMessageMutation.Error> {
    /**
     * Index 0 in this list is code.
     */
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendHighlightedMessageMutation.Error {
      var _code: SendCopoMessageErrorCode? = null
      // selectName skips fields of the error object that are not listed, so only code is kept.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = SendCopoMessageErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SendHighlightedMessageMutation.Error(
        code = _code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendHighlightedMessageMutation.Error) {
      writer.name("code")
      // The code key is always written, with a JSON null when the code is null.
      SendCopoMessageErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
    }
  }
}

