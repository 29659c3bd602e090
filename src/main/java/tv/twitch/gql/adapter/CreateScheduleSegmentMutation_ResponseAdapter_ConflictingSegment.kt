package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CreateScheduleSegmentMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ScheduleSegmentFragment
import tv.twitch.gql.fragment.`ScheduleSegmentFragmentImpl_ResponseAdapter$ScheduleSegmentFragment`

/**
 * Reads a conflicting schedule segment as its typename plus the shared schedule segment fragment,
 * which takes the rest of the fields.
 */
public object `CreateScheduleSegmentMutation_ResponseAdapter$ConflictingSegment` : Adapter<CreateScheduleSegmentMutation.ConflictingSegment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateScheduleSegmentMutation.ConflictingSegment {
    var typename: String? = null
    while (true) {
      // selectName gives the index of the key within RESPONSE_NAMES; any other index ends the
      // loop, so only "__typename" is read before the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val scheduleSegmentFragment: ScheduleSegmentFragment = `ScheduleSegmentFragmentImpl_ResponseAdapter$ScheduleSegmentFragment`.fromJson(reader, customScalarAdapters)
    // A response without "__typename" fails here with a NullPointerException from the !! rather
    // than building a segment.
    return CreateScheduleSegmentMutation.ConflictingSegment(
      typename!!,
      scheduleSegmentFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CreateScheduleSegmentMutation.ConflictingSegment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its own field names into the same object, so no name is written before
    // it.
    `ScheduleSegmentFragmentImpl_ResponseAdapter$ScheduleSegmentFragment`.toJson(writer, customScalarAdapters, value.scheduleSegmentFragment)
  }
}
