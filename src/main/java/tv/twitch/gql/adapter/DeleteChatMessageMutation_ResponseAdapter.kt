/*
 * Turns the delete chat message mutation response into DeleteChatMessageMutation.Data and back.
 * Data handles the nullable "deleteChatMessage" object and hands its contents to
 * DeleteChatMessage, whose one field, responseCode, is decoded by
 * DeleteChatMessageStatusCode_ResponseAdapter. Each fromJson loops on selectName, ends at the
 * first result that is not a listed index, and builds the value from whatever it read.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteChatMessageMutation
import tv.twitch.gql.type.DeleteChatMessageStatusCode
import tv.twitch.gql.type.adapter.DeleteChatMessageStatusCode_ResponseAdapter

object DeleteChatMessageMutation_ResponseAdapter {
  object Data : Adapter<DeleteChatMessageMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "deleteChatMessage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteChatMessageMutation.Data {
      var _deleteChatMessage: DeleteChatMessageMutation.DeleteChatMessage? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing key leaves the field null, so Data can hold a null deleteChatMessage.
          0 -> _deleteChatMessage = DeleteChatMessage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return DeleteChatMessageMutation.Data(
        deleteChatMessage = _deleteChatMessage
      )
    }

    /**
     * Only the name and value are written, so the caller must already have opened the enclosing
     * JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteChatMessageMutation.Data) {
      writer.name("deleteChatMessage")
      DeleteChatMessage.obj().nullable().toJson(writer, customScalarAdapters, value.deleteChatMessage)
    }
  }

  object DeleteChatMessage : Adapter<DeleteChatMessageMutation.DeleteChatMessage> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "responseCode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteChatMessageMutation.DeleteChatMessage {
      var _responseCode: DeleteChatMessageStatusCode? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This loop only finds the key; converting the JSON value into a
          // DeleteChatMessageStatusCode is left to the type's own adapter.
          0 -> _responseCode = DeleteChatMessageStatusCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // responseCode is required: an empty object {} reaches this point with _responseCode null,
      // and the !! throws.
      return DeleteChatMessageMutation.DeleteChatMessage(
        responseCode = _responseCode!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteChatMessageMutation.DeleteChatMessage) {
      writer.name("responseCode")
      DeleteChatMessageStatusCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.responseCode)
    }
  }
}
