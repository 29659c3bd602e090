/*
 * Converts the JSON response of the chat moderation settings query to and from its model classes.
 * Data reads an optional user, User reads optional chatSettings, and ChatSettings takes __typename
 * and then hands the same object to the moderation settings fragment adapter. Because ChatSettings
 * rewinds the reader, User wraps it with obj(true) both when reading and when writing.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChatModerationSettingsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatModerationSettingsFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChatModerationSettingsFragmentImpl_ResponseAdapter
object ChatModerationSettingsQuery_ResponseAdapter {
/**
 * Only __typename is read directly. The remaining content comes from the fragment adapter and is
 * stored as chatModerationSettingsFragment.
 */
public object ChatSettings : Adapter<ChatModerationSettingsQuery.ChatSettings> {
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
    // Parses the whole chatSettings object, from its start, into the fragment model.
    val chatModerationSettingsFragment =
        ChatModerationSettingsFragmentImpl_ResponseAdapter.ChatModerationSettingsFragment.fromJson(reader,
        customScalarAdapters)
    // __typename!! throws if the field was absent; the fragment has already been read by then.
    return ChatModerationSettingsQuery.ChatSettings(
      __typename = __typename!!,
      chatModerationSettingsFragment = chatModerationSettingsFragment
    )
  }

  /**
   * The surrounding obj wrapper supplies the braces, so the fragment's fields are written into the
   * same object after __typename.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChatModerationSettingsQuery.ChatSettings,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ChatModerationSettingsFragmentImpl_ResponseAdapter.ChatModerationSettingsFragment.toJson(writer,
        customScalarAdapters, value.chatModerationSettingsFragment)
  }
}

/**
 * An empty response object yields Data(user = null), because user is wrapped with nullable().
 */
public object Data : Adapter<ChatModerationSettingsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "user"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModerationSettingsQuery.Data {
    var user: ChatModerationSettingsQuery.User? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> user = User.obj().nullable().fromJson(reader,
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
    writer.name("user")
    User.obj().nullable().toJson(writer, customScalarAdapters,
        value.user)
  }
}

/**
 * chatSettings may be null. A non-null object is buffered by obj(true) so ChatSettings can rewind
 * within it.
 */
public object User : Adapter<ChatModerationSettingsQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "chatSettings"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatModerationSettingsQuery.User {
    var chatSettings: ChatModerationSettingsQuery.ChatSettings? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> chatSettings = ChatSettings.obj(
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
    ChatSettings.obj(
        true).nullable().toJson(writer, customScalarAdapters, value.chatSettings)
  }
}
}
