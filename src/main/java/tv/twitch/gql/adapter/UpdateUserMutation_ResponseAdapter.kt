/*
 * Reads and writes the response of a general user update: Data wraps an optional updateUser that
 * holds an optional error with a required code and an optional user. The user object is read three
 * times from one buffered JSON object: once for __typename, then after each of two rewinds by the
 * CurrentUserModelFragment and UserAccountModelFragment adapters. On output, __typename is written
 * and then both fragments write their fields into that same object. code and __typename are
 * required; every object around them may be null.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateUserMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.UpdateUserErrorCode
import tv.twitch.gql.type.adapter.UpdateUserErrorCode_ResponseAdapter

object UpdateUserMutation_ResponseAdapter {
  object Data : Adapter<UpdateUserMutation.Data> {
    /**
     * Only updateUser is recognized; any other selectName result ends the loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("updateUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserMutation.Data {
      var _updateUser: UpdateUserMutation.UpdateUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() brackets the nested read with beginObject and endObject, and nullable() maps a
          // JSON null straight to null.
          0 -> _updateUser = UpdateUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateUserMutation.Data(
        updateUser = _updateUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserMutation.Data) {
      writer.name("updateUser")
      UpdateUser.obj().nullable().toJson(writer, customScalarAdapters, value.updateUser)
    }
  }

  object UpdateUser : Adapter<UpdateUserMutation.UpdateUser> {
    /**
     * Index 0 is error and index 1 is user, matching the branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserMutation.UpdateUser {
      var _error: UpdateUserMutation.Error? = null
      var _user: UpdateUserMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          // Buffering the user via obj(true) is needed because User.fromJson rewinds the reader
          // twice; the buffered copy is what it rewinds over.
          1 -> _user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateUserMutation.UpdateUser(
        error = _error,
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserMutation.UpdateUser) {
      writer.name("error")
      // Absent values are written as JSON null, so the output always carries both error and user
      // keys.
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object Error : Adapter<UpdateUserMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserMutation.Error {
      var _code: UpdateUserErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = UpdateUserErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An error object with no code, such as {}, leaves _code null and the !! throws
      // NullPointerException.
      return UpdateUserMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserMutation.Error) {
      writer.name("code")
      UpdateUserErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  object User : Adapter<UpdateUserMutation.User> {
    /**
     * The first pass looks only for __typename; the fragments' keys are left for the passes after
     * each rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserMutation.User {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // First rewind: back to the start of the buffered user object so the first fragment adapter
      // reads every key, including __typename.
      reader.rewind()
      val _currentUserModelFragment = CurrentUserModelFragmentImpl_ResponseAdapter.CurrentUserModelFragment.fromJson(reader, customScalarAdapters)

      // Second rewind: each fragment read starts from the beginning of the object, so the account
      // fragment needs its own rewind before it.
      reader.rewind()
      val _userAccountModelFragment = UserAccountModelFragmentImpl_ResponseAdapter.UserAccountModelFragment.fromJson(reader, customScalarAdapters)

      return UpdateUserMutation.User(
        __typename = __typename!!,
        currentUserModelFragment = _currentUserModelFragment,
        userAccountModelFragment = _userAccountModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserMutation.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the user object in the same order the fragments were
      // read: current-user fields first, then account fields.
      CurrentUserModelFragmentImpl_ResponseAdapter.CurrentUserModelFragment.toJson(writer, customScalarAdapters, value.currentUserModelFragment)
      UserAccountModelFragmentImpl_ResponseAdapter.UserAccountModelFragment.toJson(writer, customScalarAdapters, value.userAccountModelFragment)
    }
  }
}

