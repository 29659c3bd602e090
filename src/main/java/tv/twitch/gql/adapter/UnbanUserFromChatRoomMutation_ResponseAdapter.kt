/*
 * Converts the result of the unban-from-chat-room mutation between JSON and models. Data holds an
 * optional UnbanUserFromChatRoom payload, the payload holds an optional Error, and the Error holds
 * a required code parsed by the error code enum adapter. The three adapters nest in that order.
 * Each reads fields by name into a local and then constructs its model.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnbanUserFromChatRoomMutation
import tv.twitch.gql.type.UnbanUserFromChatRoomErrorCode
import tv.twitch.gql.type.adapter.UnbanUserFromChatRoomErrorCode_ResponseAdapter

object UnbanUserFromChatRoomMutation_ResponseAdapter {
  object Data : Adapter<UnbanUserFromChatRoomMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("unbanUserFromChatRoom")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnbanUserFromChatRoomMutation.Data {
      var _unbanUserFromChatRoom: UnbanUserFromChatRoomMutation.UnbanUserFromChatRoom? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent payload gives Data(unbanUserFromChatRoom = null).
          0 -> _unbanUserFromChatRoom = UnbanUserFromChatRoom.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnbanUserFromChatRoomMutation.Data(
        unbanUserFromChatRoom = _unbanUserFromChatRoom
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnbanUserFromChatRoomMutation.Data) {
      writer.name("unbanUserFromChatRoom")
      UnbanUserFromChatRoom.obj().nullable().toJson(writer, customScalarAdapters, value.unbanUserFromChatRoom)
    }
  }

  object UnbanUserFromChatRoom : Adapter<UnbanUserFromChatRoomMutation.UnbanUserFromChatRoom> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnbanUserFromChatRoomMutation.UnbanUserFromChatRoom {
      var _error: UnbanUserFromChatRoomMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"error": null} the payload is built with error = null. For an error object, the
          // Error adapter below reads its code.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnbanUserFromChatRoomMutation.UnbanUserFromChatRoom(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnbanUserFromChatRoomMutation.UnbanUserFromChatRoom) {
      writer.name("error")
      // A null error is written as "error": null rather than omitted.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<UnbanUserFromChatRoomMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnbanUserFromChatRoomMutation.Error {
      var _code: UnbanUserFromChatRoomErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code enum is read by its own adapter without nullable(), and _code!! then requires
          // that the key was present.
          0 -> _code = UnbanUserFromChatRoomErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An error object lacking "code", such as {}, throws NullPointerException here instead of
      // producing an Error.
      return UnbanUserFromChatRoomMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnbanUserFromChatRoomMutation.Error) {
      writer.name("code")
      // Error writes exactly one field, matching the one name in RESPONSE_NAMES.
      UnbanUserFromChatRoomErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

