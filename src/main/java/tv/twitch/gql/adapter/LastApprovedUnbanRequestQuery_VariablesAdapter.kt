/*
 * Writes the LastApprovedUnbanRequestQuery variables, which are one required "channel" string.
 * fromJson always throws because variables are never parsed.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.LastApprovedUnbanRequestQuery

object LastApprovedUnbanRequestQuery_VariablesAdapter : Adapter<LastApprovedUnbanRequestQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LastApprovedUnbanRequestQuery {
    // Reading variables is unsupported, so any call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LastApprovedUnbanRequestQuery) {
    writer.name("channel")
    // The channel is written as a plain string under the "channel" key, and it cannot be null.
    StringAdapter.toJson(writer, customScalarAdapters, value.channel)
  }
}

