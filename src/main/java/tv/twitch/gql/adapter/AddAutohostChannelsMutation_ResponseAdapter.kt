/*
 * Converts the add-autohost-channels mutation result between JSON and model objects, with one
 * adapter per nested level: Data holds addAutohostChannels, which holds user, which holds
 * autohostChannels, which holds a list of nodes. Each fromJson collects its fields by their index
 * from selectName and then builds the model. Each toJson writes every field, writing null ones as
 * JSON null. Nodes are read from a buffered object, so the __typename pass can rewind and let the
 * autohost channel fragment adapter read the same fields again.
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
import tv.twitch.gql.AddAutohostChannelsMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragmentImpl_ResponseAdapter
object AddAutohostChannelsMutation_ResponseAdapter {
  object Data : Adapter<AddAutohostChannelsMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("addAutohostChannels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddAutohostChannelsMutation.Data {
      var _addAutohostChannels: AddAutohostChannelsMutation.AddAutohostChannels? = null
      // Fields are matched by their index in RESPONSE_NAMES in whatever order they arrive. Any
      // other result from selectName ends the loop, and a field never seen leaves the payload
      // null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _addAutohostChannels = AddAutohostChannels.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddAutohostChannelsMutation.Data(
        addAutohostChannels = _addAutohostChannels
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddAutohostChannelsMutation.Data) {
      writer.name("addAutohostChannels")
      AddAutohostChannels.obj().nullable().toJson(writer, customScalarAdapters, value.addAutohostChannels)
    }
  }

  /**
   * Like Data, this keeps user null when the field is absent or JSON null, because obj() is
   * wrapped in nullable().
   */
  object AddAutohostChannels : Adapter<AddAutohostChannelsMutation.AddAutohostChannels> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddAutohostChannelsMutation.AddAutohostChannels {
      var _user: AddAutohostChannelsMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddAutohostChannelsMutation.AddAutohostChannels(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddAutohostChannelsMutation.AddAutohostChannels) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<AddAutohostChannelsMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("autohostChannels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddAutohostChannelsMutation.User {
      var _autohostChannels: AddAutohostChannelsMutation.AutohostChannels? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _autohostChannels = AutohostChannels.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddAutohostChannelsMutation.User(
        autohostChannels = _autohostChannels
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddAutohostChannelsMutation.User) {
      writer.name("autohostChannels")
      AutohostChannels.obj().nullable().toJson(writer, customScalarAdapters, value.autohostChannels)
    }
  }

  /**
   * Carries only the nodes list, so a missing nodes field gives null, not an empty list.
   */
  object AutohostChannels : Adapter<AddAutohostChannelsMutation.AutohostChannels> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddAutohostChannelsMutation.AutohostChannels {
      var _nodes: List<AddAutohostChannelsMutation.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object so that Node.fromJson can rewind it. The list
          // itself may be null, but its elements are not wrapped in nullable().
          0 -> _nodes = Node.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AddAutohostChannelsMutation.AutohostChannels(
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddAutohostChannelsMutation.AutohostChannels) {
      writer.name("nodes")
      Node.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<AddAutohostChannelsMutation.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddAutohostChannelsMutation.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the buffered reader to the start of this node object, so the fragment
      // adapter reads every field, __typename included, from the beginning. Without the buffering
      // from obj(true), the object could not be replayed.
      reader.rewind()
      val _autohostChannelFragment = AutohostChannelFragmentImpl_ResponseAdapter.AutohostChannelFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException when the node carried no __typename.
      return AddAutohostChannelsMutation.Node(
        __typename = __typename!!,
        autohostChannelFragment = _autohostChannelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddAutohostChannelsMutation.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields land in the same JSON object, right
      // after __typename.
      AutohostChannelFragmentImpl_ResponseAdapter.AutohostChannelFragment.toJson(writer, customScalarAdapters, value.autohostChannelFragment)
    }
  }
}

