package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.PriceIncreaseNoticeSubscriptionsQuery
import tv.twitch.gql.type.Cursor

/**
 * Reads one connection edge: node may be null, but cursor is required.
 */
public object PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Edge :
    Adapter<PriceIncreaseNoticeSubscriptionsQuery.Edge> {
  private val RESPONSE_NAMES: List<String> = listOf("node", "cursor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PriceIncreaseNoticeSubscriptionsQuery.Edge {
    var _node: PriceIncreaseNoticeSubscriptionsQuery.Node? = null
    var _cursor: String? = null

    loop@while (true) {
      // Fields may arrive in any order; each index maps back to its position in RESPONSE_NAMES, so
      // reordering that list means renumbering these branches.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _node =
            PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Node.obj().nullable().fromJson(reader, customScalarAdapters)
        // Cursor is a custom scalar, so the adapter registered for it is looked up at run time and
        // read as a String.
        1 -> _cursor =
            customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A response without a cursor throws a NullPointerException here instead of producing an Edge.
    return PriceIncreaseNoticeSubscriptionsQuery.Edge(
        node = _node,
        cursor = _cursor!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PriceIncreaseNoticeSubscriptionsQuery.Edge
  ) {
    writer.name("node")
    PriceIncreaseNoticeSubscriptionsQuery_ResponseAdapter_Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    writer.name("cursor")
    customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
  }
}
