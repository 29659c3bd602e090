/*
 * Serializes an UndoRecommendationFeedbackInput as four required string fields written in a fixed
 * order: feedbackID, sourceItemPage, sourceItemRequestID and sourceItemTrackingID. Reading one
 * back always throws.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.UndoRecommendationFeedbackInput

object UndoRecommendationFeedbackInput_InputAdapter : Adapter<UndoRecommendationFeedbackInput> {
  /**
   * There is no parsing path; every call throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UndoRecommendationFeedbackInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UndoRecommendationFeedbackInput,
  ) {
    // Each field is a name followed by its StringAdapter value. With feedbackID "f" and the source
    // fields "p", "r" and "t", the pairs are
    // "feedbackID":"f","sourceItemPage":"p","sourceItemRequestID":"r","sourceItemTrackingID":"t",
    // placed inside an object the caller has already opened.
    writer.name("feedbackID")
    StringAdapter.toJson(writer, customScalarAdapters, value.feedbackID)
    writer.name("sourceItemPage")
    StringAdapter.toJson(writer, customScalarAdapters, value.sourceItemPage)
    writer.name("sourceItemRequestID")
    StringAdapter.toJson(writer, customScalarAdapters, value.sourceItemRequestID)
    writer.name("sourceItemTrackingID")
    StringAdapter.toJson(writer, customScalarAdapters, value.sourceItemTrackingID)
  }
}
