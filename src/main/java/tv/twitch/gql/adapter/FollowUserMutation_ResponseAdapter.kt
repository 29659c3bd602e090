/*
 * Maps the JSON response of a follow-user mutation to FollowUserMutation models and back. Data
 * holds followUser, which holds an optional follow and an optional error; the follow carries only
 * a notification flag, and the error carries only a required code. Each adapter loops over
 * selectName to fill nullable locals, then builds its model, and toJson writes the same keys in
 * list order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.FollowUserMutation
import tv.twitch.gql.type.FollowUserErrorCode
import tv.twitch.gql.type.adapter.FollowUserErrorCode_ResponseAdapter

object FollowUserMutation_ResponseAdapter {
  object Data : Adapter<FollowUserMutation.Data> {
    /**
     * The single name is index 0 in the when below, and any other selectName result ends the
     * object.
     */
    private val RESPONSE_NAMES: List<String> = listOf("followUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowUserMutation.Data {
      var _followUser: FollowUserMutation.FollowUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing followUser gives a Data whose followUser is null.
          0 -> _followUser = FollowUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowUserMutation.Data(
        followUser = _followUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowUserMutation.Data) {
      writer.name("followUser")
      FollowUser.obj().nullable().toJson(writer, customScalarAdapters, value.followUser)
    }
  }

  object FollowUser : Adapter<FollowUserMutation.FollowUser> {
    private val RESPONSE_NAMES: List<String> = listOf("follow", "error")

    /**
     * follow and error are read independently; neither is required, so both may come back null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowUserMutation.FollowUser {
      var _follow: FollowUserMutation.Follow? = null
      var _error: FollowUserMutation.Error? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _follow = Follow.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowUserMutation.FollowUser(
        follow = _follow,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowUserMutation.FollowUser) {
      writer.name("follow")
      Follow.obj().nullable().toJson(writer, customScalarAdapters, value.follow)
      writer.name("error")
      // Both keys are written in every case, with JSON null standing for an absent member.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
    }
  }

  object Follow : Adapter<FollowUserMutation.Follow> {
    /**
     * Only the notification flag is selected here, unlike the richer follow object in the search
     * mutation's adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("disableNotifications")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowUserMutation.Follow {
      var _disableNotifications: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // disableNotifications is nullable, so both a JSON null and a missing key leave it null.
          0 -> _disableNotifications = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FollowUserMutation.Follow(
        disableNotifications = _disableNotifications
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowUserMutation.Follow) {
      writer.name("disableNotifications")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.disableNotifications)
    }
  }

  object Error : Adapter<FollowUserMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FollowUserMutation.Error {
      var _code: FollowUserErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = FollowUserErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The code must be present: without the key, _code stays null and the !! throws
      // NullPointerException.
      return FollowUserMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FollowUserMutation.Error) {
      writer.name("code")
      // The enum goes out through the same adapter that parses it.
      FollowUserErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }
}

