/*
 * Converts LeaderboardItemFragment and its nested User between Apollo JSON streams and data
 * classes. The fragment adapter reads rank and score itself and hands the user field to the User
 * adapter wrapped in obj() and nullable(), so a JSON null becomes a null user. Each fromJson
 * accepts keys in any order, gathers them in locals and builds the object only at the end; each
 * toJson writes fields in a fixed order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LeaderboardItemFragmentImpl_ResponseAdapter {
  object User : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardItemFragment.User> {
    /**
     * A name's position in this list is the branch number matched in fromJson, so reordering the
     * list means reordering the when branches too.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardItemFragment.User {
      var id: String? = null
      var displayName: String? = null
      // Keys may arrive in any order, and a repeated key overwrites the earlier value; any
      // selectName result other than 0 or 1 leaves the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either key never appeared, !! throws NullPointerException
      // rather than building a partial User.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardItemFragment.User(
        id = id!!,
        displayName = displayName!!
      )
    }

    /**
     * Emits only name/value pairs; the surrounding object braces come from the caller, as the
     * obj() wrapper supplies when this adapter serves the user field.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardItemFragment.User) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  object LeaderboardItemFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardItemFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("rank", "score", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardItemFragment {
      var rank: Int? = null
      var score: Int? = null
      var user: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardItemFragment.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rank = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> score = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj() handles the nested object's braces, and nullable() turns a JSON null into a null
          // user instead of failing.
          2 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"rank":3,"score":120,"user":null} gives rank 3, score 120 and user null, while
      // omitting score makes the !! throw.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardItemFragment(
        rank = rank!!,
        score = score!!,
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.LeaderboardItemFragment) {
      writer.name("rank")
      IntAdapter.toJson(writer, customScalarAdapters, value.rank)
      writer.name("score")
      IntAdapter.toJson(writer, customScalarAdapters, value.score)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }
}
