package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CurrentUserSubscriptionBenefitsQuery
import tv.twitch.gql.type.Cursor

object `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Edge` :
    Adapter<CurrentUserSubscriptionBenefitsQuery.Edge> {
  private val RESPONSE_NAMES = listOf<String>(
      "node",
      "cursor"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CurrentUserSubscriptionBenefitsQuery.Edge {
    var _node: CurrentUserSubscriptionBenefitsQuery.Node? = null
    var _cursor: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _node = `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Node`.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // The cursor is a custom scalar; its adapter is looked up from customScalarAdapters by
        // Cursor.type, so that registry must map Cursor to a String adapter.
        1 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CurrentUserSubscriptionBenefitsQuery.Edge(
      node = _node,
      cursor = _cursor!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CurrentUserSubscriptionBenefitsQuery.Edge
  ) {
    // Fields are written in the same order as RESPONSE_NAMES, node then cursor.
    writer.name("node")
    `CurrentUserSubscriptionBenefitsQuery_ResponseAdapter$Node`.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
    writer.name("cursor")
    customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
  }
}
