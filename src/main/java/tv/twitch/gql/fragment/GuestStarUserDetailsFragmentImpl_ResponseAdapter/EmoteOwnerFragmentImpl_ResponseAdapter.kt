/*
 * Converts one emote owner record between JSON and its Kotlin type, and expects the caller to have
 * opened the JSON object, since it never calls beginObject or endObject itself. fromJson collects
 * the four keys in whatever order they arrive and then builds the result: id, login and
 * displayName are required and profileImageURL may be null. toJson writes the same four names back
 * in a fixed order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmoteOwnerFragmentImpl_ResponseAdapter {

  /**
   * The index of each name in this list is the branch selectName returns, so reordering the list
   * changes which local each value lands in.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "login", "displayName", "profileImageURL")

  object EmoteOwnerFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteOwnerFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteOwnerFragment {
      var _id: String? = null
      var _login: String? = null
      var _displayName: String? = null
      var _profileImageURL: String? = null
      // Reading stops once selectName gives any result other than 0 to 3, and a key seen twice
      // keeps its last value.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null here, and a missing key also leaves the
          // image URL null.
          3 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A required key that was absent leaves its local null, so the !! throws here instead of
      // building a partial object.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteOwnerFragment(
        id = _id!!,
        login = _login!!,
        displayName = _displayName!!,
        profileImageURL = _profileImageURL
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteOwnerFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
    }
  }
}
