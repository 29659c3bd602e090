package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserRecommendationFeedbackQuery

/**
 * Holds the signed-in user's recommendation feedback, which may be null.
 */
object UserRecommendationFeedbackQuery_ResponseAdapter_CurrentUser : Adapter<UserRecommendationFeedbackQuery.CurrentUser> {
  private val RESPONSE_NAMES = listOf("recommendationFeedback")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRecommendationFeedbackQuery.CurrentUser {
    var recommendationFeedback: UserRecommendationFeedbackQuery.RecommendationFeedback? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // A JSON null here yields a null recommendationFeedback rather than an error; the false
        // flag passes no buffering request to the object adapter.
        0 -> recommendationFeedback = Adapters._nullable(Adapters._obj(UserRecommendationFeedbackQuery_ResponseAdapter_RecommendationFeedback, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing recommendationFeedback key also leaves the field null, since nothing requires it.
    return UserRecommendationFeedbackQuery.CurrentUser(
      recommendationFeedback = recommendationFeedback
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRecommendationFeedbackQuery.CurrentUser,
  ) {
    writer.name("recommendationFeedback")
    Adapters._nullable(Adapters._obj(UserRecommendationFeedbackQuery_ResponseAdapter_RecommendationFeedback, false)).toJson(writer, customScalarAdapters, value.recommendationFeedback)
  }
}
