package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CreateScheduleSegmentMutation

/**
 * Reads the mutation payload, where a failure arrives in "error" and a success in "schedule";
 * either may be null.
 */
public object `CreateScheduleSegmentMutation_ResponseAdapter$CreateScheduleSegment` : Adapter<CreateScheduleSegmentMutation.CreateScheduleSegment> {
  private val RESPONSE_NAMES: List<String> = listOf("error", "schedule")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleSegmentMutation.CreateScheduleSegment {
    var error: CreateScheduleSegmentMutation.Error? = null
    var schedule: CreateScheduleSegmentMutation.Schedule? = null
    // Keys can come in any order; each is matched by its index in RESPONSE_NAMES until selectName
    // gives an index outside the list.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> error = `CreateScheduleSegmentMutation_ResponseAdapter$Error`.obj().nullable().fromJson(reader, customScalarAdapters)
        // obj(true) passes the flag that lets the Schedule adapter rewind and read the object a
        // second time for its fragment.
        1 -> schedule = `CreateScheduleSegmentMutation_ResponseAdapter$Schedule`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateScheduleSegmentMutation.CreateScheduleSegment(
      error = error,
      schedule = schedule
    )
  }

  /**
   * Both names are always written, with JSON null for an absent value, so the output has the same
   * keys whichever side was set.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateScheduleSegmentMutation.CreateScheduleSegment) {
    writer.name("error")
    `CreateScheduleSegmentMutation_ResponseAdapter$Error`.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    writer.name("schedule")
    `CreateScheduleSegmentMutation_ResponseAdapter$Schedule`.obj(true).nullable().toJson(writer, customScalarAdapters, value.schedule)
  }
}
