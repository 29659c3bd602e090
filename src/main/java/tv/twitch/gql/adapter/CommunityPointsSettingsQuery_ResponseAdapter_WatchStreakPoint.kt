package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.CommunityPointsSettingsQuery.WatchStreakPoint

/**
 * Adapter for WatchStreakPoint. Both fields are required Ints.
 */
public object `CommunityPointsSettingsQuery_ResponseAdapter$WatchStreakPoint` : Adapter<WatchStreakPoint> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "points",
    "streakLength"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchStreakPoint {
    var points: Int? = null
    var streakLength: Int? = null

    while (true) {
      // Index 0 means "points" and index 1 means "streakLength". The order of RESPONSE_NAMES has
      // to match these branches.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> points = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> streakLength = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! throws a NullPointerException if either key was not in the response, so a partial
    // object is never built.
    return WatchStreakPoint(
      points = points!!,
      streakLength = streakLength!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WatchStreakPoint,
  ) {
    // Fields are written in the same order as RESPONSE_NAMES.
    writer.name("points")
    IntAdapter.toJson(writer, customScalarAdapters, value.points)

    writer.name("streakLength")
    IntAdapter.toJson(writer, customScalarAdapters, value.streakLength)
  }
}
