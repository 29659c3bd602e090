/*
 * Turns a JSON string into a CommunityPointsAutomaticRewardType through safeValueOf and writes a
 * value back as its rawValue string, with no surrounding object.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CommunityPointsAutomaticRewardType

object CommunityPointsAutomaticRewardType_ResponseAdapter : Adapter<CommunityPointsAutomaticRewardType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsAutomaticRewardType {
    val rawValue = reader.nextString()!!
    return CommunityPointsAutomaticRewardType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsAutomaticRewardType,
  ) {
    // Only the bare value is written; the field name must already have been written by the caller.
    writer.value(value.rawValue)
  }
}
