/*
 * Reads and writes the JSON for a current-user model. The top adapter reads __typename and
 * accountHealth in one pass, then rewinds and hands the same JSON object to
 * UserModelFragmentImpl_ResponseAdapter, so the user-model fields end up in a nested
 * userModelFragment value. AccountHealth parses the nested object that holds isVerifiedEmail. On
 * output, toJson writes everything flat into one object, with the user-model fields placed between
 * __typename and accountHealth.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CurrentUserModelFragmentImpl_ResponseAdapter {
  object CurrentUserModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment> {
    /**
     * Each name's position is the index selectName returns, so "__typename" goes to branch 0 and
     * "accountHealth" to branch 1. Reordering this list without reordering the branches would swap
     * where the values land.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "accountHealth")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment {
      var ___typename: String? = null
      var _accountHealth: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment.AccountHealth? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets accountHealth be JSON null, which leaves _accountHealth null. If the
          // key never appears, it also stays null.
          1 -> _accountHealth = AccountHealth.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename fails here with IllegalStateException, before any rewind, so the
      // user-model adapter never runs without it.
      check(___typename != null) { "__typename was not found" }

      // Goes back to the start of this object so the user-model adapter reads every field again,
      // including ones the loop above passed over. This needs a reader that can rewind, so callers
      // must supply one.
      reader.rewind()
      val _userModelFragment = UserModelFragmentImpl_ResponseAdapter.UserModelFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment(
        __typename = ___typename!!,
        userModelFragment = _userModelFragment,
        accountHealth = _accountHealth
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Called without writer.name, so the user-model fields are written into the same object
      // rather than under a key of their own.
      UserModelFragmentImpl_ResponseAdapter.UserModelFragment.toJson(writer, customScalarAdapters, value.userModelFragment)
      writer.name("accountHealth")
      AccountHealth.obj().nullable().toJson(writer, customScalarAdapters, value.accountHealth)
    }
  }

  object AccountHealth : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment.AccountHealth> {
    val RESPONSE_NAMES: List<String> = listOf("isVerifiedEmail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment.AccountHealth {
      var _isVerifiedEmail: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isVerifiedEmail = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // isVerifiedEmail is required. An accountHealth object without it throws
      // NullPointerException here, even though accountHealth itself may be null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment.AccountHealth(
        isVerifiedEmail = _isVerifiedEmail!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragment.AccountHealth
    ) {
      writer.name("isVerifiedEmail")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isVerifiedEmail)
    }
  }
}
