/*
 * Converts a community points image between JSON and CommunityPointsImageFragment, carrying three
 * URL strings: url, url2x and url4x. fromJson collects the fields in whatever order they arrive
 * and builds the object once the loop ends. toJson writes the fields back in a fixed order.
 * Neither method begins or ends the JSON object, so the caller must do that around each call.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object CommunityPointsImageFragmentImpl_ResponseAdapter {
  public object CommunityPointsImageFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragment> {
    /**
     * Order matters here: indexes 0, 1 and 2 map to url, url2x and url4x in the when branches
     * below.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "url",
      "url2x",
      "url4x"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragment {
      var url: String? = null
      var url2x: String? = null
      var url4x: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)){
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url2x = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url4x = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every URL is required. If url4x is absent, for example, url4x!! throws a
      // NullPointerException instead of returning a partial image.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragment(
        url = url!!,
        url2x = url2x!!,
        url4x = url4x!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragment,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)

      writer.name("url2x")
      StringAdapter.toJson(writer, customScalarAdapters, value.url2x)

      writer.name("url4x")
      StringAdapter.toJson(writer, customScalarAdapters, value.url4x)
    }
  }
}
