package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ScheduleManagementQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragmentImpl_ResponseAdapter

/**
 * Reads "__typename" first, then rewinds and reads the same object again as a ScheduleFragment.
 */
object `ScheduleManagementQuery_ResponseAdapter$Schedule` : Adapter<ScheduleManagementQuery.Schedule> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduleManagementQuery.Schedule {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The first pass has already consumed the fields, so without the rewind the fragment adapter
    // would find nothing to read. Rewinding needs a buffered reader, which the caller's obj(true)
    // provides.
    reader.rewind()
    val scheduleFragment = ScheduleFragmentImpl_ResponseAdapter.ScheduleFragment.fromJson(reader, customScalarAdapters)

    // Throws a NullPointerException when the response has no "__typename".
    return ScheduleManagementQuery.Schedule(
      __typename = __typename!!,
      scheduleFragment = scheduleFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScheduleManagementQuery.Schedule,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment writes its own fields into the same JSON object, right after "__typename".
    ScheduleFragmentImpl_ResponseAdapter.ScheduleFragment.toJson(writer, customScalarAdapters,
        value.scheduleFragment)
  }
}
