/*
 * Maps the delete recommendation feedback mutation response between JSON and
 * DeleteRecommendationFeedbackMutation.Data. Data handles the nullable
 * "deleteRecommendationFeedback" key and delegates the nested object to
 * DeleteRecommendationFeedback, which carries one required string, feedbackID. Reading starts with
 * Data.fromJson, which calls the nested adapter once the matching key is found; writing runs in
 * the same order through toJson.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.DeleteRecommendationFeedbackMutation

object DeleteRecommendationFeedbackMutation_ResponseAdapter {
  object Data : Adapter<DeleteRecommendationFeedbackMutation.Data> {
    /**
     * Holds the one key Data recognises; its position, 0, is the value the when below matches.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "deleteRecommendationFeedback"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRecommendationFeedbackMutation.Data {
      var _deleteRecommendationFeedback: DeleteRecommendationFeedbackMutation.DeleteRecommendationFeedback? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the nested object, and nullable() lets a JSON null here become a null
          // property.
          0 -> _deleteRecommendationFeedback = DeleteRecommendationFeedback.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return DeleteRecommendationFeedbackMutation.Data(
        deleteRecommendationFeedback = _deleteRecommendationFeedback
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteRecommendationFeedbackMutation.Data) {
      writer.name("deleteRecommendationFeedback")
      // A null deleteRecommendationFeedback is written as a JSON null rather than being left out,
      // so the key is always present in the output.
      DeleteRecommendationFeedback.obj().nullable().toJson(writer, customScalarAdapters, value.deleteRecommendationFeedback)
    }
  }

  object DeleteRecommendationFeedback : Adapter<DeleteRecommendationFeedbackMutation.DeleteRecommendationFeedback> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "feedbackID"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRecommendationFeedbackMutation.DeleteRecommendationFeedback {
      var _feedbackID: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // feedbackID is read as a non-null string, so the returned ID comes straight from the
          // response.
          0 -> _feedbackID = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If feedbackID never appeared, _feedbackID is still null here and the !! throws, so a
      // nested object without an ID cannot produce a value.
      return DeleteRecommendationFeedbackMutation.DeleteRecommendationFeedback(
        feedbackID = _feedbackID!!
      )
    }

    /**
     * Writes only the name and value; opening and closing the nested object is left to the obj()
     * wrapper used by Data.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteRecommendationFeedbackMutation.DeleteRecommendationFeedback) {
      writer.name("feedbackID")
      StringAdapter.toJson(writer, customScalarAdapters, value.feedbackID)
    }
  }
}
