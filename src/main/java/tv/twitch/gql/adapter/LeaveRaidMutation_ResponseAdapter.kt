/*
 * Reads and writes the LeaveRaidMutation response, where Data holds an optional leaveRaid object
 * and LeaveRaid holds an optional raidID string. Data.fromJson passes the nested value to
 * LeaveRaid through obj(), which opens and closes the JSON object, and nullable(), which maps a
 * JSON null to a Kotlin null. toJson walks the same nesting in the same order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.LeaveRaidMutation

object LeaveRaidMutation_ResponseAdapter {
  object Data : Adapter<LeaveRaidMutation.Data> {
    /**
     * selectName returns the index of a matched name in this list, so 0 means leaveRaid.
     */
    private val RESPONSE_NAMES: List<String> = listOf("leaveRaid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaveRaidMutation.Data {
      var _leaveRaid: LeaveRaidMutation.LeaveRaid? = null
      while (true) {
        // Any selectName result other than 0, including the one that ends the object, stops the
        // loop. If leaveRaid never appears, _leaveRaid stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _leaveRaid = LeaveRaid.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LeaveRaidMutation.Data(
        leaveRaid = _leaveRaid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaveRaidMutation.Data) {
      writer.name("leaveRaid")
      LeaveRaid.obj().nullable().toJson(writer, customScalarAdapters, value.leaveRaid)
    }
  }

  object LeaveRaid : Adapter<LeaveRaidMutation.LeaveRaid> {
    private val RESPONSE_NAMES: List<String> = listOf("raidID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaveRaidMutation.LeaveRaid {
      var _raidID: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent raidID and a JSON null raidID both give a LeaveRaid whose raidID is null.
          0 -> _raidID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LeaveRaidMutation.LeaveRaid(
        raidID = _raidID
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaveRaidMutation.LeaveRaid) {
      writer.name("raidID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.raidID)
    }
  }
}

