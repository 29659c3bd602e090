package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserRecommendationFeedbackQuery

/**
 * Fields present only when content is a Channel.
 */
object UserRecommendationFeedbackQuery_ResponseAdapter_OnChannel : Adapter<UserRecommendationFeedbackQuery.OnChannel> {
  private val RESPONSE_NAMES = listOf("owner")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRecommendationFeedbackQuery.OnChannel {
    var owner: UserRecommendationFeedbackQuery.Owner? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Owner is buffered (true) since its own adapter may rewind the reader; a null owner is
        // allowed.
        0 -> owner = Adapters._nullable(Adapters._obj(UserRecommendationFeedbackQuery_ResponseAdapter_Owner, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UserRecommendationFeedbackQuery.OnChannel(
      owner = owner
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRecommendationFeedbackQuery.OnChannel,
  ) {
    // Writes the owner key even when owner is null, emitting a JSON null.
    writer.name("owner")
    Adapters._nullable(Adapters._obj(UserRecommendationFeedbackQuery_ResponseAdapter_Owner, true)).toJson(writer, customScalarAdapters, value.owner)
  }
}
