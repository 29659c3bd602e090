/*
 * Converts the autohost-channels mutation response between JSON and the
 * SetAutohostChannelsMutation model, with one adapter per level. Data holds setAutohostChannels,
 * which holds user, which holds autohostChannels, which holds a list of nodes. Each level's
 * fromJson loops over selectName and hands its one field to the next adapter. Every link is
 * nullable, so a missing or null object ends the chain with null. Node reads __typename itself,
 * then rewinds so the fragment adapter can parse the same object. The rewind depends on
 * AutohostChannels reading nodes through obj(true), which buffers each node.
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
import tv.twitch.gql.SetAutohostChannelsMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragmentImpl_ResponseAdapter
object SetAutohostChannelsMutation_ResponseAdapter {
  object Data : Adapter<SetAutohostChannelsMutation.Data> {
    /**
     * selectName returns an index into this list, so the when branch numbers must follow its
     * order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("setAutohostChannels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetAutohostChannelsMutation.Data {
      var _setAutohostChannels: SetAutohostChannelsMutation.SetAutohostChannels? = null
      while (true) {
        // A matching key yields 0, and any other result ends the loop. If the key is absent, the
        // field stays null. If the key repeats, the last value wins because each match reassigns
        // it.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _setAutohostChannels = SetAutohostChannels.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SetAutohostChannelsMutation.Data(
        setAutohostChannels = _setAutohostChannels
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetAutohostChannelsMutation.Data) {
      // The key is written even when the value is null, giving "setAutohostChannels": null rather
      // than omitting the key.
      writer.name("setAutohostChannels")
      SetAutohostChannels.obj().nullable().toJson(writer, customScalarAdapters, value.setAutohostChannels)
    }
  }

  object SetAutohostChannels : Adapter<SetAutohostChannelsMutation.SetAutohostChannels> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetAutohostChannelsMutation.SetAutohostChannels {
      var _user: SetAutohostChannelsMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SetAutohostChannelsMutation.SetAutohostChannels(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetAutohostChannelsMutation.SetAutohostChannels) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<SetAutohostChannelsMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("autohostChannels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetAutohostChannelsMutation.User {
      var _autohostChannels: SetAutohostChannelsMutation.AutohostChannels? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _autohostChannels = AutohostChannels.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SetAutohostChannelsMutation.User(
        autohostChannels = _autohostChannels
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetAutohostChannelsMutation.User) {
      writer.name("autohostChannels")
      AutohostChannels.obj().nullable().toJson(writer, customScalarAdapters, value.autohostChannels)
    }
  }

  object AutohostChannels : Adapter<SetAutohostChannelsMutation.AutohostChannels> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetAutohostChannelsMutation.AutohostChannels {
      var _nodes: List<SetAutohostChannelsMutation.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object before Node.fromJson runs, which is what allows
          // Node to call reader.rewind(). nullable() accepts a null list, but each element must be
          // a non-null node.
          0 -> _nodes = Node.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SetAutohostChannelsMutation.AutohostChannels(
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetAutohostChannelsMutation.AutohostChannels) {
      writer.name("nodes")
      Node.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<SetAutohostChannelsMutation.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetAutohostChannelsMutation.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is captured in this pass. The node's other fields are read by the
          // fragment adapter after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() returns the buffered reader to the start of this node, so the fragment sees every
      // key, __typename included. It needs the buffering that obj(true) supplies.
      reader.rewind()
      // The fragment adapter is called without obj() because it reads fields of the node object
      // that is already open.
      val _autohostChannelFragment = AutohostChannelFragmentImpl_ResponseAdapter.AutohostChannelFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws NullPointerException when a node lacks a __typename key.
      return SetAutohostChannelsMutation.Node(
        __typename = __typename!!,
        autohostChannelFragment = _autohostChannelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetAutohostChannelsMutation.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, so the written
      // node is flat, matching what fromJson reads.
      AutohostChannelFragmentImpl_ResponseAdapter.AutohostChannelFragment.toJson(writer, customScalarAdapters, value.autohostChannelFragment)
    }
  }
}

