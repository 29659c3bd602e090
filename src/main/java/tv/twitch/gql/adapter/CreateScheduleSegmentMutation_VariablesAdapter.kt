/*
 * Serializes only the variables of the create-schedule-segment mutation. toJson names "input" and
 * passes the mutation's input to its own adapter, while fromJson always throws.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateScheduleSegmentMutation
import tv.twitch.gql.type.adapter.CreateScheduleSegmentInput_InputAdapter

object CreateScheduleSegmentMutation_VariablesAdapter : Adapter<CreateScheduleSegmentMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleSegmentMutation {
    // Variables are never decoded, so any read path that reaches this adapter fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateScheduleSegmentMutation) {
    writer.name("input")
    CreateScheduleSegmentInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

