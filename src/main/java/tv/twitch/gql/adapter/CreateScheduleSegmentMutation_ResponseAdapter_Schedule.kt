package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CreateScheduleSegmentMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleFragment
import tv.twitch.gql.fragment.`ScheduleFragmentImpl_ResponseAdapter$ScheduleFragment`

/**
 * Reads a schedule as its typename plus the shared schedule fragment, which holds the other
 * fields.
 */
public object `CreateScheduleSegmentMutation_ResponseAdapter$Schedule` : Adapter<CreateScheduleSegmentMutation.Schedule> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleSegmentMutation.Schedule {
    var typename: String? = null
    while (true) {
      // Only "__typename" is taken in this pass; the loop stops at the first key not in
      // RESPONSE_NAMES.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val scheduleFragment: ScheduleFragment = `ScheduleFragmentImpl_ResponseAdapter$ScheduleFragment`.fromJson(reader, customScalarAdapters)
    // A response without "__typename" fails here with a NullPointerException from the !!.
    return CreateScheduleSegmentMutation.Schedule(
      typename!!,
      scheduleFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateScheduleSegmentMutation.Schedule) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its fields into the same object right after "__typename".
    `ScheduleFragmentImpl_ResponseAdapter$ScheduleFragment`.toJson(writer, customScalarAdapters, value.scheduleFragment)
  }
}
