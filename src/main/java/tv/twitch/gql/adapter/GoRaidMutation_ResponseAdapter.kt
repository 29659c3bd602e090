/*
 * Reads and writes the GoRaidMutation response as three nested levels, Data to goRaid to raid.
 * Each level has its own adapter object, which calls the next one through obj().nullable(). Only
 * the innermost raid id is required; both wrappers above it may be null. Each fromJson collects
 * fields in a selectName loop and builds the model once the loop ends.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.GoRaidMutation

object GoRaidMutation_ResponseAdapter {
  object Data : Adapter<GoRaidMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("goRaid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GoRaidMutation.Data {
      var _goRaid: GoRaidMutation.GoRaid? = null
      while (true) {
        // selectName returns the position of the matched name in RESPONSE_NAMES, so 0 means
        // goRaid. Any other result, including the end of the object, leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _goRaid = GoRaid.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GoRaidMutation.Data(
        goRaid = _goRaid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GoRaidMutation.Data) {
      writer.name("goRaid")
      GoRaid.obj().nullable().toJson(writer, customScalarAdapters, value.goRaid)
    }
  }

  object GoRaid : Adapter<GoRaidMutation.GoRaid> {
    private val RESPONSE_NAMES: List<String> = listOf("raid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GoRaidMutation.GoRaid {
      var _raid: GoRaidMutation.Raid? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"raid": null}, the nullable wrapper yields a GoRaid whose raid is null rather
          // than an error.
          0 -> _raid = Raid.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GoRaidMutation.GoRaid(
        raid = _raid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GoRaidMutation.GoRaid) {
      writer.name("raid")
      Raid.obj().nullable().toJson(writer, customScalarAdapters, value.raid)
    }
  }

  object Raid : Adapter<GoRaidMutation.Raid> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GoRaidMutation.Raid {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An empty raid object such as {} leaves _id null, so the !! throws a NullPointerException.
      return GoRaidMutation.Raid(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GoRaidMutation.Raid) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

