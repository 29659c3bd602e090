package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.UserWhisperThreadsQuery
import tv.twitch.gql.type.Cursor

object `UserWhisperThreadsQuery_ResponseAdapter$Edge` : Adapter<UserWhisperThreadsQuery.Edge> {
  private val RESPONSE_NAMES = listOf(
        "cursor", 
        "node"
      )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWhisperThreadsQuery.Edge {
    var _cursor: String? = null
    var _node: UserWhisperThreadsQuery.Node? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Cursor is a custom scalar, so its adapter comes from customScalarAdapters; a missing
        // registration fails here.
        0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
        // The true flag marks Node as buffered, so the Node adapter can rewind over this object
        // and read it again.
        1 -> _node = Adapters._obj(`UserWhisperThreadsQuery_ResponseAdapter$Node`, true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Both cursor and node are required: if either key is missing, the !! throws
    // NullPointerException.
    return UserWhisperThreadsQuery.Edge(
        cursor = _cursor!!,
        node = _node!!
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserWhisperThreadsQuery.Edge) {
    writer.name("cursor")
    customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
    writer.name("node")
    Adapters._obj(`UserWhisperThreadsQuery_ResponseAdapter$Node`, true).toJson(writer, customScalarAdapters, value.node)
  }
}
