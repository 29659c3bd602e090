/*
 * Serializes the variables of an InterruptScheduleMutation for an outgoing request. toJson writes
 * one "input" key, and fromJson throws because variables are never parsed back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.InterruptScheduleMutation
import tv.twitch.gql.type.adapter.InterruptScheduleInput_InputAdapter

object InterruptScheduleMutation_VariablesAdapter : Adapter<InterruptScheduleMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterruptScheduleMutation {
    // Variables are only ever written, so reading them back is rejected outright rather than
    // building a partial mutation.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterruptScheduleMutation) {
    // writer.name needs an object already opened by the caller; this adapter adds the key but
    // never opens or closes the enclosing object.
    writer.name("input")
    // obj() wraps the input adapter so the input is written as its own nested JSON object under
    // "input".
    InterruptScheduleInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

