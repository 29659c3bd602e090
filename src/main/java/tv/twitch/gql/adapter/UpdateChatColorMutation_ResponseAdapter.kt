/*
 * Maps the updateChatColor mutation response between JSON and models through three nested levels.
 * Data reads "updateChatColor", UpdateChatColor reads "user", and User reads the "chatColor"
 * string. Each fromJson collects its key with selectName until the object ends, and each toJson
 * writes it back. Every level is nullable and none uses !!, so a null or missing value anywhere
 * just ends the chain with null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateChatColorMutation

object UpdateChatColorMutation_ResponseAdapter {
  object Data : Adapter<UpdateChatColorMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("updateChatColor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateChatColorMutation.Data {
      var _updateChatColor: UpdateChatColorMutation.UpdateChatColor? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() short-circuits on JSON null, so a null updateChatColor never reaches
          // UpdateChatColor.fromJson.
          0 -> _updateChatColor = UpdateChatColor.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateChatColorMutation.Data(
        updateChatColor = _updateChatColor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateChatColorMutation.Data) {
      writer.name("updateChatColor")
      UpdateChatColor.obj().nullable().toJson(writer, customScalarAdapters, value.updateChatColor)
    }
  }

  object UpdateChatColor : Adapter<UpdateChatColorMutation.UpdateChatColor> {
    private val RESPONSE_NAMES: List<String> = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateChatColorMutation.UpdateChatColor {
      var _user: UpdateChatColorMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A response whose "user" is null yields UpdateChatColor(user = null), and User.fromJson
          // is never called.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateChatColorMutation.UpdateChatColor(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateChatColorMutation.UpdateChatColor) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<UpdateChatColorMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("chatColor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateChatColorMutation.User {
      var _chatColor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON string or null. The value is kept exactly as
          // received, and its format is not checked.
          0 -> _chatColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateChatColorMutation.User(
        chatColor = _chatColor
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateChatColorMutation.User) {
      writer.name("chatColor")
      // A null chatColor is written as JSON null, so the key is emitted even when no color is set.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.chatColor)
    }
  }
}

