/*
 * Converts the ChatHistoryQuery response between JSON and models. Data holds a nullable channel;
 * the channel holds an id and a required list of recent chat messages; each message holds an id,
 * content, an optional sender, a list of badges and two Time values. Content is read through a
 * buffered object so that, after reading __typename, it can rewind and hand the same object to the
 * chat message content fragment adapter. Time values use whatever adapter the passed
 * customScalarAdapters returns for Time.type, so that registry decides how they are parsed and
 * written. Writing mirrors reading, key by key.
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
import tv.twitch.gql.ChatHistoryQuery
import tv.twitch.gql.type.Time
import com.apollographql.apollo3.api.NullableStringAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatMessageContentFragmentImpl_ResponseAdapter

object ChatHistoryQuery_ResponseAdapter {
/**
 * Parses one chat message object; fields may arrive in any order, and unknown keys end the loop
 * via selectName.
 */
public object RecentChatMessage : Adapter<ChatHistoryQuery.RecentChatMessage> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "content",
    "sender",
    "senderBadges",
    "sentAt",
    "deletedAt"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatHistoryQuery.RecentChatMessage {
    // Each field starts as null, so the code after the loop can tell which keys never appeared.
    var id: String? = null
    var content: ChatHistoryQuery.Content? = null
    var sender: ChatHistoryQuery.Sender? = null
    var senderBadges: List<ChatHistoryQuery.SenderBadge?>? = null
    var sentAt: String? = null
    var deletedAt: String? = null

    // Loops until selectName returns -1 at the end of the object; each index matches
    // RESPONSE_NAMES order.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the object so nested fragment adapters can rewind and read it again.
        1 -> content = Content.obj(true).fromJson(reader,
            customScalarAdapters)
        // A null or missing sender is allowed and leaves sender null.
        2 -> sender = Sender.obj().nullable().fromJson(reader,
            customScalarAdapters)
        // The list itself is required but its entries may be null, hence nullable inside list.
        3 ->
            senderBadges = SenderBadge.obj().nullable().list().fromJson(reader,
            customScalarAdapters)
        // sentAt is parsed by the adapter registered for Time.type, without a nullable wrapper, so
        // a JSON null here fails.
        4 -> sentAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader,
            customScalarAdapters)
        // deletedAt uses the same Time adapter wrapped in nullable(), so "deletedAt": null is
        // accepted and stored as null.
        5 -> deletedAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The !! on id, content, senderBadges and sentAt throw if the response omitted those non-null
    // fields; sender and deletedAt may stay null.
    return ChatHistoryQuery.RecentChatMessage(
      id = id!!,
      content = content!!,
      sender = sender,
      senderBadges = senderBadges!!,
      sentAt = sentAt!!,
      deletedAt = deletedAt
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatHistoryQuery.RecentChatMessage,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("content")
    // Content is written through obj(true), the same wrapper used when reading it.
    Content.obj(true).toJson(writer, customScalarAdapters, value.content)
    writer.name("sender")
    Sender.obj().nullable().toJson(writer, customScalarAdapters,
        value.sender)
    writer.name("senderBadges")
    // Badges are written in list order, and null entries are written as null.
    SenderBadge.obj().nullable().list().toJson(writer, customScalarAdapters,
        value.senderBadges)
    writer.name("sentAt")
    // Time is a custom scalar kept as a String; the registered adapter decides its wire form.
    customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.sentAt)

    writer.name("deletedAt")
    // A null deletedAt is written as an explicit null through the nullable wrapper.
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters,
        value.deletedAt)
  }
}

  object Data : Adapter<ChatHistoryQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatHistoryQuery.Data {
      var _channel: ChatHistoryQuery.Channel? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null channel leaves Data.channel null.
          0 -> _channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChatHistoryQuery.Data(
        channel = _channel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatHistoryQuery.Data) {
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object Channel : Adapter<ChatHistoryQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "recentChatMessages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatHistoryQuery.Channel {
      var _id: String? = null
      var _recentChatMessages: List<ChatHistoryQuery.RecentChatMessage>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each message is read with plain obj(); within a message, only the content field is
          // buffered.
          1 -> _recentChatMessages = RecentChatMessage.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and recentChatMessages are required: an empty array is accepted, but a missing key
      // throws.
      return ChatHistoryQuery.Channel(
        id = _id!!,
        recentChatMessages = _recentChatMessages!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatHistoryQuery.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("recentChatMessages")
      RecentChatMessage.obj().list().toJson(writer, customScalarAdapters, value.recentChatMessages)
    }
  }

  object Content : Adapter<ChatHistoryQuery.Content> {
    /**
     * Only __typename is read directly; everything else in the content object is left to the
     * fragment adapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatHistoryQuery.Content {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Going back to the start of the content object lets the fragment adapter read __typename
      // and every other key from the beginning.
      reader.rewind()
      val _chatMessageContentFragment = ChatMessageContentFragmentImpl_ResponseAdapter.ChatMessageContentFragment.fromJson(reader, customScalarAdapters)

      // The fragment has already been parsed by this point, but a content object without
      // __typename still throws at the !!.
      return ChatHistoryQuery.Content(
        __typename = __typename!!,
        chatMessageContentFragment = _chatMessageContentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatHistoryQuery.Content) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own keys into the same content object, after __typename.
      ChatMessageContentFragmentImpl_ResponseAdapter.ChatMessageContentFragment.toJson(writer, customScalarAdapters, value.chatMessageContentFragment)
    }
  }

  object Sender : Adapter<ChatHistoryQuery.Sender> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "login", "chatColor", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatHistoryQuery.Sender {
      var _id: String? = null
      var _login: String? = null
      var _chatColor: String? = null
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          // chatColor is the only nullable Sender field; id, login and displayName throw at the !!
          // below when absent.
          2 -> _chatColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChatHistoryQuery.Sender(
        id = _id!!,
        login = _login!!,
        chatColor = _chatColor,
        displayName = _displayName!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatHistoryQuery.Sender) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("chatColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.chatColor)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  object SenderBadge : Adapter<ChatHistoryQuery.SenderBadge> {
    private val RESPONSE_NAMES: List<String> = listOf("setID", "version", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatHistoryQuery.SenderBadge {
      var _setID: String? = null
      var _version: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _setID = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _version = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A badge missing setID, version or id throws NullPointerException here, although a whole
      // list entry may still be null.
      return ChatHistoryQuery.SenderBadge(
        setID = _setID!!,
        version = _version!!,
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatHistoryQuery.SenderBadge) {
      writer.name("setID")
      StringAdapter.toJson(writer, customScalarAdapters, value.setID)
      writer.name("version")
      StringAdapter.toJson(writer, customScalarAdapters, value.version)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
