/*
 * Writes the create-schedule mutation's variables as one "input" key holding the input object;
 * decoding is not supported, and fromJson throws IllegalStateException.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateScheduleMutation
import tv.twitch.gql.type.adapter.CreateScheduleInput_InputAdapter

object CreateScheduleMutation_VariablesAdapter : Adapter<CreateScheduleMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateScheduleMutation) {
    writer.name("input")
    // obj() opens and closes the nested input object, so the caller must already be inside the
    // variables object.
    CreateScheduleInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

