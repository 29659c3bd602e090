package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.WatchStreakMilestoneQuery

/**
 * Reads and writes the channel object of the watch-streak milestone response, holding the viewer's
 * own milestone data and the community points settings.
 */
object WatchStreakMilestoneQuery_ResponseAdapter_Channel :
  Adapter<WatchStreakMilestoneQuery.Channel> {
  private val RESPONSE_NAMES: List<String> = listOf("self", "communityPointsSettings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WatchStreakMilestoneQuery.Channel {
    var _self: WatchStreakMilestoneQuery.Self? = null
    var _communityPointsSettings: WatchStreakMilestoneQuery.CommunityPointsSettings? = null
    while (true) {
      // selectName returns the index of the matching name in RESPONSE_NAMES, so the branch numbers
      // must follow that list's order; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both fields are nullable, so a missing or null key leaves the property null instead of
        // failing.
        0 -> _self = Adapters.nullable(Adapters.obj(WatchStreakMilestoneQuery_ResponseAdapter_Self)).fromJson(reader, customScalarAdapters)
        1 -> _communityPointsSettings = Adapters.nullable(Adapters.obj(WatchStreakMilestoneQuery_ResponseAdapter_CommunityPointsSettings)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return WatchStreakMilestoneQuery.Channel(
      self = _self,
      communityPointsSettings = _communityPointsSettings
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WatchStreakMilestoneQuery.Channel
  ) {
    // Both keys are always written, with null values written out as JSON null rather than omitted.
    writer.name("self")
    Adapters.nullable(Adapters.obj(WatchStreakMilestoneQuery_ResponseAdapter_Self)).toJson(writer,
        customScalarAdapters, value.self)
    writer.name("communityPointsSettings")
    Adapters.nullable(Adapters.obj(WatchStreakMilestoneQuery_ResponseAdapter_CommunityPointsSettings)).toJson(writer,
        customScalarAdapters, value.communityPointsSettings)
  }
}
