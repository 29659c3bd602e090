package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserRecommendationFeedbackQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragmentImpl_ResponseAdapter_GameModelFragment

/**
 * Fields present only when content is a Game, delegated to the shared game fragment adapter.
 */
object UserRecommendationFeedbackQuery_ResponseAdapter_OnGame : Adapter<UserRecommendationFeedbackQuery.OnGame> {
  private val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRecommendationFeedbackQuery.OnGame {
    var __typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from the start.
    reader.rewind()
    // Depends on a reader that can rewind, which the buffered Content parse provides.
    val gameModelFragment = GameModelFragmentImpl_ResponseAdapter_GameModelFragment.fromJson(reader, customScalarAdapters)

    // Throws NullPointerException if __typename was absent.
    return UserRecommendationFeedbackQuery.OnGame(__typename!!, gameModelFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRecommendationFeedbackQuery.OnGame,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its fields into the current object, not under a nested key.
    GameModelFragmentImpl_ResponseAdapter_GameModelFragment.toJson(writer, customScalarAdapters, value.gameModelFragment)
  }
}
