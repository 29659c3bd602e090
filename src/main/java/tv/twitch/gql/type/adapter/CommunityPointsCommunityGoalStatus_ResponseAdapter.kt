/*
 * Converts CommunityPointsCommunityGoalStatus to and from the single JSON string that represents
 * it, reading with safeValueOf and writing rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.CommunityPointsCommunityGoalStatus

object CommunityPointsCommunityGoalStatus_ResponseAdapter : Adapter<CommunityPointsCommunityGoalStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsCommunityGoalStatus {
    // nextString may return null by its type; the !! turns that into a NullPointerException before
    // safeValueOf is reached.
    val rawValue = reader.nextString()!!
    return CommunityPointsCommunityGoalStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsCommunityGoalStatus,
  ) {
    writer.value(value.rawValue)
  }
}
