/*
 * Reads and writes the PaidPinnedChatMessagesQuery response, following channel, then
 * pinnedChatMessages, then a list of edges, each with a node describing one pinned message. Most
 * levels are optional, but edges, a node's id, isPaidSystemMessage and startsAt are required, and
 * a missing one throws NullPointerException at the !! that builds the result. PinnedMessage is
 * read buffered so it can read __typename and then rewind twice. This lets the ChatMessageContent
 * and ChatMessageSender fragment adapters each read the same object. toJson writes every field in
 * RESPONSE_NAMES order, with the fragments' fields merged into the pinnedMessage object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.PaidPinnedChatMessagesQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContent
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSender
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageSenderImpl_ResponseAdapter
import tv.twitch.gql.type.PaidPinnedChatLevel
import tv.twitch.gql.type.PinnedChatMessageType
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.PaidPinnedChatLevel_ResponseAdapter
import tv.twitch.gql.type.adapter.PinnedChatMessageType_ResponseAdapter

object PaidPinnedChatMessagesQuery_ResponseAdapter {
  object Data : Adapter<PaidPinnedChatMessagesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaidPinnedChatMessagesQuery.Data {
      var _channel: PaidPinnedChatMessagesQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Any selectName result other than 0 ends the loop. A missing or null channel leaves
          // Data.channel null.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaidPinnedChatMessagesQuery.Data(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaidPinnedChatMessagesQuery.Data) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<PaidPinnedChatMessagesQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("pinnedChatMessages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaidPinnedChatMessagesQuery.Channel {
      var _pinnedChatMessages: PaidPinnedChatMessagesQuery.PinnedChatMessages? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing pinnedChatMessages yields a Channel whose pinnedChatMessages is
          // null.
          0 -> _pinnedChatMessages = PinnedChatMessages.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaidPinnedChatMessagesQuery.Channel(
        pinnedChatMessages = _pinnedChatMessages
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaidPinnedChatMessagesQuery.Channel) {
      writer.name("pinnedChatMessages")
      PinnedChatMessages.obj().nullable().toJson(writer, customScalarAdapters, value.pinnedChatMessages)
    }
  }

  object PinnedChatMessages : Adapter<PaidPinnedChatMessagesQuery.PinnedChatMessages> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaidPinnedChatMessagesQuery.PinnedChatMessages {
      var _edges: List<PaidPinnedChatMessagesQuery.Edge?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable().list() means the edges array must be present, but single entries in it may
          // be null. This is the reverse of list().nullable().
          0 -> _edges = Edge.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // edges is required: a pinnedChatMessages object without an edges field throws
      // NullPointerException here.
      return PaidPinnedChatMessagesQuery.PinnedChatMessages(
        edges = _edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaidPinnedChatMessagesQuery.PinnedChatMessages) {
      writer.name("edges")
      // Written with the same adapter chain as the read, so null entries in the list are written
      // as JSON nulls.
      Edge.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<PaidPinnedChatMessagesQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaidPinnedChatMessagesQuery.Edge {
      var _node: PaidPinnedChatMessagesQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null node is allowed, so an edge can exist with node set to null.
          0 -> _node = Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaidPinnedChatMessagesQuery.Edge(
        node = _node
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaidPinnedChatMessagesQuery.Edge) {
      writer.name("node")
      Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<PaidPinnedChatMessagesQuery.Node> {
    /**
     * The position of each name is the index selectName returns and that the when below switches
     * on. For example, paidLevel is at index 5 and endsAt at 8.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "pinnedMessage", "paidAmount", "paidCurrency", "paidExponent", "paidLevel", "isPaidSystemMessage", "startsAt", "endsAt", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaidPinnedChatMessagesQuery.Node {
      var _id: String? = null
      var _pinnedMessage: PaidPinnedChatMessagesQuery.PinnedMessage? = null
      var _paidAmount: Int? = null
      var _paidCurrency: String? = null
      var _paidExponent: Int? = null
      var _paidLevel: PaidPinnedChatLevel? = null
      var _isPaidSystemMessage: Boolean? = null
      var _startsAt: String? = null
      var _endsAt: String? = null
      var _type: PinnedChatMessageType? = null
      while (true) {
        // The loop reads fields in whatever order they arrive and stops on any result not in 0 to
        // 9.
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is read with the non-null StringAdapter, and a JSON null here is not accepted.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the pinned message object so PinnedMessage.fromJson can rewind it.
          // nullable() lets the field itself be null.
          1 -> _pinnedMessage = PinnedMessage.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _paidAmount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _paidCurrency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _paidExponent = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _paidLevel = PaidPinnedChatLevel_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // isPaidSystemMessage uses the non-null BooleanAdapter, and its value is checked with !!
          // when the Node is built.
          6 -> _isPaidSystemMessage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // startsAt and endsAt are the Time custom scalar, looked up in customScalarAdapters and
          // kept as String. startsAt has no nullable(), so a null startsAt is not accepted.
          7 -> _startsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader, customScalarAdapters)
          // endsAt is wrapped in nullable(), so an open-ended pin with a null endsAt parses.
          8 -> _endsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          9 -> _type = PinnedChatMessageType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id, isPaidSystemMessage and startsAt are forced with !!. For example, a node that has
      // id and startsAt but no isPaidSystemMessage throws NullPointerException here, while missing
      // paid fields just stay null.
      return PaidPinnedChatMessagesQuery.Node(
        id = _id!!,
        pinnedMessage = _pinnedMessage,
        paidAmount = _paidAmount,
        paidCurrency = _paidCurrency,
        paidExponent = _paidExponent,
        paidLevel = _paidLevel,
        isPaidSystemMessage = _isPaidSystemMessage!!,
        startsAt = _startsAt!!,
        endsAt = _endsAt,
        type = _type
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaidPinnedChatMessagesQuery.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("pinnedMessage")
      // Written with obj(true), the same as the read.
      PinnedMessage.obj(true).nullable().toJson(writer, customScalarAdapters, value.pinnedMessage)
      writer.name("paidAmount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.paidAmount)
      writer.name("paidCurrency")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.paidCurrency)
      writer.name("paidExponent")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.paidExponent)
      writer.name("paidLevel")
      PaidPinnedChatLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.paidLevel)
      writer.name("isPaidSystemMessage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPaidSystemMessage)
      writer.name("startsAt")
      // Uses the same Time adapter lookup as fromJson, so both directions go through whatever
      // adapter customScalarAdapters holds for that scalar.
      customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.startsAt)
      writer.name("endsAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endsAt)
      writer.name("type")
      PinnedChatMessageType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    }
  }

  object PinnedMessage : Adapter<PaidPinnedChatMessagesQuery.PinnedMessage> {
    /**
     * Only __typename is read directly, and both fragments read the rest of the object after a
     * rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaidPinnedChatMessagesQuery.PinnedMessage {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() returns to the start of the buffered pinned message object, so the content
      // fragment adapter sees every field from the beginning.
      reader.rewind()
      val _chatMessageContent = ChatMessageContentImpl_ResponseAdapter.ChatMessageContent.fromJson(reader, customScalarAdapters)

      // A second rewind is needed, since the content adapter leaves the reader at the end of the
      // object. Without it, the sender adapter would find no fields.
      reader.rewind()
      val _chatMessageSender = ChatMessageSenderImpl_ResponseAdapter.ChatMessageSender.fromJson(reader, customScalarAdapters)

      // __typename must be present, or the !! below throws NullPointerException.
      return PaidPinnedChatMessagesQuery.PinnedMessage(
        __typename = __typename!!,
        chatMessageContent = _chatMessageContent,
        chatMessageSender = _chatMessageSender
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaidPinnedChatMessagesQuery.PinnedMessage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Neither fragment gets its own name() call: the content and sender fields are written into
      // the same object, one after the other, following __typename.
      ChatMessageContentImpl_ResponseAdapter.ChatMessageContent.toJson(writer, customScalarAdapters, value.chatMessageContent)
      ChatMessageSenderImpl_ResponseAdapter.ChatMessageSender.toJson(writer, customScalarAdapters, value.chatMessageSender)
    }
  }
}

