/*
 * Converts the JSON response of BanUserFromChatRoomMutation into its Kotlin model and back. Data
 * reads banUserFromChatRoom, which holds only an optional error. Error holds a required code,
 * decoded by the enum adapter. The payload object carries nothing but error, so error and its code
 * are all the parsed result exposes. toJson writes the same three levels, emitting explicit nulls
 * for absent objects.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.BanUserFromChatRoomMutation
import tv.twitch.gql.type.BanUserFromChatRoomErrorCode
import tv.twitch.gql.type.adapter.BanUserFromChatRoomErrorCode_ResponseAdapter

object BanUserFromChatRoomMutation_ResponseAdapter {
  object Data : Adapter<BanUserFromChatRoomMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("banUserFromChatRoom")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BanUserFromChatRoomMutation.Data {
      var _banUserFromChatRoom: BanUserFromChatRoomMutation.BanUserFromChatRoom? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Null when the mutation field is absent or JSON null. The loop continues until
          // selectName reports no further known name.
          0 -> _banUserFromChatRoom = BanUserFromChatRoom.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BanUserFromChatRoomMutation.Data(
        banUserFromChatRoom = _banUserFromChatRoom
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BanUserFromChatRoomMutation.Data) {
      writer.name("banUserFromChatRoom")
      BanUserFromChatRoom.obj().nullable().toJson(writer, customScalarAdapters, value.banUserFromChatRoom)
    }
  }

  object BanUserFromChatRoom : Adapter<BanUserFromChatRoomMutation.BanUserFromChatRoom> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BanUserFromChatRoomMutation.BanUserFromChatRoom {
      var _error: BanUserFromChatRoomMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // error is optional: a payload without it yields BanUserFromChatRoom(error = null).
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BanUserFromChatRoomMutation.BanUserFromChatRoom(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BanUserFromChatRoomMutation.BanUserFromChatRoom) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<BanUserFromChatRoomMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BanUserFromChatRoomMutation.Error {
      var _code: BanUserFromChatRoomErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = BanUserFromChatRoomErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An error object that is present must carry code; without it this line throws
      // NullPointerException.
      return BanUserFromChatRoomMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BanUserFromChatRoomMutation.Error) {
      writer.name("code")
      // Written through the same enum adapter used for reading, so a code round-trips according to
      // that adapter's mapping.
      BanUserFromChatRoomErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

