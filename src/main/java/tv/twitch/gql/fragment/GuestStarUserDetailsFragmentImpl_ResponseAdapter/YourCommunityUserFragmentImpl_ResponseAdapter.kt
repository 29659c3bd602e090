/*
 * Converts one user fragment between JSON and its Kotlin model, together with a nested adapter for
 * the user's follower count. fromJson reads the keys of an object the caller has already opened
 * and maps each key to a slot through its position in RESPONSE_NAMES. It then builds the model
 * once the loop ends. toJson writes the same five keys back in a fixed order. The top-level
 * adapter hands the followers value to the Followers adapter, wrapped so that it opens and closes
 * the inner object and accepts a JSON null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object YourCommunityUserFragmentImpl_ResponseAdapter {
  object YourCommunityUserFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityUserFragment> {
    /**
     * The position of each name is what selectName returns and what the when branches test, so
     * reordering this list without renumbering the branches would put values into the wrong
     * fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("displayName", "login", "id", "profileImageURL", "followers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityUserFragment {
      var _displayName: String? = null
      var _login: String? = null
      var _id: String? = null
      var _profileImageURL: String? = null
      var _followers: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityUserFragment.Followers? = null

      // Trace for {"login":"a","displayName":"A","id":"1","followers":{"totalCount":5}}:
      // selectName yields 1, 0, 2, 4, which fills login, displayName, id and followers.
      // profileImageURL stays null. The next index falls outside 0..4, so the else branch breaks
      // out of the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _login = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() makes the Followers adapter read inside its own object, and nullable() turns a
          // JSON null into a null followers value instead of an error.
          4 -> _followers = Followers.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // displayName, login and id are forced with !!, so a response that lacks any of them throws
      // NullPointerException here rather than yielding a partial model.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityUserFragment(
        displayName = _displayName!!,
        login = _login!!,
        id = _id!!,
        profileImageURL = _profileImageURL,
        followers = _followers
      )
    }

    /**
     * Writes the keys in the same order as RESPONSE_NAMES and always emits profileImageURL and
     * followers, writing null when they are absent.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityUserFragment
    ) {
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("login")
      StringAdapter.toJson(writer, customScalarAdapters, value.login)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)
      writer.name("followers")
      Followers.obj().nullable().toJson(writer, customScalarAdapters, value.followers)
    }
  }

  /**
   * Reads and writes the nested followers object, whose only key is a nullable totalCount.
   */
  object Followers : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityUserFragment.Followers> {
    val RESPONSE_NAMES: List<String> = listOf("totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityUserFragment.Followers {
      var _totalCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null totalCount leaves the count null; the resulting Followers object is
          // still built.
          0 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityUserFragment.Followers(
        totalCount = _totalCount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityUserFragment.Followers
    ) {
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }
}
