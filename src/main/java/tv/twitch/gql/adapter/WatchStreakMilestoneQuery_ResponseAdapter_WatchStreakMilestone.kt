package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.WatchStreakMilestoneQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragmentImpl_ResponseAdapter_WatchStreakMilestoneFragment

/**
 * Parses a milestone whose fields come from a shared fragment: only __typename is read directly,
 * and everything else is read by the fragment adapter.
 */
object WatchStreakMilestoneQuery_ResponseAdapter_WatchStreakMilestone :
  Adapter<WatchStreakMilestoneQuery.WatchStreakMilestone> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WatchStreakMilestoneQuery.WatchStreakMilestone {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewinding to the start of the object lets the fragment adapter read its own fields. Without
    // it the reader would already be past them, and that depends on the buffered reader set up by
    // the Self adapter.
    reader.rewind()
    val _watchStreakMilestoneFragment =
        WatchStreakMilestoneFragmentImpl_ResponseAdapter_WatchStreakMilestoneFragment.fromJson(reader,
            customScalarAdapters)
    // A missing __typename throws here, after the fragment has already been parsed.
    return WatchStreakMilestoneQuery.WatchStreakMilestone(
      __typename = __typename!!,
      watchStreakMilestoneFragment = _watchStreakMilestoneFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WatchStreakMilestoneQuery.WatchStreakMilestone
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its fields into the same object, right after __typename.
    WatchStreakMilestoneFragmentImpl_ResponseAdapter_WatchStreakMilestoneFragment.toJson(writer,
        customScalarAdapters, value.watchStreakMilestoneFragment)
  }
}
