/*
 * Writes the input variable of DeleteScheduleMutation through DeleteScheduleInput_InputAdapter;
 * parsing is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteScheduleMutation
import tv.twitch.gql.type.adapter.DeleteScheduleInput_InputAdapter

object DeleteScheduleMutation_VariablesAdapter : Adapter<DeleteScheduleMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteScheduleMutation {
    // Every call throws IllegalStateException, so the adapter can only write.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteScheduleMutation) {
    writer.name("input")
    // Writes only the input pair, with obj() nesting its fields, and never opens or closes the
    // outer object itself.
    DeleteScheduleInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

