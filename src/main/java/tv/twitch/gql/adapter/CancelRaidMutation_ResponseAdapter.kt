/*
 * Converts CancelRaidMutation's response between JSON and its classes along Data, CancelRaid and
 * Error. Data and CancelRaid each hold one nullable child that stays null when missing or JSON
 * null. Error requires its code, an enum read by CancelRaidErrorCode_ResponseAdapter. Parsing
 * descends through obj() wrappers, each consuming one nested object before the parent loop
 * continues.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CancelRaidMutation
import tv.twitch.gql.type.CancelRaidErrorCode
import tv.twitch.gql.type.adapter.CancelRaidErrorCode_ResponseAdapter

object CancelRaidMutation_ResponseAdapter {
  object Data : Adapter<CancelRaidMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("cancelRaid")

    /**
     * For {"cancelRaid": null}, the loop reads index 0, nullable() returns null, and
     * Data(cancelRaid = null) results.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelRaidMutation.Data {
      var _cancelRaid: CancelRaidMutation.CancelRaid? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _cancelRaid = CancelRaid.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CancelRaidMutation.Data(
        cancelRaid = _cancelRaid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelRaidMutation.Data) {
      writer.name("cancelRaid")
      CancelRaid.obj().nullable().toJson(writer, customScalarAdapters, value.cancelRaid)
    }
  }

  object CancelRaid : Adapter<CancelRaidMutation.CancelRaid> {
    private val RESPONSE_NAMES: List<String> = listOf("error")

    /**
     * Only "error" maps to a branch; every other selectName result ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelRaidMutation.CancelRaid {
      var _error: CancelRaidMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CancelRaidMutation.CancelRaid(
        error = _error
      )
    }

    /**
     * Always writes "error", as JSON null when value.error is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelRaidMutation.CancelRaid) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Error : Adapter<CancelRaidMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelRaidMutation.Error {
      var _code: CancelRaidErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() here, because the code must be a non-null enum value.
          0 -> _code = CancelRaidErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An empty error object {} leaves _code null, so the !! throws a NullPointerException.
      return CancelRaidMutation.Error(
        code = _code!!
      )
    }

    /**
     * Writes "code" using the enum adapter shared with reading.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelRaidMutation.Error) {
      writer.name("code")
      CancelRaidErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

