package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UndoRecommendationFeedbackMutation

/**
 * Parses the mutation's top-level data object. The single field is nullable, so a missing or null
 * key yields Data with a null result instead of failing.
 */
object `UndoRecommendationFeedbackMutation_ResponseAdapter$Data` : Adapter<UndoRecommendationFeedbackMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("undoRecommendationFeedback")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UndoRecommendationFeedbackMutation.Data {
    var _undoRecommendationFeedback_0: UndoRecommendationFeedbackMutation.UndoRecommendationFeedback? = null

    while (true) {
      // selectName returns the index of a known key and a negative value once the object ends.
      // Break here ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() parses the nested object, and nullable() turns a JSON null into a Kotlin null.
        0 -> _undoRecommendationFeedback_0 = `UndoRecommendationFeedbackMutation_ResponseAdapter$UndoRecommendationFeedback`.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UndoRecommendationFeedbackMutation.Data(
      undoRecommendationFeedback = _undoRecommendationFeedback_0
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UndoRecommendationFeedbackMutation.Data
  ) {
    // The key is always written, as null when the value is null.
    writer.name("undoRecommendationFeedback")
    `UndoRecommendationFeedbackMutation_ResponseAdapter$UndoRecommendationFeedback`.obj().nullable().toJson(writer, customScalarAdapters,
        value.undoRecommendationFeedback)
  }
}
