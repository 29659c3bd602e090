/*
 * Converts the SendWhisperMutation response between JSON and models. Data holds a nullable
 * sendWhisper result, and that result holds a nullable error and a nullable message. An error must
 * carry a code of type SendWhisperErrorCode, and a message must carry an id. Each parent calls
 * obj() on its child so the child reads and writes only its own object's fields, and toJson emits
 * fields in RESPONSE_NAMES order, nulls included.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SendWhisperMutation
import tv.twitch.gql.type.SendWhisperErrorCode
import tv.twitch.gql.type.adapter.SendWhisperErrorCode_ResponseAdapter

object SendWhisperMutation_ResponseAdapter {
  object Data : Adapter<SendWhisperMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("sendWhisper")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendWhisperMutation.Data {
      var _sendWhisper: SendWhisperMutation.SendWhisper? = null
      // Reads until selectName reports no more known fields; sendWhisper stays null when it is
      // absent.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sendWhisper = SendWhisper.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SendWhisperMutation.Data(
        sendWhisper = _sendWhisper
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendWhisperMutation.Data) {
      writer.name("sendWhisper")
      SendWhisper.obj().nullable().toJson(writer, customScalarAdapters, value.sendWhisper)
    }
  }

  object SendWhisper : Adapter<SendWhisperMutation.SendWhisper> {
    /**
     * 0 selects error and 1 selects message in the when below, and the two may appear in either
     * order in the JSON.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendWhisperMutation.SendWhisper {
      var _error: SendWhisperMutation.Error? = null
      var _message: SendWhisperMutation.Message? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both fields are optional: a response may carry an error, a message, both or neither,
          // and the model keeps whichever were present.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _message = Message.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SendWhisperMutation.SendWhisper(
        error = _error,
        message = _message
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendWhisperMutation.SendWhisper) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
      writer.name("message")
      // message is written after error, as a JSON null when it is absent.
      Message.obj().nullable().toJson(writer, customScalarAdapters, value.message)
    }
  }

  object Error : Adapter<SendWhisperMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendWhisperMutation.Error {
      var _code: SendWhisperErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // code is read without nullable(), so this error object requires a code. If the code is
          // missing, the !! below throws.
          0 -> _code = SendWhisperErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SendWhisperMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendWhisperMutation.Error) {
      writer.name("code")
      // value.code is non-null, so a null is never written for code.
      SendWhisperErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  object Message : Adapter<SendWhisperMutation.Message> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendWhisperMutation.Message {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A message object without an id makes !! throw NullPointerException, so every parsed
      // Message has an id.
      return SendWhisperMutation.Message(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendWhisperMutation.Message) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

