/*
 * Reads and writes the JSON response of LoggedInUserQuery: Data holds an optional currentUser
 * object, and CurrentUser combines its __typename with two fragments parsed from that same JSON
 * object. CurrentUser.fromJson reads __typename first, then rewinds twice so that
 * CurrentUserModelFragment and UserAccountModelFragment each parse the whole object in turn. This
 * depends on the buffered obj(true) wrapper that Data uses. On write, the typename and both
 * fragments' fields go into one object in that same order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.LoggedInUserQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CurrentUserModelFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAccountModelFragmentImpl_ResponseAdapter
object LoggedInUserQuery_ResponseAdapter {
  object Data : Adapter<LoggedInUserQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "currentUser"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        LoggedInUserQuery.Data {
      var _currentUser: LoggedInUserQuery.CurrentUser? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The currentUser object is buffered before CurrentUser.fromJson runs so that its
          // rewind() calls have a start to return to; a missing key or JSON null gives Data(null).
          0 -> _currentUser =
              LoggedInUserQuery_ResponseAdapter.CurrentUser.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return LoggedInUserQuery.Data(
        _currentUser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoggedInUserQuery.Data,
    ) {
      writer.name("currentUser")
      LoggedInUserQuery_ResponseAdapter.CurrentUser.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  object CurrentUser : Adapter<LoggedInUserQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
        LoggedInUserQuery.CurrentUser {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The first rewind lets the CurrentUserModelFragment adapter start at the beginning of the
      // object, even though the name loop has already read to its end.
      reader.rewind()
      val currentUserModelFragment = CurrentUserModelFragmentImpl_ResponseAdapter.CurrentUserModelFragment.fromJson(reader, customScalarAdapters)
      // A second rewind is needed because the first fragment adapter has moved the reader past the
      // fields again; without it UserAccountModelFragment would start after the last field.
      reader.rewind()
      val userAccountModelFragment = UserAccountModelFragmentImpl_ResponseAdapter.UserAccountModelFragment.fromJson(reader, customScalarAdapters)
      // A currentUser object with no __typename key makes the !! throw NullPointerException; both
      // fragment results are stored as the adapters returned them.
      return LoggedInUserQuery.CurrentUser(
        __typename = __typename!!,
        currentUserModelFragment = currentUserModelFragment,
        userAccountModelFragment = userAccountModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LoggedInUserQuery.CurrentUser,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Both fragments write their fields into the same object after __typename, mirroring the
      // order in which fromJson parses them.
      CurrentUserModelFragmentImpl_ResponseAdapter.CurrentUserModelFragment.toJson(writer, customScalarAdapters, value.currentUserModelFragment)
      UserAccountModelFragmentImpl_ResponseAdapter.UserAccountModelFragment.toJson(writer, customScalarAdapters, value.userAccountModelFragment)
    }
  }
}
