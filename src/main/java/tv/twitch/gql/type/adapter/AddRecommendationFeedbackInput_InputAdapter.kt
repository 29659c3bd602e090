/*
 * Writes an AddRecommendationFeedbackInput as six required keys inside a caller-opened JSON
 * object. With no Optional fields, every call produces all six keys in the same order. fromJson
 * always throws, so the type is only sent, never read.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.AddRecommendationFeedbackInput

object AddRecommendationFeedbackInput_InputAdapter :
    Adapter<AddRecommendationFeedbackInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddRecommendationFeedbackInput = throw IllegalStateException(
      "Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddRecommendationFeedbackInput,
  ) {
    writer.name("category")
    // category and itemType are enums, each serialized through its own _ResponseAdapter rather
    // than a string adapter.
    RecommendationFeedbackCategory_ResponseAdapter.toJson(writer, customScalarAdapters,
        value.category)
    writer.name("itemID")
    // itemID and the three source strings are passed straight to StringAdapter with no emptiness
    // check.
    StringAdapter.toJson(writer, customScalarAdapters, value.itemID)
    writer.name("itemType")
    RecommendationFeedbackType_ResponseAdapter.toJson(writer, customScalarAdapters, value.itemType)
    writer.name("sourceItemPage")
    StringAdapter.toJson(writer, customScalarAdapters, value.sourceItemPage)
    writer.name("sourceItemRequestID")
    StringAdapter.toJson(writer, customScalarAdapters, value.sourceItemRequestID)
    writer.name("sourceItemTrackingID")
    StringAdapter.toJson(writer, customScalarAdapters, value.sourceItemTrackingID)
  }
}
