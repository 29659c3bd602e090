/*
 * Turns the JSON response of a clips-by-game query into nested Kotlin objects and writes them
 * back, with one adapter per level: data, game, clips, edge and node. Each fromJson loops on
 * selectName, keeps the value read at each matched index, and stops when selectName returns a
 * value that no when branch handles. Fields that never appear stay null. Node is the only level
 * that reads one JSON object twice, once for __typename and once through the clip fragment adapter
 * after a rewind, so Edge wraps it in a buffered obj(true) adapter. Each toJson writes every name
 * in a fixed order, with JSON null for null values.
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
import tv.twitch.gql.ClipsByGameQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ClipModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor

object ClipsByGameQuery_ResponseAdapter {
  object Data : Adapter<ClipsByGameQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("game")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsByGameQuery.Data {
      var _game: ClipsByGameQuery.Game? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() parses the nested object with the Game adapter, and nullable() turns a JSON null
          // into a null game.
          0 -> _game = Game.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ClipsByGameQuery.Data(
        game = _game
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsByGameQuery.Data) {
      writer.name("game")
      Game.obj().nullable().toJson(writer, customScalarAdapters, value.game)
    }
  }

  object Game : Adapter<ClipsByGameQuery.Game> {
    private val RESPONSE_NAMES: List<String> = listOf("clips")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsByGameQuery.Game {
      var _clips: ClipsByGameQuery.Clips? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _clips = Clips.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ClipsByGameQuery.Game(
        clips = _clips
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsByGameQuery.Game) {
      writer.name("clips")
      Clips.obj().nullable().toJson(writer, customScalarAdapters, value.clips)
    }
  }

  object Clips : Adapter<ClipsByGameQuery.Clips> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsByGameQuery.Clips {
      var _edges: List<ClipsByGameQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and each entry may be null: "edges": [null, {...}] gives a list of two
          // entries whose first entry is null.
          0 -> _edges = Edge.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ClipsByGameQuery.Clips(
        edges = _edges
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsByGameQuery.Clips) {
      writer.name("edges")
      Edge.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<ClipsByGameQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsByGameQuery.Edge {
      var _cursor: String? = null
      var _node: ClipsByGameQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Cursor is a custom scalar, so its adapter comes from customScalarAdapters at run time,
          // looked up by Cursor.type.
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node object in memory, which Node.fromJson needs for its rewind.
          1 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ClipsByGameQuery.Edge(
        cursor = _cursor,
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsByGameQuery.Edge) {
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).nullable().toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<ClipsByGameQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClipsByGameQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves the reader back to the start of the buffered node, so the fragment adapter reads
      // every field, including __typename, from the beginning. Calling the fragment before the
      // rewind would miss the fields already consumed.
      reader.rewind()
      val _clipModelFragment = ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.fromJson(reader, customScalarAdapters)

      // A node with no __typename fails here with a NullPointerException instead of producing a
      // Node.
      return ClipsByGameQuery.Node(
        __typename = __typename!!,
        clipModelFragment = _clipModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClipsByGameQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adds its own fields to the same JSON object after __typename instead of
      // nesting them under a name.
      ClipModelFragmentImpl_ResponseAdapter.ClipModelFragment.toJson(writer, customScalarAdapters, value.clipModelFragment)
    }
  }
}

