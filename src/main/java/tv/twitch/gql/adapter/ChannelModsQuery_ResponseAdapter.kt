/*
 * Parses and writes the ChannelModsQuery response as a chain of nested objects: data, user, mods,
 * a list of edges, and a node holding a display name. Each adapter's fromJson reads its one known
 * key with selectName, hands the value to the adapter one level down, and builds its model once
 * the loop ends; toJson walks the same chain in the same order. user and mods may be null, but
 * edges, each edge's node and displayName are required, so a missing one throws
 * NullPointerException at the !!. The adapters keep no state beyond their fixed name lists.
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
import tv.twitch.gql.ChannelModsQuery

object ChannelModsQuery_ResponseAdapter {
  object Data : Adapter<ChannelModsQuery.Data> {
    /**
     * Index 0 of this list is the only case the loop handles; any other result from selectName
     * ends reading.
     */
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelModsQuery.Data {
      var _user: ChannelModsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the User adapter in the object's begin and end handling, and nullable()
          // accepts a JSON null, which leaves _user null.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelModsQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelModsQuery.Data) {
      // Only the name and value are written here; the enclosing object is opened by the caller or
      // by obj().
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ChannelModsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("mods")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelModsQuery.User {
      var _mods: ChannelModsQuery.Mods? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mods = Mods.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelModsQuery.User(
        mods = _mods
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelModsQuery.User) {
      writer.name("mods")
      Mods.obj().nullable().toJson(writer, customScalarAdapters, value.mods)
    }
  }

  object Mods : Adapter<ChannelModsQuery.Mods> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelModsQuery.Mods {
      var _edges: List<ChannelModsQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself may not be null here, and each element is read through Edge as its own
          // object.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A mods object without an edges key fails at this !!, while an explicit "edges":[] gives an
      // empty list.
      return ChannelModsQuery.Mods(
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelModsQuery.Mods) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<ChannelModsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelModsQuery.Edge {
      var _node: ChannelModsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the other levels, node is read without nullable(), so a JSON null here fails
          // instead of producing a null node.
          0 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelModsQuery.Edge(
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelModsQuery.Edge) {
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<ChannelModsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelModsQuery.Node {
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelModsQuery.Node(
        displayName = _displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelModsQuery.Node) {
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }
}

