package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ScheduleManagementQuery

/**
 * Adapter for the channel object of ScheduleManagementQuery; it reads and writes only the
 * "schedule" field.
 */
object `ScheduleManagementQuery_ResponseAdapter$Channel` : Adapter<ScheduleManagementQuery.Channel> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "schedule",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleManagementQuery.Channel {
    var schedule: ScheduleManagementQuery.Schedule? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) passes the buffering flag, so the schedule adapter can rewind its reader to
        // read the fragment; nullable() turns a JSON null into a null schedule.
        0 -> schedule = `ScheduleManagementQuery_ResponseAdapter$Schedule`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If "schedule" never appears, the channel is built with a null schedule.
    return ScheduleManagementQuery.Channel(
      schedule = schedule
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScheduleManagementQuery.Channel,
  ) {
    writer.name("schedule")
    `ScheduleManagementQuery_ResponseAdapter$Schedule`.obj(true).nullable().toJson(writer, customScalarAdapters, value.schedule)
  }
}
