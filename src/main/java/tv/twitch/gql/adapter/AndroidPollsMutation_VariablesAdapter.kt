/*
 * Serializes the input variable of AndroidPollsMutation to JSON; this adapter only writes.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AndroidPollsMutation
import tv.twitch.gql.type.adapter.VoteInPollByChoiceIndexInput_InputAdapter

object AndroidPollsMutation_VariablesAdapter : Adapter<AndroidPollsMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AndroidPollsMutation {
    // Parsing variables is never supported and throws an IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AndroidPollsMutation) {
    writer.name("input")
    // obj() wraps VoteInPollByChoiceIndexInput_InputAdapter so that its fields are written inside
    // a nested JSON object under the name input.
    VoteInPollByChoiceIndexInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

