package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserRecommendationFeedbackQuery

/**
 * Root of the response; currentUser is null when the server returns none, for example with no
 * signed-in user.
 */
object UserRecommendationFeedbackQuery_ResponseAdapter_Data : Adapter<UserRecommendationFeedbackQuery.Data> {
  private val RESPONSE_NAMES = listOf("currentUser")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRecommendationFeedbackQuery.Data {
    var currentUser: UserRecommendationFeedbackQuery.CurrentUser? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Unknown keys end the loop; only currentUser is read from the root object.
        0 -> currentUser = Adapters._nullable(Adapters._obj(UserRecommendationFeedbackQuery_ResponseAdapter_CurrentUser, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Missing and null currentUser both become null, so callers must handle it.
    return UserRecommendationFeedbackQuery.Data(
      currentUser = currentUser
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRecommendationFeedbackQuery.Data,
  ) {
    writer.name("currentUser")
    Adapters._nullable(Adapters._obj(UserRecommendationFeedbackQuery_ResponseAdapter_CurrentUser, false)).toJson(writer, customScalarAdapters, value.currentUser)
  }
}
