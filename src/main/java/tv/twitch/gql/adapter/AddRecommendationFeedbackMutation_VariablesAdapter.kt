/*
 * Writes the add-recommendation-feedback mutation's variables as a single input key holding an
 * object from the generated input adapter. fromJson throws an IllegalStateException, because this
 * adapter only serializes.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AddRecommendationFeedbackMutation
import tv.twitch.gql.type.adapter.AddRecommendationFeedbackInput_InputAdapter

object AddRecommendationFeedbackMutation_VariablesAdapter : Adapter<AddRecommendationFeedbackMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddRecommendationFeedbackMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddRecommendationFeedbackMutation) {
    // The caller must have begun the enclosing object, because name() is only valid inside one.
    writer.name("input")
    AddRecommendationFeedbackInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}

