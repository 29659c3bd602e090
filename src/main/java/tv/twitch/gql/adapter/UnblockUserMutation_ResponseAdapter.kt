/*
 * Converts the unblock mutation's response between JSON and its model classes across three nested
 * levels: Data holds an optional unblockUser, which holds a required targetUser, which holds a
 * required string id. Each fromJson loops over the object's keys, stores the value of the key it
 * knows, and builds the model once the reader reports no more keys. Each toJson writes the same
 * keys back in the same order. Parent adapters reach the child objects through obj(), which
 * handles the braces, so the children read only fields.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnblockUserMutation

object UnblockUserMutation_ResponseAdapter {
  object Data : Adapter<UnblockUserMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("unblockUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnblockUserMutation.Data {
      var _unblockUser: UnblockUserMutation.UnblockUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and an absent unblockUser both leave the field null, so Data is still
          // built.
          0 -> _unblockUser = UnblockUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnblockUserMutation.Data(
        unblockUser = _unblockUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnblockUserMutation.Data) {
      writer.name("unblockUser")
      UnblockUser.obj().nullable().toJson(writer, customScalarAdapters, value.unblockUser)
    }
  }

  object UnblockUser : Adapter<UnblockUserMutation.UnblockUser> {
    private val RESPONSE_NAMES: List<String> = listOf("targetUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnblockUserMutation.UnblockUser {
      var _targetUser: UnblockUserMutation.TargetUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() wrapper here because targetUser must be an object, and if the
          // key never appears the !! below throws NullPointerException.
          0 -> _targetUser = TargetUser.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnblockUserMutation.UnblockUser(
        targetUser = _targetUser!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnblockUserMutation.UnblockUser) {
      writer.name("targetUser")
      TargetUser.obj().toJson(writer, customScalarAdapters, value.targetUser)
    }
  }

  object TargetUser : Adapter<UnblockUserMutation.TargetUser> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnblockUserMutation.TargetUser {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If the id key repeats, the last value read wins.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnblockUserMutation.TargetUser(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnblockUserMutation.TargetUser) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}

