/*
 * Parses and writes the response of WhisperMessageQuery: a whisper thread with a page of message
 * edges and the user's last-read message. Data reads whisperThread, which hands off to Messages
 * and UserLastMessageRead; Messages reads an Edge list and PageInfo, and each Edge reads a Node.
 * Node and UserLastMessageRead read __typename, rewind the reader, and parse the same object again
 * as a WhisperMessageFragment. That second pass depends on the obj(true) wrapping used by their
 * callers, Edge and WhisperThread.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.WhisperMessageQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WhisperMessageFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor

object WhisperMessageQuery_ResponseAdapter {
  /**
   * Root adapter. whisperThread is nullable, so a response without the key, or with null, parses
   * to Data(whisperThread = null).
   */
  object Data : Adapter<WhisperMessageQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("whisperThread")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperMessageQuery.Data {
      var _whisperThread: WhisperMessageQuery.WhisperThread? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _whisperThread = WhisperThread.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return WhisperMessageQuery.Data(
        whisperThread = _whisperThread
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhisperMessageQuery.Data) {
      writer.name("whisperThread")
      WhisperThread.obj().nullable().toJson(writer, customScalarAdapters, value.whisperThread)
    }
  }

  /**
   * Both fields are optional. userLastMessageRead is the only one wrapped with obj(true), because
   * its adapter re-reads the object for the fragment.
   */
  object WhisperThread : Adapter<WhisperMessageQuery.WhisperThread> {
    private val RESPONSE_NAMES: List<String> = listOf("messages", "userLastMessageRead")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperMessageQuery.WhisperThread {
      var _messages: WhisperMessageQuery.Messages? = null
      var _userLastMessageRead: WhisperMessageQuery.UserLastMessageRead? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _messages = Messages.obj().nullable().fromJson(reader, customScalarAdapters)
          // The rewind inside UserLastMessageRead.fromJson relies on this buffered wrapper;
          // dropping the true argument would break that second read.
          1 -> _userLastMessageRead = UserLastMessageRead.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return WhisperMessageQuery.WhisperThread(
        messages = _messages,
        userLastMessageRead = _userLastMessageRead
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhisperMessageQuery.WhisperThread) {
      writer.name("messages")
      Messages.obj().nullable().toJson(writer, customScalarAdapters, value.messages)
      writer.name("userLastMessageRead")
      // Writing uses the same buffered, nullable wrapping as reading, so a null
      // userLastMessageRead is written as JSON null under its key.
      UserLastMessageRead.obj(true).nullable().toJson(writer, customScalarAdapters, value.userLastMessageRead)
    }
  }

  /**
   * Both edges and pageInfo are required. Without nullable(), a JSON null fails inside obj(), and
   * the !! below throws if either key never appears.
   */
  object Messages : Adapter<WhisperMessageQuery.Messages> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperMessageQuery.Messages {
      var _edges: List<WhisperMessageQuery.Edge>? = null
      var _pageInfo: WhisperMessageQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Edge parses each array element. An empty array gives an empty list, which passes the
          // !! below because only a missing key leaves _edges null.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return WhisperMessageQuery.Messages(
        edges = _edges!!,
        pageInfo = _pageInfo!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhisperMessageQuery.Messages) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  /**
   * One message edge; node and cursor are both required.
   */
  object Edge : Adapter<WhisperMessageQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node", "cursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperMessageQuery.Edge {
      var _node: WhisperMessageQuery.Node? = null
      var _cursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node object because Node.fromJson rewinds to read it a second
          // time for the fragment.
          0 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          // cursor is a custom scalar. Its adapter is looked up in customScalarAdapters by
          // Cursor.type, and toJson does the same lookup, so both directions use one mapping to
          // String.
          1 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return WhisperMessageQuery.Edge(
        node = _node!!,
        cursor = _cursor!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhisperMessageQuery.Edge) {
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
      writer.name("cursor")
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
    }
  }

  /**
   * A message node parsed in two passes over one JSON object: first __typename, then every
   * WhisperMessageFragment field.
   */
  object Node : Adapter<WhisperMessageQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperMessageQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Once the name loop ends, the reader is past the node's fields. rewind returns it to the
      // start of the object so the fragment adapter can read them.
      reader.rewind()
      val _whisperMessageFragment = WhisperMessageFragmentImpl_ResponseAdapter.WhisperMessageFragment.fromJson(reader, customScalarAdapters)

      // __typename is checked only here, after the fragment has parsed, so a node without it fails
      // with a NullPointerException at !!.
      return WhisperMessageQuery.Node(
        __typename = __typename!!,
        whisperMessageFragment = _whisperMessageFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhisperMessageQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adds its keys to the node's object right after __typename, so the output is
      // one flat object with no nested fragment key.
      WhisperMessageFragmentImpl_ResponseAdapter.WhisperMessageFragment.toJson(writer, customScalarAdapters, value.whisperMessageFragment)
    }
  }

  /**
   * hasNextPage is required. A missing key throws at !!, and a JSON null is rejected by the
   * non-nullable BooleanAdapter.
   */
  object PageInfo : Adapter<WhisperMessageQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperMessageQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return WhisperMessageQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhisperMessageQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  /**
   * Same two-pass shape as Node: read __typename, rewind, and parse WhisperMessageFragment from
   * the same object, which needs WhisperThread's obj(true) wrapper.
   */
  object UserLastMessageRead : Adapter<WhisperMessageQuery.UserLastMessageRead> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhisperMessageQuery.UserLastMessageRead {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _whisperMessageFragment = WhisperMessageFragmentImpl_ResponseAdapter.WhisperMessageFragment.fromJson(reader, customScalarAdapters)

      return WhisperMessageQuery.UserLastMessageRead(
        __typename = __typename!!,
        whisperMessageFragment = _whisperMessageFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhisperMessageQuery.UserLastMessageRead) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      WhisperMessageFragmentImpl_ResponseAdapter.WhisperMessageFragment.toJson(writer, customScalarAdapters, value.whisperMessageFragment)
    }
  }
}

