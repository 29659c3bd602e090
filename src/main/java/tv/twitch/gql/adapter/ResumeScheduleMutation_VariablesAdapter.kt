/*
 * Writes ResumeScheduleMutation's single "input" variable by passing the input object to
 * ResumeScheduleInput_InputAdapter, and refuses to decode variables.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ResumeScheduleMutation
import tv.twitch.gql.type.adapter.ResumeScheduleInput_InputAdapter

object ResumeScheduleMutation_VariablesAdapter : Adapter<ResumeScheduleMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResumeScheduleMutation {
    // Every call throws, because this adapter only writes variables.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResumeScheduleMutation) {
    writer.name("input")
    // obj() opens a JSON object under the "input" key, lets the input adapter write its fields
    // inside it, and then closes it.
    ResumeScheduleInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

