/*
 * Maps ContributeCommunityPointsCommunityGoalErrorCode between its enum value and the JSON string
 * that carries it, with safeValueOf for reading and rawValue for writing.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.ContributeCommunityPointsCommunityGoalErrorCode

object ContributeCommunityPointsCommunityGoalErrorCode_ResponseAdapter : Adapter<ContributeCommunityPointsCommunityGoalErrorCode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContributeCommunityPointsCommunityGoalErrorCode {
    // The !! throws NullPointerException if nextString returns null, so null never reaches
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return ContributeCommunityPointsCommunityGoalErrorCode.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContributeCommunityPointsCommunityGoalErrorCode,
  ) {
    writer.value(value.rawValue)
  }
}
