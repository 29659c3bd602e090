/*
 * Serializes LeaderboardTimePeriodType to its rawValue string and reads it back from a JSON string
 * through safeValueOf. No state is kept.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.LeaderboardTimePeriodType

object LeaderboardTimePeriodType_ResponseAdapter : Adapter<LeaderboardTimePeriodType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardTimePeriodType {
    // Reading a JSON null fails here, since !! throws NullPointerException.
    val rawValue = reader.nextString()!!
    return LeaderboardTimePeriodType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeaderboardTimePeriodType,
  ) {
    // customScalarAdapters goes unused.
    writer.value(value.rawValue)
  }
}
