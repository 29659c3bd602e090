package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserRecommendationFeedbackQuery
import tv.twitch.gql.type.RecommendationFeedbackCategory
import tv.twitch.gql.type.RecommendationFeedbackType
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.RecommendationFeedbackCategory_ResponseAdapter
import tv.twitch.gql.type.adapter.RecommendationFeedbackType_ResponseAdapter

/**
 * One feedback entry; id, type, lastUpdated and category are required, content is optional.
 */
object UserRecommendationFeedbackQuery_ResponseAdapter_Node : Adapter<UserRecommendationFeedbackQuery.Node> {
  private val RESPONSE_NAMES = listOf("id", "type", "lastUpdated", "category", "content")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRecommendationFeedbackQuery.Node {
    var id: String? = null
    var type__: RecommendationFeedbackType? = null
    var lastUpdated: String? = null
    var category: RecommendationFeedbackCategory? = null
    var content: UserRecommendationFeedbackQuery.Content? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> type__ = RecommendationFeedbackType_ResponseAdapter.fromJson(reader, customScalarAdapters)
        // lastUpdated uses the Time scalar adapter and is kept as a String.
        2 -> lastUpdated = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
        3 -> category = RecommendationFeedbackCategory_ResponseAdapter.fromJson(reader, customScalarAdapters)
        // The true flag asks for the object to be buffered, because the Content adapter rewinds to
        // read the same object once per matching fragment.
        4 -> content = Adapters._nullable(Adapters._obj(UserRecommendationFeedbackQuery_ResponseAdapter_Content, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Any of the four required fields missing throws NullPointerException via the non-null
    // assertions.
    return UserRecommendationFeedbackQuery.Node(
      id = id!!,
      type = type__!!,
      lastUpdated = lastUpdated!!,
      category = category!!,
      content = content
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRecommendationFeedbackQuery.Node,
  ) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("type")
    // The field is written as "type" although the local read variable is type__.
    RecommendationFeedbackType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("lastUpdated")
    customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.lastUpdated)
    writer.name("category")
    RecommendationFeedbackCategory_ResponseAdapter.toJson(writer, customScalarAdapters, value.category)
    writer.name("content")
    Adapters._nullable(Adapters._obj(UserRecommendationFeedbackQuery_ResponseAdapter_Content, true)).toJson(writer, customScalarAdapters, value.content)
  }
}
