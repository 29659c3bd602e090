/*
 * Converts the category tag search response between JSON and Kotlin values, with one adapter
 * object for each nesting level: Data, Game, Streams, OnStreamConnection, Edge and Node. Reads go
 * down through these in that order, and each loop keeps only the keys in its RESPONSE_NAMES.
 * Streams scans its object twice, which works because Game wraps it with obj(true) so that the
 * reader can rewind. Writes mirror reads, and the connection's edges share one object with
 * __typename.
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
import tv.twitch.gql.SearchLiveFreeformTagsInCategoryQuery

object SearchLiveFreeformTagsInCategoryQuery_ResponseAdapter {
  object Data : Adapter<SearchLiveFreeformTagsInCategoryQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("game")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchLiveFreeformTagsInCategoryQuery.Data {
      var _game: SearchLiveFreeformTagsInCategoryQuery.Game? = null
      // The loop stops as soon as selectName returns anything but 0. If game never appears, it
      // stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The game object is not buffered, because only the streams level below it needs to
          // rewind.
          0 -> _game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchLiveFreeformTagsInCategoryQuery.Data(
        game = _game
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchLiveFreeformTagsInCategoryQuery.Data) {
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  object Game : Adapter<SearchLiveFreeformTagsInCategoryQuery.Game> {
    private val RESPONSE_NAMES: List<String> = listOf("streams")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchLiveFreeformTagsInCategoryQuery.Game {
      var _streams: SearchLiveFreeformTagsInCategoryQuery.Streams? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers streams so that Streams.fromJson can read it, rewind, and read it
          // again.
          0 -> _streams = Streams.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchLiveFreeformTagsInCategoryQuery.Game(
        streams = _streams
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchLiveFreeformTagsInCategoryQuery.Game) {
      writer.name("streams")
      Streams.obj(true).nullable().toJson(writer, customScalarAdapters, value.streams)
    }
  }

  object Streams : Adapter<SearchLiveFreeformTagsInCategoryQuery.Streams> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchLiveFreeformTagsInCategoryQuery.Streams {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // After __typename is read, the reader goes back to the start of the buffered streams
      // object. OnStreamConnection can then pick out edges, which the first loop did not select.
      reader.rewind()
      val _onStreamConnection = OnStreamConnection.fromJson(reader, customScalarAdapters)

      // If the streams object lacks __typename, the !! throws.
      return SearchLiveFreeformTagsInCategoryQuery.Streams(
        __typename = __typename!!,
        onStreamConnection = _onStreamConnection
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchLiveFreeformTagsInCategoryQuery.Streams) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // This writes no name or object of its own, so edges is written into the object that
      // obj(true) opened, beside __typename.
      OnStreamConnection.toJson(writer, customScalarAdapters, value.onStreamConnection)
    }
  }

  object OnStreamConnection : Adapter<SearchLiveFreeformTagsInCategoryQuery.OnStreamConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchLiveFreeformTagsInCategoryQuery.OnStreamConnection {
      var _edges: List<SearchLiveFreeformTagsInCategoryQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null, but each element is decoded as a non-null Edge object.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchLiveFreeformTagsInCategoryQuery.OnStreamConnection(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchLiveFreeformTagsInCategoryQuery.OnStreamConnection) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<SearchLiveFreeformTagsInCategoryQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchLiveFreeformTagsInCategoryQuery.Edge {
      var _node: SearchLiveFreeformTagsInCategoryQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Here node may be null, so an edge whose node is JSON null still yields an Edge with a
          // null node.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchLiveFreeformTagsInCategoryQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchLiveFreeformTagsInCategoryQuery.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<SearchLiveFreeformTagsInCategoryQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchLiveFreeformTagsInCategoryQuery.Node {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id must be present: a node object without an id key makes id!! throw.
      return SearchLiveFreeformTagsInCategoryQuery.Node(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchLiveFreeformTagsInCategoryQuery.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

