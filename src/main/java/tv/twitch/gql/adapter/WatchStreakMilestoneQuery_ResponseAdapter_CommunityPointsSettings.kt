package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.WatchStreakMilestoneQuery

/**
 * Adapter for the channel's community points settings, which carry a single required flag.
 */
object WatchStreakMilestoneQuery_ResponseAdapter_CommunityPointsSettings :
  Adapter<WatchStreakMilestoneQuery.CommunityPointsSettings> {
  private val RESPONSE_NAMES: List<String> = listOf("isEnabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      WatchStreakMilestoneQuery.CommunityPointsSettings {
    var _isEnabled: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // BooleanAdapter is non-nullable, so a JSON null here fails instead of producing false.
        0 -> _isEnabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If isEnabled never appears in the object, the loop ends with it unset and the !! throws.
    return WatchStreakMilestoneQuery.CommunityPointsSettings(
      isEnabled = _isEnabled!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WatchStreakMilestoneQuery.CommunityPointsSettings
  ) {
    writer.name("isEnabled")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
  }
}
