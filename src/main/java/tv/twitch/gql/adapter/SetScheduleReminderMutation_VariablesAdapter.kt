/*
 * Serializes SetScheduleReminderMutation's variables as one "input" object produced by
 * SetScheduleReminderInput_InputAdapter inside obj() braces. fromJson always throws
 * IllegalStateException, since variables are output-only.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SetScheduleReminderMutation
import tv.twitch.gql.type.adapter.SetScheduleReminderInput_InputAdapter

object SetScheduleReminderMutation_VariablesAdapter : Adapter<SetScheduleReminderMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetScheduleReminderMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetScheduleReminderMutation) {
    // obj() opens and closes the nested object around the input adapter's fields.
    writer.name("input")
    SetScheduleReminderInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

