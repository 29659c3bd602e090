/*
 * Converts LeaderboardType between the enum and a plain JSON string, with safeValueOf on input and
 * rawValue on output.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.LeaderboardType

object LeaderboardType_ResponseAdapter : Adapter<LeaderboardType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardType {
    // One string token is consumed; a null makes !! throw NullPointerException.
    val rawValue = reader.nextString()!!
    return LeaderboardType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LeaderboardType,
  ) {
    writer.value(value.rawValue)
  }
}
