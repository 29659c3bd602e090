package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UndoRecommendationFeedbackMutation

/**
 * Parses the object returned by the undo mutation; feedbackID is the only field it reads.
 */
object `UndoRecommendationFeedbackMutation_ResponseAdapter$UndoRecommendationFeedback` : Adapter<UndoRecommendationFeedbackMutation.UndoRecommendationFeedback> {
  private val RESPONSE_NAMES: List<String> = listOf("feedbackID")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UndoRecommendationFeedbackMutation.UndoRecommendationFeedback {
    var _feedbackID_0: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter rejects a JSON null here, since the field is non-null.
        0 -> _feedbackID_0 = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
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
