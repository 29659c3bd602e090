/*
 * Writes the JoinRaidMutation variables. The single "input" value is a required plain string, and
 * fromJson always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.JoinRaidMutation

object JoinRaidMutation_VariablesAdapter : Adapter<JoinRaidMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): JoinRaidMutation {
    // Variables are output-only, so reading them is rejected.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: JoinRaidMutation) {
    writer.name("input")
    // Unlike the object inputs of other mutations, this input goes through StringAdapter as a bare
    // string.
    StringAdapter.toJson(writer, customScalarAdapters, value.input)
  }
}

