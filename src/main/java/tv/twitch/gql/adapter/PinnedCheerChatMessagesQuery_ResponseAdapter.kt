/*
 * Converts the PinnedCheerChatMessagesQuery response between JSON and models along the path Data →
 * channel → pinnedChatMessages → edges → node → pinnedMessage. Nodes carry ids, Time timestamps
 * read through whichever adapter customScalarAdapters registers for Time, and enum and integer
 * details. The pinned message is built from two fragments, message content and sender. Each
 * fragment is parsed from the same buffered object after a rewind, so the message object must be
 * read through obj(true). When writing, both fragments' fields are written flat beside __typename.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PinnedCheerChatMessagesQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSenderImpl_ResponseAdapter
import tv.twitch.gql.type.PaidPinnedChatLevel
import tv.twitch.gql.type.PinnedChatMessageType
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.PaidPinnedChatLevel_ResponseAdapter
import tv.twitch.gql.type.adapter.PinnedChatMessageType_ResponseAdapter

object PinnedCheerChatMessagesQuery_ResponseAdapter {
  object Data : Adapter<PinnedCheerChatMessagesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedCheerChatMessagesQuery.Data {
      var _channel: PinnedCheerChatMessagesQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PinnedCheerChatMessagesQuery.Data(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinnedCheerChatMessagesQuery.Data) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<PinnedCheerChatMessagesQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("pinnedChatMessages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedCheerChatMessagesQuery.Channel {
      var _pinnedChatMessages: PinnedCheerChatMessagesQuery.PinnedChatMessages? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _pinnedChatMessages = PinnedChatMessages.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PinnedCheerChatMessagesQuery.Channel(
        pinnedChatMessages = _pinnedChatMessages
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinnedCheerChatMessagesQuery.Channel) {
      writer.name("pinnedChatMessages")
      PinnedChatMessages.obj().nullable().toJson(writer, customScalarAdapters, value.pinnedChatMessages)
    }
  }

  object PinnedChatMessages : Adapter<PinnedCheerChatMessagesQuery.PinnedChatMessages> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedCheerChatMessagesQuery.PinnedChatMessages {
      // edges is required. The list and its elements are non-null, so a missing edges key fails at
      // the !! below, while an empty array yields an empty list.
      var _edges: List<PinnedCheerChatMessagesQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PinnedCheerChatMessagesQuery.PinnedChatMessages(
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinnedCheerChatMessagesQuery.PinnedChatMessages) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<PinnedCheerChatMessagesQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedCheerChatMessagesQuery.Edge {
      var _node: PinnedCheerChatMessagesQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PinnedCheerChatMessagesQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinnedCheerChatMessagesQuery.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<PinnedCheerChatMessagesQuery.Node> {
    /**
     * Index positions drive the when below: for example, "updatedAt" is 3 and "bitsAmount" is 7.
     * Inserting a name shifts every later branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "pinnedMessage", "startsAt", "updatedAt", "endsAt", "type", "paidLevel", "bitsAmount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedCheerChatMessagesQuery.Node {
      var _id: String? = null
      var _pinnedMessage: PinnedCheerChatMessagesQuery.PinnedMessage? = null
      var _startsAt: String? = null
      var _updatedAt: String? = null
      var _endsAt: String? = null
      var _type: PinnedChatMessageType? = null
      var _paidLevel: PaidPinnedChatLevel? = null
      var _bitsAmount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered via obj(true) because PinnedMessage.fromJson rewinds the reader twice to read
          // its two fragments.
          1 -> _pinnedMessage = PinnedMessage.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Time is a custom scalar represented as a String. The adapter is looked up in
          // customScalarAdapters, so the parsing of the timestamp depends on what is registered
          // there.
          2 -> _startsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          3 -> _updatedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          // endsAt is the only timestamp wrapped in nullable(); startsAt and updatedAt are
          // asserted non-null when the node is built.
          4 -> _endsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          // Both enum fields are nullable, so a JSON null for type or paidLevel yields null
          // instead of an exception.
          5 -> _type = PinnedChatMessageType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> _paidLevel = PaidPinnedChatLevel_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          7 -> _bitsAmount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Required fields are id, startsAt and updatedAt. For example, a node with id and startsAt
      // but no updatedAt throws NullPointerException here.
      return PinnedCheerChatMessagesQuery.Node(
        id = _id!!,
        pinnedMessage = _pinnedMessage,
        startsAt = _startsAt!!,
        updatedAt = _updatedAt!!,
        endsAt = _endsAt,
        type = _type,
        paidLevel = _paidLevel,
        bitsAmount = _bitsAmount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinnedCheerChatMessagesQuery.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("pinnedMessage")
      PinnedMessage.obj(true).nullable().toJson(writer, customScalarAdapters, value.pinnedMessage)
      writer.name("startsAt")
      // The same registered Time adapter is used for writing, so timestamps are written in the
      // form that adapter produces.
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.startsAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("endsAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endsAt)
      writer.name("type")
      PinnedChatMessageType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("paidLevel")
      PaidPinnedChatLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.paidLevel)
      writer.name("bitsAmount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.bitsAmount)
    }
  }

  object PinnedMessage : Adapter<PinnedCheerChatMessagesQuery.PinnedMessage> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinnedCheerChatMessagesQuery.PinnedMessage {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered message object, so the content fragment can read its
      // own fields, which the __typename pass skipped.
      reader.rewind()
      val _chatMessageContent = ChatMessageContentImpl_ResponseAdapter.ChatMessageContent.fromJson(reader, customScalarAdapters)

      // A second rewind is needed because the content fragment consumed the object; the sender
      // fragment then reads it again from the start.
      reader.rewind()
      val _chatMessageSender = ChatMessageSenderImpl_ResponseAdapter.ChatMessageSender.fromJson(reader, customScalarAdapters)

      return PinnedCheerChatMessagesQuery.PinnedMessage(
        __typename = __typename!!,
        chatMessageContent = _chatMessageContent,
        chatMessageSender = _chatMessageSender
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinnedCheerChatMessagesQuery.PinnedMessage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Both fragments write their fields directly into the current object after __typename,
      // reproducing the flat shape they were read from.
      ChatMessageContentImpl_ResponseAdapter.ChatMessageContent.toJson(writer, customScalarAdapters, value.chatMessageContent)
      ChatMessageSenderImpl_ResponseAdapter.ChatMessageSender.toJson(writer, customScalarAdapters, value.chatMessageSender)
    }
  }
}

