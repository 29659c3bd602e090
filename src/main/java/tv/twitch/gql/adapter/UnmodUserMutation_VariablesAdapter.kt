/*
 * Writes the two string variables of UnmodUserMutation, channelID then targetLogin, as name/value
 * pairs. Reading variables back throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UnmodUserMutation

object UnmodUserMutation_VariablesAdapter : Adapter<UnmodUserMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnmodUserMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnmodUserMutation) {
    writer.name("channelID")
    // StringAdapter takes a non-null String, so both values are written as JSON strings and
    // neither can be null.
    StringAdapter.toJson(writer, customScalarAdapters, value.channelID)
    writer.name("targetLogin")
    StringAdapter.toJson(writer, customScalarAdapters, value.targetLogin)
  }
}

