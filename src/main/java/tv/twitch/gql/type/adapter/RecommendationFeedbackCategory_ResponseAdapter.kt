/*
 * Reads a RecommendationFeedbackCategory from a single JSON string via safeValueOf, and writes it
 * back as the value's rawValue.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.RecommendationFeedbackCategory

object RecommendationFeedbackCategory_ResponseAdapter : Adapter<RecommendationFeedbackCategory> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationFeedbackCategory {
    // The !! turns a null string from the reader into a NullPointerException rather than passing
    // null to safeValueOf.
    val rawValue = reader.nextString()!!
    return RecommendationFeedbackCategory.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RecommendationFeedbackCategory,
  ) {
    writer.value(value.rawValue)
  }
}
