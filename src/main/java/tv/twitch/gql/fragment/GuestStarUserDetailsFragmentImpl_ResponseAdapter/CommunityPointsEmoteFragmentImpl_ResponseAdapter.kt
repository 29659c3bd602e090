/*
 * Converts a community points emote between JSON and CommunityPointsEmoteFragment by reading and
 * writing its id and token fields as strings. Neither method begins or ends the JSON object, so
 * the caller handles the object boundaries.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CommunityPointsEmoteFragmentImpl_ResponseAdapter {
  public object CommunityPointsEmoteFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragment> {
    /**
     * The positions in this list are the indexes that selectName returns, so they must stay in
     * step with the when branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "token"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragment {
      // Both fields start as null so that a missing key shows up after the loop. If a key appears
      // twice, the later value wins.
      var id: String? = null
      var token: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)){
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If id or token never appeared, the !! check throws a NullPointerException. For example, a
      // response with only "id" fails here instead of producing an emote.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragment(
        id = id!!,
        token = token!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }
}
