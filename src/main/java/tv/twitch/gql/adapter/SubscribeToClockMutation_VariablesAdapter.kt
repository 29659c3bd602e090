/*
 * Writes the variables of SubscribeToClockMutation as a single "input" key, whose object comes
 * from SubscribeToClockInput_InputAdapter; reading variables back from JSON is not supported.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SubscribeToClockMutation
import tv.twitch.gql.type.adapter.SubscribeToClockInput_InputAdapter

object SubscribeToClockMutation_VariablesAdapter : Adapter<SubscribeToClockMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeToClockMutation {
    // This adapter only writes variables, so any attempt to parse them fails with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeToClockMutation) {
    writer.name("input")
    SubscribeToClockInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

