package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchSuggestionsQuery.Edge
import tv.twitch.gql.SearchSuggestionsQuery.Node

/**
 * One connection edge; the node is required.
 */
object `SearchSuggestionsQuery_ResponseAdapter$Edge` : Adapter<Edge> {
  private val RESPONSE_NAMES = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge {
    var node: Node? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> node = `SearchSuggestionsQuery_ResponseAdapter$Node`.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing "node" key throws NullPointerException here, since the field is non-null.
    return Edge(
      node = node!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edge) {
    writer.name("node")
    `SearchSuggestionsQuery_ResponseAdapter$Node`.obj().toJson(writer, customScalarAdapters, value.node)
  }
}
