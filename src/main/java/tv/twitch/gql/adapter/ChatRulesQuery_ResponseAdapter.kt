/*
 * Parses and writes the ChatRulesQuery response. Data holds an optional user. User carries an id,
 * a display name, an optional profile image URL and optional chatSettings, and ChatSettings
 * carries the list of rule strings. Each fromJson loops on selectName over its RESPONSE_NAMES and
 * stores each matched field in a local variable until selectName returns anything other than a
 * listed index. It then builds the result, forcing required fields with !!. Each toJson writes
 * every field by name in a fixed order, and a null value becomes a JSON null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChatRulesQuery

object ChatRulesQuery_ResponseAdapter {
  object Data : Adapter<ChatRulesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatRulesQuery.Data {
      var _user: ChatRulesQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() accepts a JSON null user, and a missing key leaves _user unset, so either
          // case gives Data(user = null).
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChatRulesQuery.Data(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatRulesQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<ChatRulesQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "displayName", "profileImageURL", "chatSettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatRulesQuery.User {
      var _id: String? = null
      var _displayName: String? = null
      var _profileImageURL: String? = null
      var _chatSettings: ChatRulesQuery.ChatSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _chatSettings = ChatSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id and displayName are required, so if either key was never read, !! throws
      // NullPointerException. profileImageURL and chatSettings pass through as null.
      return ChatRulesQuery.User(
        id = _id!!,
        displayName = _displayName!!,
        profileImageURL = _profileImageURL,
        chatSettings = _chatSettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatRulesQuery.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
      writer.name("chatSettings")
      ChatSettings.obj().nullable().toJson(writer, customScalarAdapters, value.chatSettings)
    }
  }

  object ChatSettings : Adapter<ChatRulesQuery.ChatSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("rules")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChatRulesQuery.ChatSettings {
      var _rules: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Neither the list nor its elements accept null here, because list() wraps the non-null
          // StringAdapter and no nullable() is applied. An empty JSON array gives an empty list.
          0 -> _rules = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rules is required, so a chatSettings object without it throws NullPointerException at the
      // !!.
      return ChatRulesQuery.ChatSettings(
        rules = _rules!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChatRulesQuery.ChatSettings) {
      writer.name("rules")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.rules)
    }
  }
}

