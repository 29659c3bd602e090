/*
 * Serializes DeleteRecommendationFeedbackInput as feedbackID then sourceItemPage, both non-null
 * strings, into the JSON object the caller has opened. fromJson throws, since this type is only
 * sent and never received.
 */
package tv.twitch.gql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.type.DeleteRecommendationFeedbackInput

object DeleteRecommendationFeedbackInput_InputAdapter : Adapter<DeleteRecommendationFeedbackInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRecommendationFeedbackInput =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DeleteRecommendationFeedbackInput,
  ) {
    // Each name is followed at once by its value. Both fields are written every time, and
    // StringAdapter does not accept null for either.
    writer.name("feedbackID")
    StringAdapter.toJson(writer, customScalarAdapters, value.feedbackID)
    writer.name("sourceItemPage")
    StringAdapter.toJson(writer, customScalarAdapters, value.sourceItemPage)
  }
}
