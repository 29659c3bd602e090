/*
 * Converts the JoinRaidMutation response between JSON and models. Data reads a nullable "joinRaid"
 * object and passes it to JoinRaid, which holds only a nullable "raidID" string. Because nothing
 * in either adapter is required, parsing never throws for missing keys.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.JoinRaidMutation

object JoinRaidMutation_ResponseAdapter {
  object Data : Adapter<JoinRaidMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("joinRaid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinRaidMutation.Data {
      var _joinRaid: JoinRaidMutation.JoinRaid? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for "joinRaid" yields null without calling JoinRaid.fromJson.
          0 -> _joinRaid = JoinRaid.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return JoinRaidMutation.Data(
        joinRaid = _joinRaid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JoinRaidMutation.Data) {
      writer.name("joinRaid")
      // A null joinRaid is written as a JSON null under the same key.
      JoinRaid.obj().nullable().toJson(writer, customScalarAdapters, value.joinRaid)
    }
  }

  object JoinRaid : Adapter<JoinRaidMutation.JoinRaid> {
    private val RESPONSE_NAMES: List<String> = listOf("raidID")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinRaidMutation.JoinRaid {
      var _raidID: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // raidID may be null or missing; both leave _raidID null.
          0 -> _raidID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No !! here, so an empty joinRaid object still builds a JoinRaid with a null raidID.
      return JoinRaidMutation.JoinRaid(
        raidID = _raidID
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JoinRaidMutation.JoinRaid) {
      writer.name("raidID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.raidID)
    }
  }
}

