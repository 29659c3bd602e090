package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.WatchStreakMilestoneQuery

/**
 * Adapter for the viewer's own view of the channel, holding the optional milestone.
 */
object WatchStreakMilestoneQuery_ResponseAdapter_Self : Adapter<WatchStreakMilestoneQuery.Self> {
  private val RESPONSE_NAMES: List<String> = listOf("watchStreakMilestone")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WatchStreakMilestoneQuery.Self {
    var _watchStreakMilestone: WatchStreakMilestoneQuery.WatchStreakMilestone? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The true argument to obj marks the inner adapter as buffered, letting it read the object
        // and then rewind to parse the fragment from the same fields.
        0 -> _watchStreakMilestone = Adapters.nullable(Adapters.obj(WatchStreakMilestoneQuery_ResponseAdapter_WatchStreakMilestone,
            true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return WatchStreakMilestoneQuery.Self(
      watchStreakMilestone = _watchStreakMilestone
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WatchStreakMilestoneQuery.Self
  ) {
    // Writing mirrors reading, buffered and nullable, so a null milestone is written as JSON null.
    writer.name("watchStreakMilestone")
    Adapters.nullable(Adapters.obj(WatchStreakMilestoneQuery_ResponseAdapter_WatchStreakMilestone,
        true)).toJson(writer, customScalarAdapters, value.watchStreakMilestone)
  }
}
