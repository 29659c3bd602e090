/*
 * Converts the UserbyLoginQuery response between JSON and its Data and User models. Data.fromJson
 * reads the single "user" key through User, wrapped as buffered and nullable. User reads
 * "__typename", rewinds, and hands the same object to the user-model fragment adapter, so both the
 * typename and the fragment come from one JSON object. toJson walks the same path in reverse and
 * writes the fragment's fields into the user object right after "__typename".
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserbyLoginQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserModelFragmentImpl_ResponseAdapter
object UserbyLoginQuery_ResponseAdapter {
object Data : Adapter<UserbyLoginQuery.Data> {
  private val RESPONSE_NAMES = listOf(
        "user"
      )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserbyLoginQuery.Data {
    var _user: UserbyLoginQuery.User? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the user object so that User.fromJson can rewind it and read it twice;
        // nullable() lets a JSON null become a null user instead of an error.
        0 -> _user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserbyLoginQuery.Data(
        user = _user
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserbyLoginQuery.Data) {
    writer.name("user")
    User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
  }
}

object User : Adapter<UserbyLoginQuery.User> {
  private val RESPONSE_NAMES = listOf(
        "__typename"
      )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserbyLoginQuery.User {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment is read from the same object, so start over from its beginning.
    reader.rewind()
    val userModelFragment = UserModelFragmentImpl_ResponseAdapter.UserModelFragment.fromJson(reader, customScalarAdapters)
    return UserbyLoginQuery.User(
        __typename = __typename!!,
        userModelFragment = userModelFragment
      )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserbyLoginQuery.User) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No name is written before this call, so the fragment's fields land in the same JSON object
    // as __typename rather than under a key of their own.
    UserModelFragmentImpl_ResponseAdapter.UserModelFragment.toJson(writer, customScalarAdapters, value.userModelFragment)
  }
}
}
