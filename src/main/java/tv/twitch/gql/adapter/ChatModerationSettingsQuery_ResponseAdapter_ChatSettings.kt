package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChatModerationSettingsQuery
import tv.twitch.gql.fragment.`ChatModerationSettingsFragmentImpl_ResponseAdapter$ChatModerationSettingsFragment`

/**
 * Reads the typename, then hands the same object to the fragment adapter so both views share one
 * JSON object.
 */
public object `ChatModerationSettingsQuery_ResponseAdapter$ChatSettings` : Adapter<ChatModerationSettingsQuery.ChatSettings> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModerationSettingsQuery.ChatSettings {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val chatModerationSettingsFragment =
        `ChatModerationSettingsFragmentImpl_ResponseAdapter$ChatModerationSettingsFragment`.fromJson(reader,
        customScalarAdapters)
    return ChatModerationSettingsQuery.ChatSettings(
      __typename = __typename!!,
      chatModerationSettingsFragment = chatModerationSettingsFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatModerationSettingsQuery.ChatSettings,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its fields into the same JSON object, right after __typename, without
    // opening a new one.
    `ChatModerationSettingsFragmentImpl_ResponseAdapter$ChatModerationSettingsFragment`.toJson(writer,
        customScalarAdapters, value.chatModerationSettingsFragment)
  }
}
