/*
 * Converts the undo-recommendation-feedback mutation response between JSON and its data classes.
 * Data holds one nullable undoRecommendationFeedback object, and that object holds one required
 * feedbackID string. Neither level reads a fragment, so both are wrapped with plain obj() and
 * nothing is rewound.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UndoRecommendationFeedbackMutation

object UndoRecommendationFeedbackMutation_ResponseAdapter {
object Data : Adapter<UndoRecommendationFeedbackMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("undoRecommendationFeedback")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UndoRecommendationFeedbackMutation.Data {
    var _undoRecommendationFeedback_0: UndoRecommendationFeedbackMutation.UndoRecommendationFeedback? = null

    // The loop ends as soon as selectName returns anything other than 0; if the key never appears,
    // the field stays null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If the key appears twice, the later value overwrites the earlier one.
        0 -> _undoRecommendationFeedback_0 = UndoRecommendationFeedback.obj().nullable().fromJson(reader, customScalarAdapters)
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
    writer.name("undoRecommendationFeedback")
    // The key is written even when the value is null, as a JSON null.
    UndoRecommendationFeedback.obj().nullable().toJson(writer, customScalarAdapters,
        value.undoRecommendationFeedback)
  }
}

object UndoRecommendationFeedback : Adapter<UndoRecommendationFeedbackMutation.UndoRecommendationFeedback> {
  private val RESPONSE_NAMES: List<String> = listOf("feedbackID")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UndoRecommendationFeedbackMutation.UndoRecommendationFeedback {
    var _feedbackID_0: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only feedbackID is matched here; selectName returns something other than 0 for
        // everything else, which ends the loop.
        0 -> _feedbackID_0 = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no feedbackID key was read, _feedbackID_0!! throws NullPointerException, so this object
    // must carry it.
    return UndoRecommendationFeedbackMutation.UndoRecommendationFeedback(
      feedbackID = _feedbackID_0!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UndoRecommendationFeedbackMutation.UndoRecommendationFeedback
  ) {
    writer.name("feedbackID")
    StringAdapter.toJson(writer, customScalarAdapters, value.feedbackID)
  }
}
}
