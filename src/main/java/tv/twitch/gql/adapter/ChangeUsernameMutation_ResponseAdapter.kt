/*
 * Reads and writes the ChangeUsernameMutation response. Data holds changeUsername, whose object
 * carries an optional error with a required code and an optional user. The user object is read
 * twice: User takes __typename, rewinds, and lets CurrentUserModelFragment parse the whole object
 * again. This depends on ChangeUsername requesting buffering with obj(true). toJson mirrors the
 * read path, writing keys in RESPONSE_NAMES order and putting fragment fields into the same user
 * object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.ChangeUsernameMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.ChangeUsernameErrorCode
import tv.twitch.gql.type.adapter.ChangeUsernameErrorCode_ResponseAdapter

object ChangeUsernameMutation_ResponseAdapter {
  object Data : Adapter<ChangeUsernameMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("changeUsername")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeUsernameMutation.Data {
      var _changeUsername: ChangeUsernameMutation.ChangeUsername? = null
      while (true) {
        // Any selectName result other than 0 ends the loop. A missing or null changeUsername
        // yields Data with a null field.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _changeUsername = ChangeUsername.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChangeUsernameMutation.Data(
        changeUsername = _changeUsername
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeUsernameMutation.Data) {
      writer.name("changeUsername")
      ChangeUsername.obj().nullable().toJson(writer, customScalarAdapters, value.changeUsername)
    }
  }

  object ChangeUsername : Adapter<ChangeUsernameMutation.ChangeUsername> {
    /**
     * Positions 0 and 1 in this list are the when branches in fromJson, so the list order and the
     * branches must change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeUsernameMutation.ChangeUsername {
      var _error: ChangeUsernameMutation.Error? = null
      var _user: ChangeUsernameMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the user object because User.fromJson calls rewind to replay it for
          // the fragment adapter.
          1 -> _user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Neither field is asserted, so {"error": null, "user": {...}} gives error = null with a
      // populated user.
      return ChangeUsernameMutation.ChangeUsername(
        error = _error,
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeUsernameMutation.ChangeUsername) {
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object Error : Adapter<ChangeUsernameMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeUsernameMutation.Error {
      var _code: ChangeUsernameErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = ChangeUsernameErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! throws a NullPointerException if an error object arrived without a code.
      return ChangeUsernameMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeUsernameMutation.Error) {
      writer.name("code")
      ChangeUsernameErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  object User : Adapter<ChangeUsernameMutation.User> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeUsernameMutation.User {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // On this first pass only __typename is matched, and the loop stops as soon as
          // selectName returns anything but 0.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The reader returns to the start of the buffered user object, so the fragment adapter sees
      // every key, including __typename.
      reader.rewind()
      val _currentUserModelFragment = CurrentUserModelFragmentImpl_ResponseAdapter.CurrentUserModelFragment.fromJson(reader, customScalarAdapters)

      return ChangeUsernameMutation.User(
        __typename = __typename!!,
        currentUserModelFragment = _currentUserModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeUsernameMutation.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same open object with no key of its own, so the
      // user JSON stays flat.
      CurrentUserModelFragmentImpl_ResponseAdapter.CurrentUserModelFragment.toJson(writer, customScalarAdapters, value.currentUserModelFragment)
    }
  }
}

