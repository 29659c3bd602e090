package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ScheduleManagementQuery

/**
 * Adapter for the user object; its only field is "channel", which may be null.
 */
object `ScheduleManagementQuery_ResponseAdapter$User` : Adapter<ScheduleManagementQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "channel",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleManagementQuery.User {
    var channel: ScheduleManagementQuery.Channel? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both a null value and a missing "channel" key give a null channel.
        0 -> channel = `ScheduleManagementQuery_ResponseAdapter$Channel`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ScheduleManagementQuery.User(
      channel = channel
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScheduleManagementQuery.User,
  ) {
    writer.name("channel")
    // A null channel is written as JSON null, so the key is always present in the output.
    `ScheduleManagementQuery_ResponseAdapter$Channel`.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
  }
}
