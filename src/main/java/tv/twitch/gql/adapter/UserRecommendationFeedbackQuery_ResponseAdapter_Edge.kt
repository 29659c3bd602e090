package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserRecommendationFeedbackQuery
import tv.twitch.gql.type.Cursor

/**
 * One page entry pairing a paging cursor with an optional feedback node.
 */
object UserRecommendationFeedbackQuery_ResponseAdapter_Edge : Adapter<UserRecommendationFeedbackQuery.Edge> {
  private val RESPONSE_NAMES = listOf("cursor", "node")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserRecommendationFeedbackQuery.Edge {
    var cursor: String? = null
    var node: UserRecommendationFeedbackQuery.Node? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Cursor is a custom scalar, so its adapter is looked up from customScalarAdapters; none
        // registered means this lookup fails.
        0 -> cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
        1 -> node = Adapters._nullable(Adapters._obj(UserRecommendationFeedbackQuery_ResponseAdapter_Node, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without cursor throws NullPointerException here; node may be absent.
    return UserRecommendationFeedbackQuery.Edge(
      cursor = cursor!!,
      node = node
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserRecommendationFeedbackQuery.Edge,
  ) {
    writer.name("cursor")
    customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
    writer.name("node")
    Adapters._nullable(Adapters._obj(UserRecommendationFeedbackQuery_ResponseAdapter_Node, false)).toJson(writer, customScalarAdapters, value.node)
  }
}
