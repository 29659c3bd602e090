/*
 * Reads a CreatorBadgeFlairSetting from one JSON string via safeValueOf and writes it back as its
 * rawValue string.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CreatorBadgeFlairSetting

object CreatorBadgeFlairSetting_ResponseAdapter : Adapter<CreatorBadgeFlairSetting> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatorBadgeFlairSetting {
    // If nextString returns null, !! throws NullPointerException before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return CreatorBadgeFlairSetting.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreatorBadgeFlairSetting,
  ) {
    writer.value(value.rawValue)
  }
}
