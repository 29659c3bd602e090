/*
 * Maps a JSON object to AutohostChannelFragment and back. fromJson collects the four fields by
 * their index in RESPONSE_NAMES, in whatever order the keys arrive, and then builds the model.
 * toJson writes the same four names in list order and does not open an object of its own, so the
 * caller must.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AutohostChannelFragmentImpl_ResponseAdapter {
  object AutohostChannelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment> {
    /**
     * selectName yields the position in this list, so a key of "login" takes branch 1 and
     * "profileImageURL" takes branch 3.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "login", "displayName", "profileImageURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment {
      var id: String? = null
      var login: String? = null
      var displayName: String? = null
      var profileImageURL: String? = null
      // A later duplicate key replaces the earlier value, and any result outside 0..3 ends the
      // loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only this field accepts a JSON null, by reading it through NullableStringAdapter.
          3 -> profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, login and displayName throw NullPointerException through !! when they are absent,
      // while a missing profileImageURL simply stays null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment(
        id = id!!,
        login = login!!,
        displayName = displayName!!,
        profileImageURL = profileImageURL
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("profileImageURL")
      // When there is no image, a JSON null is written under the key rather than the key being
      // left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
    }
  }
}
