package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.InterruptScheduleMutation

/**
 * Holds the mutation result: an optional error and an optional schedule, each nullable on its own.
 */
object `InterruptScheduleMutation_ResponseAdapter$InterruptSchedule`: Adapter<InterruptScheduleMutation.InterruptSchedule> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "error",
    "schedule"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InterruptScheduleMutation.InterruptSchedule {
    var _error: InterruptScheduleMutation.Error? = null
    var _schedule: InterruptScheduleMutation.Schedule? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) marks this as a buffered object, which lets the Error adapter rewind the
        // reader for its fragment.
        0 -> _error =
            `InterruptScheduleMutation_ResponseAdapter$Error`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // The Schedule adapter also rewinds to read its fragment, so it needs the same buffering.
        1 -> _schedule =
            `InterruptScheduleMutation_ResponseAdapter$Schedule`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return InterruptScheduleMutation.InterruptSchedule(
      error = _error,
      schedule = _schedule
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      InterruptScheduleMutation.InterruptSchedule) {
    // Both fields are always written, as JSON null when absent, keeping output in step with the
    // fields fromJson reads.
    writer.name("error")
    `InterruptScheduleMutation_ResponseAdapter$Error`.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.error)
    writer.name("schedule")
    `InterruptScheduleMutation_ResponseAdapter$Schedule`.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.schedule)
  }
}
