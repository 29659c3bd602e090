package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChatModerationSettingsQuery

/**
 * Root of the response data; user is nullable, so a missing user yields Data with null rather than
 * an error.
 */
public object `ChatModerationSettingsQuery_ResponseAdapter$Data` : Adapter<ChatModerationSettingsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "user"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModerationSettingsQuery.Data {
    var user: ChatModerationSettingsQuery.User? = null

    // The loop only ends when selectName runs out of matching keys, so other keys never get read
    // here.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> user = `ChatModerationSettingsQuery_ResponseAdapter$User`.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return ChatModerationSettingsQuery.Data(
      user = user
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatModerationSettingsQuery.Data,
  ) {
    // A null user is written as an explicit JSON null, keeping the key present.
    writer.name("user")
    `ChatModerationSettingsQuery_ResponseAdapter$User`.obj().nullable().toJson(writer, customScalarAdapters,
        value.user)
  }
}
