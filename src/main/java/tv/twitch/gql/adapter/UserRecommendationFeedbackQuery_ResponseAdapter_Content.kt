package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.BooleanExpressions
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserRecommendationFeedbackQuery

/**
 * Reads a polymorphic content object by first reading __typename, then filling only the fragment
 * matching that type; the others stay null.
 */
object UserRecommendationFeedbackQuery_ResponseAdapter_Content : Adapter<UserRecommendationFeedbackQuery.Content> {
  private val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRecommendationFeedbackQuery.Content {
    var __typename: String? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without a type name no fragment can be chosen, so a missing __typename fails the whole parse
    // instead of yielding empty content.
    if(__typename == null) throw IllegalStateException("__typename was not found")


    var onChannel: UserRecommendationFeedbackQuery.OnChannel? = null

    var onVideo: UserRecommendationFeedbackQuery.OnVideo? = null

    var onGame: UserRecommendationFeedbackQuery.OnGame? = null

    // Each matching inline fragment re-reads the same object from the start.
    if(BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("Channel"), customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The loop above stopped partway through the object, so the reader must go back to its start
      // before the fragment adapter reads its own fields.
      reader.rewind()
      onChannel = UserRecommendationFeedbackQuery_ResponseAdapter_OnChannel.fromJson(reader, customScalarAdapters)
    }

    if(BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("Video"), customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onVideo = UserRecommendationFeedbackQuery_ResponseAdapter_OnVideo.fromJson(reader, customScalarAdapters)
    }

    if(BooleanExpressions.evaluate(BooleanExpressions.possibleTypes("Game"), customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onGame = UserRecommendationFeedbackQuery_ResponseAdapter_OnGame.fromJson(reader, customScalarAdapters)
    }

    // For a type other than Channel, Video or Game, all three fragments are null and only
    // __typename is kept.
    return UserRecommendationFeedbackQuery.Content(
      __typename = __typename,
      onChannel = onChannel,
      onVideo = onVideo,
      onGame = onGame
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRecommendationFeedbackQuery.Content,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Only non-null fragments are written, and they add their fields into the same object after
    // __typename rather than nesting under a key.
    if(value.onChannel != null) {
      UserRecommendationFeedbackQuery_ResponseAdapter_OnChannel.toJson(writer, customScalarAdapters, value.onChannel)
    }

    if(value.onVideo != null) {
      UserRecommendationFeedbackQuery_ResponseAdapter_OnVideo.toJson(writer, customScalarAdapters, value.onVideo)
    }

    if(value.onGame != null) {
      UserRecommendationFeedbackQuery_ResponseAdapter_OnGame.toJson(writer, customScalarAdapters, value.onGame)
    }

  }
}
