/*
 * Writes the undo-feedback mutation's one variable, input, as a nested object produced by
 * UndoRecommendationFeedbackInput_InputAdapter wrapped in obj(), into a JSON object the caller has
 * already begun.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UndoRecommendationFeedbackMutation
import tv.twitch.gql.type.adapter.UndoRecommendationFeedbackInput_InputAdapter

object UndoRecommendationFeedbackMutation_VariablesAdapter : Adapter<UndoRecommendationFeedbackMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UndoRecommendationFeedbackMutation {
    // Variables are never read back from JSON, so any fromJson call fails with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UndoRecommendationFeedbackMutation) {
    writer.name("input")
    UndoRecommendationFeedbackInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

