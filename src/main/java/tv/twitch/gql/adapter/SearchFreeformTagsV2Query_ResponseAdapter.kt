/*
 * Converts the freeform-tag search response between JSON and nested Kotlin values, with one
 * adapter object for each level: Data, then SearchFreeformTags, OnSearchFreeformTagsConnection,
 * Edge and Node. Reading starts at Data and moves downward. Each loop keeps only the keys listed
 * in its RESPONSE_NAMES. SearchFreeformTags reads the same JSON object twice, so Data must wrap it
 * with obj(true), the buffered form that lets the reader rewind. Writing follows the same path,
 * and the connection's edges are written into the same object as __typename.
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
import tv.twitch.gql.SearchFreeformTagsV2Query

object SearchFreeformTagsV2Query_ResponseAdapter {
  object Data : Adapter<SearchFreeformTagsV2Query.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("searchFreeformTags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFreeformTagsV2Query.Data {
      var _searchFreeformTags: SearchFreeformTagsV2Query.SearchFreeformTags? = null
      // selectName gives 0 only for searchFreeformTags, and any other result ends the loop. If the
      // key never appears, the field stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole nested object so that SearchFreeformTags.fromJson can
          // rewind it. nullable() turns a JSON null into a null field.
          0 -> _searchFreeformTags = SearchFreeformTags.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchFreeformTagsV2Query.Data(
        searchFreeformTags = _searchFreeformTags
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFreeformTagsV2Query.Data) {
      writer.name("searchFreeformTags")
      SearchFreeformTags.obj(true).nullable().toJson(writer, customScalarAdapters, value.searchFreeformTags)
    }
  }

  object SearchFreeformTags : Adapter<SearchFreeformTagsV2Query.SearchFreeformTags> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFreeformTagsV2Query.SearchFreeformTags {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns to the start of the buffered object, so the connection adapter can find
      // edges after the __typename pass. This depends on the obj(true) wrapping set up in Data.
      reader.rewind()
      val _onSearchFreeformTagsConnection = OnSearchFreeformTagsConnection.fromJson(reader, customScalarAdapters)

      // __typename!! throws if the object had no __typename key.
      return SearchFreeformTagsV2Query.SearchFreeformTags(
        __typename = __typename!!,
        onSearchFreeformTagsConnection = _onSearchFreeformTagsConnection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFreeformTagsV2Query.SearchFreeformTags) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // This opens no object and writes no name of its own, so edges lands beside __typename in
      // the object that obj(true) opened.
      OnSearchFreeformTagsConnection.toJson(writer, customScalarAdapters, value.onSearchFreeformTagsConnection)
    }
  }

  object OnSearchFreeformTagsConnection : Adapter<SearchFreeformTagsV2Query.OnSearchFreeformTagsConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFreeformTagsV2Query.OnSearchFreeformTagsConnection {
      var _edges: List<SearchFreeformTagsV2Query.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The edges list itself may be null, but each element must be a non-null Edge object.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchFreeformTagsV2Query.OnSearchFreeformTagsConnection(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFreeformTagsV2Query.OnSearchFreeformTagsConnection) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<SearchFreeformTagsV2Query.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFreeformTagsV2Query.Edge {
      var _node: SearchFreeformTagsV2Query.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike the list, node is required here: a missing node key makes node!! throw.
      return SearchFreeformTagsV2Query.Edge(
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFreeformTagsV2Query.Edge) {
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<SearchFreeformTagsV2Query.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("tagName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFreeformTagsV2Query.Node {
      var _tagName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _tagName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // tagName is required, and its absence makes the !! throw rather than return a Node.
      return SearchFreeformTagsV2Query.Node(
        tagName = _tagName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFreeformTagsV2Query.Node) {
      writer.name("tagName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tagName)
    }
  }
}

