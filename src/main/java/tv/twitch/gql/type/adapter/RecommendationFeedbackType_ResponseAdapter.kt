/*
 * Converts RecommendationFeedbackType between the enum and its JSON string: the read text goes
 * through safeValueOf, and rawValue is written out.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RecommendationFeedbackType

object RecommendationFeedbackType_ResponseAdapter : Adapter<RecommendationFeedbackType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationFeedbackType {
    // A null token makes the !! throw NullPointerException.
    val rawValue = reader.nextString()!!
    return RecommendationFeedbackType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RecommendationFeedbackType,
  ) {
    writer.value(value.rawValue)
  }
}
