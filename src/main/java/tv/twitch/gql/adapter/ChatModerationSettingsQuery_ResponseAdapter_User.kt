package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChatModerationSettingsQuery

/**
 * Holds the chatSettings object; a missing or null value is allowed.
 */
public object `ChatModerationSettingsQuery_ResponseAdapter$User` : Adapter<ChatModerationSettingsQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "chatSettings"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModerationSettingsQuery.User {
    var chatSettings: ChatModerationSettingsQuery.ChatSettings? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) is required here because the ChatSettings adapter rewinds its reader to parse
        // the fragment.
        0 -> chatSettings = `ChatModerationSettingsQuery_ResponseAdapter$ChatSettings`.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ChatModerationSettingsQuery.User(
      chatSettings = chatSettings
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatModerationSettingsQuery.User,
  ) {
    writer.name("chatSettings")
    // Writing uses the same buffered wrapper so both directions stay symmetric with reading.
    `ChatModerationSettingsQuery_ResponseAdapter$ChatSettings`.obj(
        true).nullable().toJson(writer, customScalarAdapters, value.chatSettings)
  }
}
