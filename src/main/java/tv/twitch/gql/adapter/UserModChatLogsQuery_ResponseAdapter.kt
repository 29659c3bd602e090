/*
 * Reads and writes the response of UserModChatLogsQuery as a chain of adapters, one per level:
 * Data, channel, self, modChatLogs, edges, node. Each fromJson walks its object's keys with
 * selectName, delegates known keys to the adapter of the next level, and builds the model when the
 * loop ends. Each toJson writes the same keys back in a fixed order. Node is the polymorphic leaf.
 * It reads __typename first, then rewinds the buffered node object and reads it again with a
 * fragment adapter for each type condition that matches. That rewind works only because Edge wraps
 * Node with obj(true), which buffers the node object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.UserModChatLogsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutoModCaughtChatHistoryMessageFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutoModCaughtChatHistoryMessageFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatHistoryMessageFragmentImpl_ResponseAdapter
object UserModChatLogsQuery_ResponseAdapter {
  object Data : Adapter<UserModChatLogsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserModChatLogsQuery.Data {
      var _channel: UserModChatLogsQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null channel give a null field instead of an error.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserModChatLogsQuery.Data(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserModChatLogsQuery.Data) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<UserModChatLogsQuery.Channel> {
    /**
     * Keys may arrive in either order, because selectName returns the index of whichever name
     * matches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserModChatLogsQuery.Channel {
      var _id: String? = null
      var _self: UserModChatLogsQuery.Self? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A channel without "id" fails here with a NullPointerException, while a missing "self"
      // stays null.
      return UserModChatLogsQuery.Channel(
        id = _id!!,
        self = _self
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserModChatLogsQuery.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  object Self : Adapter<UserModChatLogsQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("modChatLogs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserModChatLogsQuery.Self {
      var _modChatLogs: UserModChatLogsQuery.ModChatLogs? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing modChatLogs stays null, so callers must handle a self that has no
          // logs.
          0 -> _modChatLogs = ModChatLogs.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserModChatLogsQuery.Self(
        modChatLogs = _modChatLogs
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserModChatLogsQuery.Self) {
      writer.name("modChatLogs")
      ModChatLogs.obj().nullable().toJson(writer, customScalarAdapters, value.modChatLogs)
    }
  }

  object ModChatLogs : Adapter<UserModChatLogsQuery.ModChatLogs> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserModChatLogsQuery.ModChatLogs {
      var _edges: List<UserModChatLogsQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Edges is not wrapped in nullable(), so the list must arrive as a JSON array. An empty
          // array gives an empty list, and each element is read by the Edge adapter.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A modChatLogs object without "edges" fails here with a NullPointerException.
      return UserModChatLogsQuery.ModChatLogs(
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserModChatLogsQuery.ModChatLogs) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<UserModChatLogsQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserModChatLogsQuery.Edge {
      var _node: UserModChatLogsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole node object, so that Node.fromJson can call rewind and
          // read it more than once.
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserModChatLogsQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserModChatLogsQuery.Edge) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<UserModChatLogsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserModChatLogsQuery.Node {
      var __typename: String? = null
      // Reading stops once selectName returns anything but 0, and the reader is then left partway
      // through the node object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment stays null unless the type condition below matches.
      var _autoModCaughtChatHistoryMessageFragment: AutoModCaughtChatHistoryMessageFragment? = null
      // The check compares __typename with the type condition. Example: "AutoModCaughtMessage"
      // fills this fragment and leaves the other null, and a typename that matches neither
      // condition leaves both fragments null.
      if (possibleTypes("AutoModCaughtMessage").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The fragment adapter needs every field of the node, including those already passed while
        // searching for __typename, so the buffered reader goes back to the object's start.
        reader.rewind()
        _autoModCaughtChatHistoryMessageFragment = AutoModCaughtChatHistoryMessageFragmentImpl_ResponseAdapter.AutoModCaughtChatHistoryMessageFragment.fromJson(reader, customScalarAdapters)
      }

      var _chatHistoryMessageFragment: ChatHistoryMessageFragment? = null
      if (possibleTypes("ModLogsMessage").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The first fragment adapter may already have consumed the object, so the reader must be
        // rewound again before the second read.
        reader.rewind()
        _chatHistoryMessageFragment = ChatHistoryMessageFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.fromJson(reader, customScalarAdapters)
      }

      // A node without "__typename" fails here with a NullPointerException, after any fragment
      // reads have run.
      return UserModChatLogsQuery.Node(
        __typename = __typename!!,
        autoModCaughtChatHistoryMessageFragment = _autoModCaughtChatHistoryMessageFragment,
        chatHistoryMessageFragment = _chatHistoryMessageFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserModChatLogsQuery.Node) {
      // __typename comes first so that a reader of this output can find the type before the
      // fragment fields.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Each non-null fragment writes its fields directly into the node object, not under a key of
      // its own. A node that has both fragments writes both sets of fields.
      if (value.autoModCaughtChatHistoryMessageFragment != null) {
        AutoModCaughtChatHistoryMessageFragmentImpl_ResponseAdapter.AutoModCaughtChatHistoryMessageFragment.toJson(writer, customScalarAdapters, value.autoModCaughtChatHistoryMessageFragment)
      }
      // This check is separate from the one above, so neither fragment excludes the other.
      if (value.chatHistoryMessageFragment != null) {
        ChatHistoryMessageFragmentImpl_ResponseAdapter.ChatHistoryMessageFragment.toJson(writer, customScalarAdapters, value.chatHistoryMessageFragment)
      }
    }
  }
}

