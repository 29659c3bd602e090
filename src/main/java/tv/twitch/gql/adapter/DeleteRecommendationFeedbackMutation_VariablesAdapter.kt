/*
 * Serializes the input variable of DeleteRecommendationFeedbackMutation by delegating to
 * DeleteRecommendationFeedbackInput_InputAdapter; reading is refused.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteRecommendationFeedbackMutation
import tv.twitch.gql.type.adapter.DeleteRecommendationFeedbackInput_InputAdapter

object DeleteRecommendationFeedbackMutation_VariablesAdapter : Adapter<DeleteRecommendationFeedbackMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRecommendationFeedbackMutation {
    // Always throws IllegalStateException; these variables are never parsed back.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteRecommendationFeedbackMutation) {
    writer.name("input")
    // obj() wraps the input adapter's fields in their own object markers, so the result is nested
    // under input inside the object the caller has opened.
    DeleteRecommendationFeedbackInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

