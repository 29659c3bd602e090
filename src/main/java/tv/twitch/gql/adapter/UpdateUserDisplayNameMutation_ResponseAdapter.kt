/*
 * Decodes and encodes the response of a display-name update: Data → updateUser → optional error
 * with a required code, and an optional user. The user is parsed in two passes over the same
 * buffered JSON: the loop collects __typename and the optional settings, then a rewind lets the
 * CurrentUserModelFragment adapter read the same object. Settings carries a nullable
 * preferredLanguageTag that is decoded through the LanguageTag adapter. On output, every model
 * writes its keys in a fixed order, and the fragment's fields are appended to the user object
 * itself.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UpdateUserDisplayNameMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.LanguageTag
import tv.twitch.gql.type.UpdateUserErrorCode
import tv.twitch.gql.type.adapter.LanguageTag_ResponseAdapter
import tv.twitch.gql.type.adapter.UpdateUserErrorCode_ResponseAdapter

object UpdateUserDisplayNameMutation_ResponseAdapter {
  object Data : Adapter<UpdateUserDisplayNameMutation.Data> {
    /**
     * Data knows a single key; once selectName stops returning 0 the loop exits and Data is built
     * from whatever was collected.
     */
    private val RESPONSE_NAMES: List<String> = listOf("updateUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserDisplayNameMutation.Data {
      var _updateUser: UpdateUserDisplayNameMutation.UpdateUser? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null updateUser gives Data(updateUser = null) without any exception.
          0 -> _updateUser = UpdateUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateUserDisplayNameMutation.Data(
        updateUser = _updateUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserDisplayNameMutation.Data) {
      writer.name("updateUser")
      UpdateUser.obj().nullable().toJson(writer, customScalarAdapters, value.updateUser)
    }
  }

  object UpdateUser : Adapter<UpdateUserDisplayNameMutation.UpdateUser> {
    /**
     * selectName maps error to 0 and user to 1, and both locals start at null in case either key
     * is absent.
     */
    private val RESPONSE_NAMES: List<String> = listOf("error", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserDisplayNameMutation.UpdateUser {
      var _error: UpdateUserDisplayNameMutation.Error? = null
      var _user: UpdateUserDisplayNameMutation.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _error = Error.obj().nullable().fromJson(reader, customScalarAdapters)
          // The user object is wrapped with obj(true) so it is buffered before User.fromJson runs;
          // that buffer is what the rewind in User depends on.
          1 -> _user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateUserDisplayNameMutation.UpdateUser(
        error = _error,
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserDisplayNameMutation.UpdateUser) {
      // Both keys are always emitted, with JSON null standing in for an absent error or user.
      writer.name("error")
      Error.obj().nullable().toJson(writer, customScalarAdapters, value.error)
      writer.name("user")
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object Error : Adapter<UpdateUserDisplayNameMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserDisplayNameMutation.Error {
      var _code: UpdateUserErrorCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The error code adapter is not wrapped in nullable(), unlike the outer objects, because
          // code is treated as required.
          0 -> _code = UpdateUserErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // With {"code": ...} the branch above sets _code; with {} it stays null and the !! throws
      // NullPointerException.
      return UpdateUserDisplayNameMutation.Error(
        code = _code!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserDisplayNameMutation.Error) {
      writer.name("code")
      UpdateUserErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
    }
  }

  object User : Adapter<UpdateUserDisplayNameMutation.User> {
    /**
     * Two keys are tracked in the first pass: index 0 is __typename and index 1 is settings.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "settings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserDisplayNameMutation.User {
      var __typename: String? = null
      var _settings: UpdateUserDisplayNameMutation.Settings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // settings is optional, so a JSON null or a missing key leaves _settings at null.
          1 -> _settings = Settings.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For {"__typename": "User", "settings": {...}, ...} the loop has already consumed the whole
      // object; rewind goes back to its first key so the fragment adapter can read it from the
      // start.
      reader.rewind()
      // The fragment adapter reads its own fields from the same object, independently of the
      // __typename and settings values taken above.
      val _currentUserModelFragment = CurrentUserModelFragmentImpl_ResponseAdapter.CurrentUserModelFragment.fromJson(reader, customScalarAdapters)

      return UpdateUserDisplayNameMutation.User(
        __typename = __typename!!,
        settings = _settings,
        currentUserModelFragment = _currentUserModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserDisplayNameMutation.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("settings")
      Settings.obj().nullable().toJson(writer, customScalarAdapters, value.settings)
      // No name is written for the fragment: its fields are written directly into the user object
      // after settings.
      CurrentUserModelFragmentImpl_ResponseAdapter.CurrentUserModelFragment.toJson(writer, customScalarAdapters, value.currentUserModelFragment)
    }
  }

  object Settings : Adapter<UpdateUserDisplayNameMutation.Settings> {
    private val RESPONSE_NAMES: List<String> = listOf("preferredLanguageTag")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserDisplayNameMutation.Settings {
      // The local starts at null and stays null when preferredLanguageTag is absent.
      var _preferredLanguageTag: LanguageTag? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets a JSON null through as null before the LanguageTag adapter would be
          // asked to decode it.
          0 -> _preferredLanguageTag = LanguageTag_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateUserDisplayNameMutation.Settings(
        preferredLanguageTag = _preferredLanguageTag
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserDisplayNameMutation.Settings) {
      writer.name("preferredLanguageTag")
      // A null tag is written as an explicit JSON null rather than omitted.
      LanguageTag_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.preferredLanguageTag)
    }
  }
}

