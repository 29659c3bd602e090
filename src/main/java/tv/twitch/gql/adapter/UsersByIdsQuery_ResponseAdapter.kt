/*
 * Parses and writes a list of users looked up by id. Each user's object is read twice: first for
 * __typename, then again from its start for the shared user-model fragment.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UsersByIdsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragmentImpl_ResponseAdapter
object UsersByIdsQuery_ResponseAdapter {
  object Data : Adapter<UsersByIdsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("users")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UsersByIdsQuery.Data {
      var _users: List<UsersByIdsQuery.User?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and its entries may be null. For example, [{...}, null] gives a
          // two-element list whose second entry is null. obj(true) buffers each user object so
          // that User can rewind over it.
          0 -> _users = User.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UsersByIdsQuery.Data(
        users = _users
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UsersByIdsQuery.Data) {
      writer.name("users")
      User.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.users)
    }
  }

  object User : Adapter<UsersByIdsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UsersByIdsQuery.User {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads from the same object, so the reader starts over from its beginning.
      // This works only because Data buffered the object.
      reader.rewind()
      val _userModelFragment = UserModelFragmentImpl_ResponseAdapter.UserModelFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename throws here, after the fragment has already been parsed.
      return UsersByIdsQuery.User(
        __typename = __typename!!,
        userModelFragment = _userModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UsersByIdsQuery.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object after __typename, with no
      // nested name.
      UserModelFragmentImpl_ResponseAdapter.UserModelFragment.toJson(writer, customScalarAdapters, value.userModelFragment)
    }
  }
}

