/*
 * Converts a YourCommunityGameFragment to and from JSON field by field, reading the four keys in
 * any order and writing them in a fixed order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object YourCommunityGameFragmentImpl_ResponseAdapter {
  public object YourCommunityGameFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityGameFragment> {
    /**
     * The index of each entry is what selectName returns, so this order must match the branches of
     * the when in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "id",
      "boxArtURL",
      "viewersCount",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityGameFragment {
      var _name: String? = null
      var _id: String? = null
      var _boxArtURL: String? = null
      var _viewersCount: Int? = null
      while (true) {
        // Keys may arrive in any order; for {"id":"7","name":"X"} the branches run 1 then 0, and
        // any result outside 0..3 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _boxArtURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _viewersCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing name or id makes the !! throw, while an absent boxArtURL or viewersCount simply
      // stays null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityGameFragment(
        name = _name!!,
        id = _id!!,
        boxArtURL = _boxArtURL,
        viewersCount = _viewersCount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.YourCommunityGameFragment,
    ) {
      // Only the name/value pairs are written here; opening and closing the enclosing object is
      // left to the caller.
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("boxArtURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtURL)
      writer.name("viewersCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.viewersCount)
    }
  }
}
