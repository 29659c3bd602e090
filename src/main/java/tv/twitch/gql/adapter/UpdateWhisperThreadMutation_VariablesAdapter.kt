/*
 * Writes the variables of UpdateWhisperThreadMutation to JSON as a single "input" key, whose
 * object value comes from the input-type adapter. Reading variables back from JSON throws at once,
 * so this adapter serves only when a request is written.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateWhisperThreadMutation
import tv.twitch.gql.type.adapter.UpdateWhisperThreadInput_InputAdapter

object UpdateWhisperThreadMutation_VariablesAdapter : Adapter<UpdateWhisperThreadMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateWhisperThreadMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateWhisperThreadMutation) {
    writer.name("input")
    // obj() opens and closes the JSON object around the fields that the input adapter writes.
    UpdateWhisperThreadInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

