package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.ChatRestrictionsFromIdQuery

/**
 * Maps user. Both chatSettings and self may be absent or null, and the result is still built.
 */
public object `ChatRestrictionsFromIdQuery_ResponseAdapter$User` :
    Adapter<ChatRestrictionsFromIdQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf("chatSettings", "self")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatRestrictionsFromIdQuery.User {
    var _chatSettings: ChatRestrictionsFromIdQuery.ChatSettings? = null
    var _self: ChatRestrictionsFromIdQuery.Self? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // chatSettings is read with plain obj() here. Only its inner accountVerificationOptions
        // needs buffering for rewind.
        0 -> _chatSettings =
            `ChatRestrictionsFromIdQuery_ResponseAdapter$ChatSettings`.obj().nullable().fromJson(reader,
            customScalarAdapters)
        1 -> _self =
            `ChatRestrictionsFromIdQuery_ResponseAdapter$Self`.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    val chatSettings = _chatSettings
    val self = _self
    return ChatRestrictionsFromIdQuery.User(
      chatSettings = chatSettings,
      self = self
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatRestrictionsFromIdQuery.User,
  ) {
    // Every property is written, and a null value becomes a JSON null rather than being left out.
    writer.name("chatSettings")
    `ChatRestrictionsFromIdQuery_ResponseAdapter$ChatSettings`.obj().nullable().toJson(writer,
        customScalarAdapters, value.chatSettings)

    writer.name("self")
    `ChatRestrictionsFromIdQuery_ResponseAdapter$Self`.obj().nullable().toJson(writer,
        customScalarAdapters, value.self)
  }
}
