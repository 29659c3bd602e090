/*
 * Converts the AnimatedEmotesSettingCalloutQuery response between JSON and its models, walking
 * from Data to CurrentUser to ChatUISettings. Each fromJson gathers its fields with a selectName
 * loop and builds the model once the loop stops. Each toJson writes the fields back in
 * RESPONSE_NAMES order. The result carries the user id and an optional
 * isEmoteAnimationsSettingCalloutDismissed flag, the same field name that the
 * AnimatedEmotesSettingCalloutMutation response reads.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.AnimatedEmotesSettingCalloutQuery

object AnimatedEmotesSettingCalloutQuery_ResponseAdapter {
  object Data : Adapter<AnimatedEmotesSettingCalloutQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnimatedEmotesSettingCalloutQuery.Data {
      var _currentUser: AnimatedEmotesSettingCalloutQuery.CurrentUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null currentUser leaves Data with a null user.
          0 -> _currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AnimatedEmotesSettingCalloutQuery.Data(
        currentUser = _currentUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnimatedEmotesSettingCalloutQuery.Data) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<AnimatedEmotesSettingCalloutQuery.CurrentUser> {
    /**
     * Index 0 is id and index 1 is chatUISettings, and the when branches below rely on this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "chatUISettings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnimatedEmotesSettingCalloutQuery.CurrentUser {
      var _id: String? = null
      var _chatUISettings: AnimatedEmotesSettingCalloutQuery.ChatUISettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter expects a non-null string for id.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _chatUISettings = ChatUISettings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is required, so !! throws a NullPointerException when the response omitted it.
      // chatUISettings may be null.
      return AnimatedEmotesSettingCalloutQuery.CurrentUser(
        id = _id!!,
        chatUISettings = _chatUISettings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnimatedEmotesSettingCalloutQuery.CurrentUser) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("chatUISettings")
      ChatUISettings.obj().nullable().toJson(writer, customScalarAdapters, value.chatUISettings)
    }
  }

  object ChatUISettings : Adapter<AnimatedEmotesSettingCalloutQuery.ChatUISettings> {
    private val RESPONSE_NAMES: List<String> = listOf("isEmoteAnimationsSettingCalloutDismissed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnimatedEmotesSettingCalloutQuery.ChatUISettings {
      var _isEmoteAnimationsSettingCalloutDismissed: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent or JSON null flag both yield null here.
          0 -> _isEmoteAnimationsSettingCalloutDismissed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AnimatedEmotesSettingCalloutQuery.ChatUISettings(
        isEmoteAnimationsSettingCalloutDismissed = _isEmoteAnimationsSettingCalloutDismissed
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnimatedEmotesSettingCalloutQuery.ChatUISettings) {
      writer.name("isEmoteAnimationsSettingCalloutDismissed")
      // A null flag is written back as an explicit JSON null.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEmoteAnimationsSettingCalloutDismissed)
    }
  }
}

