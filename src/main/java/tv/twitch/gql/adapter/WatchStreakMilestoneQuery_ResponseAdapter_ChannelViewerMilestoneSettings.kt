package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.WatchStreakMilestoneQuery

object WatchStreakMilestoneQuery_ResponseAdapter_ChannelViewerMilestoneSettings :
  Adapter<WatchStreakMilestoneQuery.ChannelViewerMilestoneSettings> {
  /**
   * Index order here drives the when-branches below: 0 is id, 1 the opt-out flag, 2 the experiment
   * flag.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "isWatchStreakOptOut", "isInWatchStreakProgressExperiment")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WatchStreakMilestoneQuery.ChannelViewerMilestoneSettings {
    var _id: String? = null
    var _isWatchStreakOptOut: Boolean? = null
    var _isInWatchStreakProgressExperiment: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _isWatchStreakOptOut = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Only this field uses the nullable adapter, so a JSON null is accepted here but not for
        // the other two.
        2 -> _isInWatchStreakProgressExperiment = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and isWatchStreakOptOut are required: if either key is absent, the !! throws a
    // NullPointerException. The experiment flag may stay null.
    return WatchStreakMilestoneQuery.ChannelViewerMilestoneSettings(
      id = _id!!,
      isWatchStreakOptOut = _isWatchStreakOptOut!!,
      isInWatchStreakProgressExperiment = _isInWatchStreakProgressExperiment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WatchStreakMilestoneQuery.ChannelViewerMilestoneSettings
  ) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("isWatchStreakOptOut")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isWatchStreakOptOut)

    // A null experiment flag is written as JSON null, keeping the key present in the output.
    writer.name("isInWatchStreakProgressExperiment")
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters,
        value.isInWatchStreakProgressExperiment)
  }
}
