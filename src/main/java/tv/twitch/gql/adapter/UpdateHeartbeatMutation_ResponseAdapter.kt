/*
 * Reads and writes the UpdateHeartbeatMutation response: Data holds an optional updateRTJHeartbeat
 * result, which carries an optional heartbeat interval in milliseconds and an optional error, and
 * the error carries an optional code. Each fromJson picks out known keys with selectName, stops at
 * any other result and builds the model from whatever it collected. No field here uses !!, so a
 * key missing anywhere becomes null rather than an exception. toJson mirrors this, always writing
 * every key, with null where a value is absent.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateHeartbeatMutation
import tv.twitch.gql.type.UpdateRTJHeartbeatErrorCode
import tv.twitch.gql.type.adapter.UpdateRTJHeartbeatErrorCode_ResponseAdapter

object UpdateHeartbeatMutation_ResponseAdapter {
  object Data : Adapter<UpdateHeartbeatMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateRTJHeartbeat")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateHeartbeatMutation.Data {
      var _updateRTJHeartbeat: UpdateHeartbeatMutation.UpdateRTJHeartbeat? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() short-circuits a JSON null to a Kotlin null without entering
          // UpdateRTJHeartbeat.
          0 -> _updateRTJHeartbeat = UpdateRTJHeartbeat.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateHeartbeatMutation.Data(
        updateRTJHeartbeat = _updateRTJHeartbeat
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateHeartbeatMutation.Data) {
      writer.name("updateRTJHeartbeat")
      UpdateRTJHeartbeat.obj().nullable().toJson(writer, customScalarAdapters, value.updateRTJHeartbeat)
    }
  }

  object UpdateRTJHeartbeat : Adapter<UpdateHeartbeatMutation.UpdateRTJHeartbeat> {
    private val RESPONSE_NAMES: List<String> = listOf("heartbeatIntervalMilliseconds", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateHeartbeatMutation.UpdateRTJHeartbeat {
      var _heartbeatIntervalMilliseconds: Int? = null
      var _error: UpdateHeartbeatMutation.Error? = null
      while (true) {
        // Index 0 is heartbeatIntervalMilliseconds and 1 is error, matching RESPONSE_NAMES; for
        // example {"heartbeatIntervalMilliseconds":30000,"error":null} gives interval 30000 and
        // error null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableIntAdapter accepts a JSON null, leaving the interval null as if the key were
          // absent.
          0 -> _heartbeatIntervalMilliseconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateHeartbeatMutation.UpdateRTJHeartbeat(
        heartbeatIntervalMilliseconds = _heartbeatIntervalMilliseconds,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateHeartbeatMutation.UpdateRTJHeartbeat) {
      // A null interval is written as an explicit JSON null rather than omitting the key.
      writer.name("heartbeatIntervalMilliseconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.heartbeatIntervalMilliseconds)
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<UpdateHeartbeatMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateHeartbeatMutation.Error {
      var _code: UpdateRTJHeartbeatErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code enum is wrapped in nullable(), so an error with a null or missing code still
          // parses, to Error(code = null).
          0 -> _code = UpdateRTJHeartbeatErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateHeartbeatMutation.Error(
        code = _code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateHeartbeatMutation.Error) {
      writer.name("code")
      UpdateRTJHeartbeatErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
    }
  }
}

