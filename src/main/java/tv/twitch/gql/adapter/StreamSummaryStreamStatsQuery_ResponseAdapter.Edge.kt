package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.StreamSummaryStreamStatsQuery

/**
 * Adapter for one Edge, holding an optional node.
 */
object `StreamSummaryStreamStatsQuery_ResponseAdapter$Edge` : Adapter<StreamSummaryStreamStatsQuery.Edge> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamSummaryStreamStatsQuery.Edge {
    var node: StreamSummaryStreamStatsQuery.Node? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) marks Node as buffered, which is the usual way for polymorphic objects. Its
        // fields can then be read in any order, for example a type name that comes after other
        // fields.
        0 -> node = `StreamSummaryStreamStatsQuery_ResponseAdapter$Node`.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StreamSummaryStreamStatsQuery.Edge(
      node = node
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamSummaryStreamStatsQuery.Edge) {
    writer.name("node")
    // toJson must pass the same obj(true) flag as fromJson.
    `StreamSummaryStreamStatsQuery_ResponseAdapter$Node`.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
  }

  /**
   * Index 0 maps to node.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "node"
  )
}
