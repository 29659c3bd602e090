/*
 * Serializes the schedule-segment mutation's variables into JSON as one input object under the key
 * input, and refuses to deserialize them.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateScheduleSegmentMutation
import tv.twitch.gql.type.adapter.UpdateScheduleSegmentInput_InputAdapter

object UpdateScheduleSegmentMutation_VariablesAdapter : Adapter<UpdateScheduleSegmentMutation> {
  /**
   * There is no parsing path for variables; reaching this method always fails with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateScheduleSegmentMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateScheduleSegmentMutation) {
    // The key is written first so that the object emitted by obj() becomes its value inside the
    // caller's open JSON object.
    writer.name("input")
    UpdateScheduleSegmentInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

