/*
 * Maps the unfollow-user response between JSON and models across three nested levels: Data holds
 * an optional unfollowUser, which holds an optional follow, and follow holds an optional
 * disableNotifications boolean. Every field at every level is nullable, so neither an absent key
 * nor a JSON null makes parsing fail; each missing value simply stays null. Each toJson writes its
 * one key even when the value is null, so a round trip keeps the key present.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UnfollowUserMutation

object UnfollowUserMutation_ResponseAdapter {
  object Data : Adapter<UnfollowUserMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("unfollowUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnfollowUserMutation.Data {
      var _unfollowUser: UnfollowUserMutation.UnfollowUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested braces around UnfollowUser's field loop, and
          // nullable() lets a JSON null through as null without entering it.
          0 -> _unfollowUser = UnfollowUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnfollowUserMutation.Data(
        unfollowUser = _unfollowUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnfollowUserMutation.Data) {
      writer.name("unfollowUser")
      UnfollowUser.obj().nullable().toJson(writer, customScalarAdapters, value.unfollowUser)
    }
  }

  object UnfollowUser : Adapter<UnfollowUserMutation.UnfollowUser> {
    private val RESPONSE_NAMES: List<String> = listOf("follow")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnfollowUserMutation.UnfollowUser {
      var _follow: UnfollowUserMutation.Follow? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The same pattern applies one level down: a null follow yields an UnfollowUser whose
          // follow is null.
          0 -> _follow = Follow.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnfollowUserMutation.UnfollowUser(
        follow = _follow
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnfollowUserMutation.UnfollowUser) {
      writer.name("follow")
      Follow.obj().nullable().toJson(writer, customScalarAdapters, value.follow)
    }
  }

  object Follow : Adapter<UnfollowUserMutation.Follow> {
    private val RESPONSE_NAMES: List<String> = listOf("disableNotifications")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnfollowUserMutation.Follow {
      // This stays null when the key is absent, which after parsing cannot be told apart from an
      // explicit JSON null.
      var _disableNotifications: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts true, false or JSON null, so disableNotifications has
          // three possible states.
          0 -> _disableNotifications = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UnfollowUserMutation.Follow(
        disableNotifications = _disableNotifications
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnfollowUserMutation.Follow) {
      writer.name("disableNotifications")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.disableNotifications)
    }
  }
}

