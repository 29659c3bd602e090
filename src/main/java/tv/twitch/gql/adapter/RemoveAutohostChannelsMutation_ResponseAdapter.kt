/*
 * Converts the RemoveAutohostChannelsMutation response between JSON and its model objects, one
 * adapter object per level: Data, then removeAutohostChannels, then user, then autohostChannels,
 * then the nodes list. Each fromJson loops on selectName, keeps only its listed keys and builds
 * the model once the loop ends. Each toJson writes the same keys back in the same order. Every
 * level above a node may be null. A node carries __typename plus the fields read by the
 * AutohostChannelFragment adapter, and it must be read buffered so that the reader can be rewound
 * over it.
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
import tv.twitch.gql.RemoveAutohostChannelsMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragmentImpl_ResponseAdapter
object RemoveAutohostChannelsMutation_ResponseAdapter {
  object Data : Adapter<RemoveAutohostChannelsMutation.Data> {
    /**
     * selectName returns the position of a key in this list, so the when branches below depend on
     * this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("removeAutohostChannels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveAutohostChannelsMutation.Data {
      var _removeAutohostChannels: RemoveAutohostChannelsMutation.RemoveAutohostChannels? = null
      // selectName gives the matching index, skips keys that are not listed, and returns -1 once
      // the object has no more fields. That ends the loop, and any key never seen stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter so it reads a JSON object. nullable() makes a JSON null
          // yield null instead of reaching the object adapter.
          0 -> _removeAutohostChannels = RemoveAutohostChannels.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RemoveAutohostChannelsMutation.Data(
        removeAutohostChannels = _removeAutohostChannels
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveAutohostChannelsMutation.Data) {
      // The key is written even when the value is null, so the output always contains
      // removeAutohostChannels.
      writer.name("removeAutohostChannels")
      RemoveAutohostChannels.obj().nullable().toJson(writer, customScalarAdapters, value.removeAutohostChannels)
    }
  }

  object RemoveAutohostChannels : Adapter<RemoveAutohostChannelsMutation.RemoveAutohostChannels> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveAutohostChannelsMutation.RemoveAutohostChannels {
      var _user: RemoveAutohostChannelsMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing user leaves the result with user = null; nothing deeper is read in
          // that case.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RemoveAutohostChannelsMutation.RemoveAutohostChannels(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveAutohostChannelsMutation.RemoveAutohostChannels) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<RemoveAutohostChannelsMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("autohostChannels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveAutohostChannelsMutation.User {
      var _autohostChannels: RemoveAutohostChannelsMutation.AutohostChannels? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same pattern one level down: a null autohostChannels object is accepted and kept as
          // null.
          0 -> _autohostChannels = AutohostChannels.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RemoveAutohostChannelsMutation.User(
        autohostChannels = _autohostChannels
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveAutohostChannelsMutation.User) {
      writer.name("autohostChannels")
      AutohostChannels.obj().nullable().toJson(writer, customScalarAdapters, value.autohostChannels)
    }
  }

  object AutohostChannels : Adapter<RemoveAutohostChannelsMutation.AutohostChannels> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveAutohostChannelsMutation.AutohostChannels {
      var _nodes: List<RemoveAutohostChannelsMutation.Node>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each node object so that Node.fromJson can call rewind on it. list()
          // reads a JSON array of those nodes, and nullable() accepts a null array. Without
          // buffering, the rewind in Node would have no recorded start to return to.
          0 -> _nodes = Node.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RemoveAutohostChannelsMutation.AutohostChannels(
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveAutohostChannelsMutation.AutohostChannels) {
      writer.name("nodes")
      Node.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<RemoveAutohostChannelsMutation.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveAutohostChannelsMutation.Node {
      // This first pass picks out only __typename. All other keys are skipped here and read again
      // by the fragment adapter after the rewind.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves the reader back to the start of the node object, which works because
      // AutohostChannels reads nodes with obj(true). The fragment adapter then reads the same
      // fields from the beginning.
      reader.rewind()
      val _autohostChannelFragment = AutohostChannelFragmentImpl_ResponseAdapter.AutohostChannelFragment.fromJson(reader, customScalarAdapters)

      return RemoveAutohostChannelsMutation.Node(
        __typename = __typename!!,
        autohostChannelFragment = _autohostChannelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveAutohostChannelsMutation.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, not under a
      // separate key. This mirrors how fromJson read them from one object.
      AutohostChannelFragmentImpl_ResponseAdapter.AutohostChannelFragment.toJson(writer, customScalarAdapters, value.autohostChannelFragment)
    }
  }
}

