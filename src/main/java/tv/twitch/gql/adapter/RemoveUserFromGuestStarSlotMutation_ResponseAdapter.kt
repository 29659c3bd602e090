/*
 * Reads and writes the RemoveUserFromGuestStarSlotMutation response as three nested levels: Data,
 * the nullable removeUserFromGuestStarSlot result, and its nullable error, which must carry a
 * code. Each fromJson gathers its single key in a selectName loop that ends when selectName
 * returns -1, then builds the model. Each toJson writes the same key even when the value is null.
 * Error codes are decoded by RemoveUserFromGuestStarSlotErrorCode_ResponseAdapter.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.RemoveUserFromGuestStarSlotMutation
import tv.twitch.gql.type.RemoveUserFromGuestStarSlotErrorCode
import tv.twitch.gql.type.adapter.RemoveUserFromGuestStarSlotErrorCode_ResponseAdapter

object RemoveUserFromGuestStarSlotMutation_ResponseAdapter {
  object Data : Adapter<RemoveUserFromGuestStarSlotMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("removeUserFromGuestStarSlot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveUserFromGuestStarSlotMutation.Data {
      var _removeUserFromGuestStarSlot: RemoveUserFromGuestStarSlotMutation.RemoveUserFromGuestStarSlot? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null result come through as null, and obj() reads the nested
          // object otherwise.
          0 -> _removeUserFromGuestStarSlot = RemoveUserFromGuestStarSlot.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RemoveUserFromGuestStarSlotMutation.Data(
        removeUserFromGuestStarSlot = _removeUserFromGuestStarSlot
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveUserFromGuestStarSlotMutation.Data) {
      writer.name("removeUserFromGuestStarSlot")
      RemoveUserFromGuestStarSlot.obj().nullable().toJson(writer, customScalarAdapters, value.removeUserFromGuestStarSlot)
    }
  }

  object RemoveUserFromGuestStarSlot : Adapter<RemoveUserFromGuestStarSlotMutation.RemoveUserFromGuestStarSlot> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveUserFromGuestStarSlotMutation.RemoveUserFromGuestStarSlot {
      var _error: RemoveUserFromGuestStarSlotMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent error means the result carries error = null.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RemoveUserFromGuestStarSlotMutation.RemoveUserFromGuestStarSlot(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveUserFromGuestStarSlotMutation.RemoveUserFromGuestStarSlot) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<RemoveUserFromGuestStarSlotMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveUserFromGuestStarSlotMutation.Error {
      var _code: RemoveUserFromGuestStarSlotErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code adapter has no nullable() wrapper here, so code is treated as required.
          0 -> _code = RemoveUserFromGuestStarSlotErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code!! throws NullPointerException when the error object lacked a code key, so every built
      // Error has a code.
      return RemoveUserFromGuestStarSlotMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveUserFromGuestStarSlotMutation.Error) {
      writer.name("code")
      // Written without a null branch, since the model requires code to be set.
      RemoveUserFromGuestStarSlotErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

