/*
 * Encodes UpdateHeartbeatMutation variables by writing its input under "input" with
 * UpdateRTJHeartbeatInput_InputAdapter; the decode direction is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateHeartbeatMutation
import tv.twitch.gql.type.adapter.UpdateRTJHeartbeatInput_InputAdapter

object UpdateHeartbeatMutation_VariablesAdapter : Adapter<UpdateHeartbeatMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateHeartbeatMutation {
    // Always throws IllegalStateException, because these variables are produced for requests and
    // not parsed.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateHeartbeatMutation) {
    // Assumes an open enclosing object; obj() adds the braces for the nested input.
    writer.name("input")
    UpdateRTJHeartbeatInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

