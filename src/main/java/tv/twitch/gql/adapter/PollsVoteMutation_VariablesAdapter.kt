/*
 * Writes the variables of PollsVoteMutation as a single input object. Reading variables back
 * always throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PollsVoteMutation
import tv.twitch.gql.type.adapter.VoteInPollInput_InputAdapter

object PollsVoteMutation_VariablesAdapter : Adapter<PollsVoteMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PollsVoteMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PollsVoteMutation) {
    writer.name("input")
    // obj() writes the input as a nested JSON object under the input key. No nullable wrapper is
    // applied, so a null input is not turned into a JSON null.
    VoteInPollInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

