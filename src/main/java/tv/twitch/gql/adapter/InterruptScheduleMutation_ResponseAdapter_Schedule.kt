package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.InterruptScheduleMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.`ScheduleFragmentImpl_ResponseAdapter$ScheduleFragment`

/**
 * Wraps a schedule whose fields other than "__typename" come entirely from the schedule fragment.
 */
object `InterruptScheduleMutation_ResponseAdapter$Schedule`: Adapter<InterruptScheduleMutation.Schedule> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InterruptScheduleMutation.Schedule {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only "__typename" is read in this pass; fragment fields are left for the second read.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again for the fragment fields
    reader.rewind()
    // The fragment adapter reads the whole object again from the start after the rewind.
    val scheduleFragment = `ScheduleFragmentImpl_ResponseAdapter$ScheduleFragment`.fromJson(reader, customScalarAdapters)
    // A missing "__typename" throws a NullPointerException only after the fragment has been read.
    return InterruptScheduleMutation.Schedule(
      __typename = __typename!!,
      scheduleFragment = scheduleFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InterruptScheduleMutation.Schedule) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragment fields go into the same object after "__typename", not under a nested key.
    `ScheduleFragmentImpl_ResponseAdapter$ScheduleFragment`.toJson(writer, customScalarAdapters,
        value.scheduleFragment)
  }
}
