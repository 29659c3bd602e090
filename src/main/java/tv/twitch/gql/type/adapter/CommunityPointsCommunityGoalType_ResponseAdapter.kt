/*
 * Reads a CommunityPointsCommunityGoalType from a JSON string token and writes it back as the same
 * kind of token, its rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CommunityPointsCommunityGoalType

object CommunityPointsCommunityGoalType_ResponseAdapter : Adapter<CommunityPointsCommunityGoalType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsCommunityGoalType {
    val rawValue = reader.nextString()!!
    // The string-to-value lookup, including how unmatched text is handled, is entirely up to
    // safeValueOf.
    return CommunityPointsCommunityGoalType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsCommunityGoalType,
  ) {
    writer.value(value.rawValue)
  }
}
