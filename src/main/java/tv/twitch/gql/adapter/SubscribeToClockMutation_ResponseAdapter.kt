/*
 * Reads and writes the SubscribeToClockMutation response through three nested adapters: Data holds
 * an optional subscribeToClock payload, that payload holds an optional error, and the error holds
 * a required code. Each fromJson loops on selectName against its RESPONSE_NAMES and stores a value
 * by its index. It stops at the first name not in the list or at the object's end, then builds the
 * class. Each toJson writes the key and hands nested objects to the next adapter through obj(),
 * with nullable() on the optional ones.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SubscribeToClockMutation
import tv.twitch.gql.type.SubscribeToClockPayloadErrorEnum
import tv.twitch.gql.type.adapter.SubscribeToClockPayloadErrorEnum_ResponseAdapter

object SubscribeToClockMutation_ResponseAdapter {
  object Data : Adapter<SubscribeToClockMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("subscribeToClock")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeToClockMutation.Data {
      var _subscribeToClock: SubscribeToClockMutation.SubscribeToClock? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If the payload is JSON null or never appears, _subscribeToClock stays null and Data is
          // still built.
          0 -> _subscribeToClock = SubscribeToClock.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscribeToClockMutation.Data(
        subscribeToClock = _subscribeToClock
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeToClockMutation.Data) {
      writer.name("subscribeToClock")
      // The key is always written, so a null payload comes out as an explicit JSON null.
      SubscribeToClock.obj().nullable().toJson(writer, customScalarAdapters, value.subscribeToClock)
    }
  }

  object SubscribeToClock : Adapter<SubscribeToClockMutation.SubscribeToClock> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeToClockMutation.SubscribeToClock {
      var _error: SubscribeToClockMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If error is null or absent, _error stays null.
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SubscribeToClockMutation.SubscribeToClock(
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeToClockMutation.SubscribeToClock) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<SubscribeToClockMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeToClockMutation.Error {
      var _code: SubscribeToClockPayloadErrorEnum? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum has its own adapter and no nullable() wrapper, so code is read as a value of
          // SubscribeToClockPayloadErrorEnum.
          0 -> _code = SubscribeToClockPayloadErrorEnum_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws NullPointerException if an error object arrived without a code key.
      return SubscribeToClockMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeToClockMutation.Error) {
      writer.name("code")
      SubscribeToClockPayloadErrorEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

