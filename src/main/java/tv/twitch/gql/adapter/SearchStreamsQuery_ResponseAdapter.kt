/*
 * Parses and writes the response of the stream search. Data holds an optional searchStreams
 * connection, whose optional edges list holds non-null edges, each with a required node. Node
 * keeps "__typename" and the fields read by the stream-with-freeform-tags fragment adapter. It
 * reads the object once for the name and again after a rewind for the fragment. That second pass
 * needs the buffered reader Edge requests through Node.obj(true), while the other levels read each
 * key once through unbuffered obj(). Writers emit the same keys in the same nesting, so the output
 * can be read back.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchStreamsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter
object SearchStreamsQuery_ResponseAdapter {
  object Data : Adapter<SearchStreamsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("searchStreams")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchStreamsQuery.Data {
      var _searchStreams: SearchStreamsQuery.SearchStreams? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unbuffered because SearchStreams never rewinds. A JSON null or a missing key leaves
          // searchStreams null.
          0 -> _searchStreams = SearchStreams.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchStreamsQuery.Data(
        searchStreams = _searchStreams
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchStreamsQuery.Data) {
      writer.name("searchStreams")
      SearchStreams.obj().nullable().toJson(writer, customScalarAdapters, value.searchStreams)
    }
  }

  object SearchStreams : Adapter<SearchStreamsQuery.SearchStreams> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchStreamsQuery.SearchStreams {
      var _edges: List<SearchStreamsQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Entries are not wrapped in nullable(), so each element must be an object; only the
          // whole list may be null.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchStreamsQuery.SearchStreams(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchStreamsQuery.SearchStreams) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<SearchStreamsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchStreamsQuery.Edge {
      var _node: SearchStreamsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node so that Node.fromJson can rewind it.
          0 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The node is required, so a missing key throws NullPointerException.
      return SearchStreamsQuery.Edge(
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchStreamsQuery.Edge) {
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<SearchStreamsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchStreamsQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds the buffered node so the fragment adapter reads all its keys, whatever their order
      // relative to "__typename".
      reader.rewind()
      val _streamModelWithFreeformTagsFragment = StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

      // A missing "__typename" throws NullPointerException, after the fragment has already been
      // parsed.
      return SearchStreamsQuery.Node(
        __typename = __typename!!,
        streamModelWithFreeformTagsFragment = _streamModelWithFreeformTagsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchStreamsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the node object after "__typename"; the enclosing obj
      // adapter opens and closes that object.
      StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithFreeformTagsFragment)
    }
  }
}

