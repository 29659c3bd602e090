package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.WatchStreakMilestoneQuery

/**
 * Root adapter for the query result: both top-level fields are nullable, so an empty data object
 * parses to a Data with two nulls.
 */
object WatchStreakMilestoneQuery_ResponseAdapter_Data : Adapter<WatchStreakMilestoneQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("channel", "channelViewerMilestoneSettings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WatchStreakMilestoneQuery.Data {
    var _channel: WatchStreakMilestoneQuery.Channel? = null
    var _channelViewerMilestoneSettings: WatchStreakMilestoneQuery.ChannelViewerMilestoneSettings? = null
    while (true) {
      // Matching is by name, so key order in the response does not matter; the first unlisted key
      // ends reading.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _channel = Adapters.nullable(Adapters.obj(WatchStreakMilestoneQuery_ResponseAdapter_Channel)).fromJson(reader, customScalarAdapters)
        1 -> _channelViewerMilestoneSettings = Adapters.nullable(Adapters.obj(WatchStreakMilestoneQuery_ResponseAdapter_ChannelViewerMilestoneSettings)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return WatchStreakMilestoneQuery.Data(
      channel = _channel,
      channelViewerMilestoneSettings = _channelViewerMilestoneSettings
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WatchStreakMilestoneQuery.Data
  ) {
    // Nulls are written explicitly, so a round trip of Data always emits both keys.
    writer.name("channel")
    Adapters.nullable(Adapters.obj(WatchStreakMilestoneQuery_ResponseAdapter_Channel)).toJson(writer,
        customScalarAdapters, value.channel)
    writer.name("channelViewerMilestoneSettings")
    Adapters.nullable(Adapters.obj(WatchStreakMilestoneQuery_ResponseAdapter_ChannelViewerMilestoneSettings)).toJson(writer,
        customScalarAdapters, value.channelViewerMilestoneSettings)
  }
}
