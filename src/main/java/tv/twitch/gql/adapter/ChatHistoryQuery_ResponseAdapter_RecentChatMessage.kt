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

/**
 * Parses one chat message object; fields may arrive in any order, and unknown keys end the loop
 * via selectName.
 */
public object `ChatHistoryQuery_ResponseAdapter$RecentChatMessage` : Adapter<ChatHistoryQuery.RecentChatMessage> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "content",
    "sender",
    "senderBadges",
    "sentAt",
    "deletedAt"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatHistoryQuery.RecentChatMessage {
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
        1 -> content = `ChatHistoryQuery_ResponseAdapter$Content`.obj(true).fromJson(reader,
            customScalarAdapters)
        2 -> sender = `ChatHistoryQuery_ResponseAdapter$Sender`.obj().nullable().fromJson(reader,
            customScalarAdapters)
        // The list itself is required but its entries may be null, hence nullable inside list.
        3 ->
            senderBadges = `ChatHistoryQuery_ResponseAdapter$SenderBadge`.obj().nullable().list().fromJson(reader,
            customScalarAdapters)
        4 -> sentAt = customScalarAdapters.responseAdapterFor<String>(Time.type).fromJson(reader,
            customScalarAdapters)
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
    `ChatHistoryQuery_ResponseAdapter$Content`.obj(true).toJson(writer, customScalarAdapters, value.content)
    writer.name("sender")
    `ChatHistoryQuery_ResponseAdapter$Sender`.obj().nullable().toJson(writer, customScalarAdapters,
        value.sender)
    writer.name("senderBadges")
    `ChatHistoryQuery_ResponseAdapter$SenderBadge`.obj().nullable().list().toJson(writer, customScalarAdapters,
        value.senderBadges)
    writer.name("sentAt")
    // Time is a custom scalar kept as a String; the registered adapter decides its wire form.
    customScalarAdapters.responseAdapterFor<String>(Time.type).toJson(writer, customScalarAdapters, value.sentAt)

    writer.name("deletedAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters,
        value.deletedAt)
  }
}
