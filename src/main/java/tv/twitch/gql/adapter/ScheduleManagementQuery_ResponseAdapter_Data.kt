package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ScheduleManagementQuery

/**
 * Top-level adapter for the ScheduleManagementQuery response; its only field is "user".
 */
object `ScheduleManagementQuery_ResponseAdapter$Data` : Adapter<ScheduleManagementQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "user",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleManagementQuery.Data {
    var user: ScheduleManagementQuery.User? = null

    while (true) {
      // selectName returns 0 for "user" and any other value for a name outside the list, which
      // ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> user = `ScheduleManagementQuery_ResponseAdapter$User`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "user" key leaves user null instead of failing.
    return ScheduleManagementQuery.Data(
      user = user
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScheduleManagementQuery.Data,
  ) {
    writer.name("user")
    `ScheduleManagementQuery_ResponseAdapter$User`.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }
}
