/*
 * Converts the add-recommendation-feedback mutation result between JSON and model objects through
 * three nested adapters: Data holds addRecommendationFeedback, which holds recommendationFeedback,
 * which holds a required id. Each fromJson collects its fields by the index selectName returns.
 * Each toJson writes every field and writes null levels as JSON null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AddRecommendationFeedbackMutation

object AddRecommendationFeedbackMutation_ResponseAdapter {
  object Data : Adapter<AddRecommendationFeedbackMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("addRecommendationFeedback")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddRecommendationFeedbackMutation.Data {
      var _addRecommendationFeedback: AddRecommendationFeedbackMutation.AddRecommendationFeedback? = null
      // Any selectName result other than 0 ends the loop. An absent or null
      // addRecommendationFeedback leaves the Data's payload null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _addRecommendationFeedback = AddRecommendationFeedback.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddRecommendationFeedbackMutation.Data(
        addRecommendationFeedback = _addRecommendationFeedback
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddRecommendationFeedbackMutation.Data) {
      writer.name("addRecommendationFeedback")
      AddRecommendationFeedback.obj().nullable().toJson(writer, customScalarAdapters, value.addRecommendationFeedback)
    }
  }

  object AddRecommendationFeedback : Adapter<AddRecommendationFeedbackMutation.AddRecommendationFeedback> {
    private val RESPONSE_NAMES: List<String> = listOf("recommendationFeedback")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddRecommendationFeedbackMutation.AddRecommendationFeedback {
      var _recommendationFeedback: AddRecommendationFeedbackMutation.RecommendationFeedback? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Because of nullable(), a JSON null here yields a payload whose recommendationFeedback
          // is null instead of an error.
          0 -> _recommendationFeedback = RecommendationFeedback.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddRecommendationFeedbackMutation.AddRecommendationFeedback(
        recommendationFeedback = _recommendationFeedback
      )
    }

    /**
     * The key is always written, so a null feedback round-trips as "recommendationFeedback": null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddRecommendationFeedbackMutation.AddRecommendationFeedback) {
      writer.name("recommendationFeedback")
      RecommendationFeedback.obj().nullable().toJson(writer, customScalarAdapters, value.recommendationFeedback)
    }
  }

  object RecommendationFeedback : Adapter<AddRecommendationFeedbackMutation.RecommendationFeedback> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddRecommendationFeedbackMutation.RecommendationFeedback {
      var _id: String? = null
      // For example, {"id": "abc"} makes selectName return 0, which sets _id to "abc".
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id!! throws a NullPointerException when the feedback object had no id, even though the
      // object itself may be null.
      return AddRecommendationFeedbackMutation.RecommendationFeedback(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddRecommendationFeedbackMutation.RecommendationFeedback) {
      // id goes through the plain string adapter, which matches the non-null id built in fromJson.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

