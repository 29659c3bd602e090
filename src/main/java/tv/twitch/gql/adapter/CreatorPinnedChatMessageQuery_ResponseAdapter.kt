/*
 * Parses a channel's pinned chat messages from JSON into the CreatorPinnedChatMessageQuery model
 * and writes the model back to JSON. Data passes down through Data, Channel, PinnedChatMessages, a
 * list of Edge and then Node, where Node carries the pin's id, times, pinner and type. Time fields
 * go through the adapter registered in customScalarAdapters for the Time scalar and are held as
 * Strings. PinnedMessage combines its own fields with two fragments read from the same JSON
 * object. It is therefore wrapped with obj(true) where Node uses it, which buffers the object so
 * that its fromJson can rewind and read the object again.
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
import tv.twitch.gql.CreatorPinnedChatMessageQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSenderImpl_ResponseAdapter
import tv.twitch.gql.type.PinnedChatMessageType
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.PinnedChatMessageType_ResponseAdapter

object CreatorPinnedChatMessageQuery_ResponseAdapter {
  object Data : Adapter<CreatorPinnedChatMessageQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatorPinnedChatMessageQuery.Data {
      var _channel: CreatorPinnedChatMessageQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null channel gives Data with channel = null instead of failing.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreatorPinnedChatMessageQuery.Data(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatorPinnedChatMessageQuery.Data) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<CreatorPinnedChatMessageQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("pinnedChatMessages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatorPinnedChatMessageQuery.Channel {
      var _pinnedChatMessages: CreatorPinnedChatMessageQuery.PinnedChatMessages? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pinnedChatMessages = PinnedChatMessages.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreatorPinnedChatMessageQuery.Channel(
        pinnedChatMessages = _pinnedChatMessages
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatorPinnedChatMessageQuery.Channel) {
      writer.name("pinnedChatMessages")
      PinnedChatMessages.obj().nullable().toJson(writer, customScalarAdapters, value.pinnedChatMessages)
    }
  }

  object PinnedChatMessages : Adapter<CreatorPinnedChatMessageQuery.PinnedChatMessages> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatorPinnedChatMessageQuery.PinnedChatMessages {
      var _edges: List<CreatorPinnedChatMessageQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array, and the element adapter has no nullable() wrapper, so each
          // array entry is read as an edge object.
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // edges is required: a missing key leaves _edges null and !! throws, while an empty array
      // gives an empty list.
      return CreatorPinnedChatMessageQuery.PinnedChatMessages(
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatorPinnedChatMessageQuery.PinnedChatMessages) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<CreatorPinnedChatMessageQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatorPinnedChatMessageQuery.Edge {
      var _node: CreatorPinnedChatMessageQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An edge may carry a null node, which is kept as null.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreatorPinnedChatMessageQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatorPinnedChatMessageQuery.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<CreatorPinnedChatMessageQuery.Node> {
    /**
     * The index that selectName returns selects the branch below, so these seven names must stay
     * in the same order as the when cases.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "pinnedMessage", "startsAt", "endsAt", "updatedAt", "pinnedBy", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatorPinnedChatMessageQuery.Node {
      var _id: String? = null
      var _pinnedMessage: CreatorPinnedChatMessageQuery.PinnedMessage? = null
      var _startsAt: String? = null
      var _endsAt: String? = null
      var _updatedAt: String? = null
      var _pinnedBy: CreatorPinnedChatMessageQuery.PinnedBy? = null
      var _type: PinnedChatMessageType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole message object because PinnedMessage.fromJson rewinds
          // twice to read it again for its fragments.
          1 -> _pinnedMessage = PinnedMessage.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The Time adapter is looked up from customScalarAdapters for each field; startsAt has
          // no nullable() wrapper and is required.
          2 -> _startsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          // endsAt is the only time field wrapped in nullable(), so a JSON null becomes a null
          // endsAt.
          3 -> _endsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          4 -> _updatedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          5 -> _pinnedBy = PinnedBy.obj().nullable().fromJson(reader, customScalarAdapters)
          // type is optional: a null or missing value leaves _type null.
          6 -> _type = PinnedChatMessageType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id, startsAt and updatedAt are unwrapped with !!, so a node missing any of them throws
      // NullPointerException; the other four fields may be null.
      return CreatorPinnedChatMessageQuery.Node(
        id = _id!!,
        pinnedMessage = _pinnedMessage,
        startsAt = _startsAt!!,
        endsAt = _endsAt,
        updatedAt = _updatedAt!!,
        pinnedBy = _pinnedBy,
        type = _type
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatorPinnedChatMessageQuery.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("pinnedMessage")
      // Writing also goes through obj(true), matching the buffered form used when reading this
      // field.
      PinnedMessage.obj(true).nullable().toJson(writer, customScalarAdapters, value.pinnedMessage)
      writer.name("startsAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.startsAt)
      writer.name("endsAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endsAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("pinnedBy")
      PinnedBy.obj().nullable().toJson(writer, customScalarAdapters, value.pinnedBy)
      writer.name("type")
      PinnedChatMessageType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    }
  }

  object PinnedMessage : Adapter<CreatorPinnedChatMessageQuery.PinnedMessage> {
    /**
     * Only the fields this type declares itself are listed; the fragment adapters read the rest of
     * the same object after each rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "sentAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatorPinnedChatMessageQuery.PinnedMessage {
      var __typename: String? = null
      var _sentAt: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _sentAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() moves the buffered reader back to the first field of the object so the content
      // fragment sees every key; it depends on the obj(true) buffering at the call site in Node.
      reader.rewind()
      val _chatMessageContent = ChatMessageContentImpl_ResponseAdapter.ChatMessageContent.fromJson(reader, customScalarAdapters)

      // A second rewind is needed because the content fragment has already consumed the object.
      reader.rewind()
      val _chatMessageSender = ChatMessageSenderImpl_ResponseAdapter.ChatMessageSender.fromJson(reader, customScalarAdapters)

      // __typename and sentAt are required and throw through !! if they are absent; the fragment
      // results are used as returned.
      return CreatorPinnedChatMessageQuery.PinnedMessage(
        __typename = __typename!!,
        sentAt = _sentAt!!,
        chatMessageContent = _chatMessageContent,
        chatMessageSender = _chatMessageSender
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatorPinnedChatMessageQuery.PinnedMessage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("sentAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.sentAt)
      // Both fragment adapters write their fields with no wrapping key, into the same object as
      // __typename and sentAt.
      ChatMessageContentImpl_ResponseAdapter.ChatMessageContent.toJson(writer, customScalarAdapters, value.chatMessageContent)
      ChatMessageSenderImpl_ResponseAdapter.ChatMessageSender.toJson(writer, customScalarAdapters, value.chatMessageSender)
    }
  }

  object PinnedBy : Adapter<CreatorPinnedChatMessageQuery.PinnedBy> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "login", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatorPinnedChatMessageQuery.PinnedBy {
      var _id: String? = null
      var _login: String? = null
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three pinner fields are required, so a pinner missing any one of them makes !! throw.
      return CreatorPinnedChatMessageQuery.PinnedBy(
        id = _id!!,
        login = _login!!,
        displayName = _displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatorPinnedChatMessageQuery.PinnedBy) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }
}

