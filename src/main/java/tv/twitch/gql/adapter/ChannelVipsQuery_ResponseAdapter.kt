/*
 * Converts the ChannelVipsQuery response between JSON and models along a fixed chain: data, a
 * nullable user, nullable vips, a required list of edges, and for each edge a nullable node
 * carrying a required login. At each level, fromJson reads its single key through selectName,
 * delegates the value to the adapter one level down, and returns the model once selectName gives
 * anything but 0; toJson writes the same keys in the same order. Missing required values surface
 * as NullPointerException from the !! operators.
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
import tv.twitch.gql.ChannelVipsQuery

object ChannelVipsQuery_ResponseAdapter {
  object Data : Adapter<ChannelVipsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelVipsQuery.Data {
      var _user: ChannelVipsQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelVipsQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelVipsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ChannelVipsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("vips")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelVipsQuery.User {
      var _vips: ChannelVipsQuery.Vips? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // vips may be null, so a user without it is still parsed.
          0 -> _vips = Vips.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelVipsQuery.User(
        vips = _vips
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelVipsQuery.User) {
      writer.name("vips")
      Vips.obj().nullable().toJson(writer, customScalarAdapters, value.vips)
    }
  }

  object Vips : Adapter<ChannelVipsQuery.Vips> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelVipsQuery.Vips {
      var _edges: List<ChannelVipsQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges must be present as a list; each element is read through Edge, and a null element
          // is not accepted.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A vips object without an edges key throws here, while "edges":[] gives an empty list.
      return ChannelVipsQuery.Vips(
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelVipsQuery.Vips) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<ChannelVipsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelVipsQuery.Edge {
      var _node: ChannelVipsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Here node is nullable, so an edge such as {"node":null} becomes Edge(node = null)
          // instead of failing.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelVipsQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelVipsQuery.Edge) {
      writer.name("node")
      // A null node is written back as "node":null.
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<ChannelVipsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("login")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelVipsQuery.Node {
      var _login: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // login is required, so a node that lacks it throws here.
      return ChannelVipsQuery.Node(
        login = _login!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelVipsQuery.Node) {
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
    }
  }
}

