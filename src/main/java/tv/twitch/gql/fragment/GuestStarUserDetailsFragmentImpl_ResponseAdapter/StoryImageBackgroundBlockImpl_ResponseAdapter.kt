/*
 * Reads and writes the StoryImageBackgroundBlock model as a JSON object with one required assetURL
 * string. The read loop keeps the last assetURL it sees and stops at the end of the object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryImageBackgroundBlockImpl_ResponseAdapter {
  object StoryImageBackgroundBlock : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryImageBackgroundBlock> {
    val RESPONSE_NAMES: List<String> = listOf("assetURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryImageBackgroundBlock {
      var _assetURL: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _assetURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // With no assetURL key the holder stays null and !! throws NullPointerException, so an empty
      // object {} cannot be read.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryImageBackgroundBlock(
        assetURL = _assetURL!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryImageBackgroundBlock
    ) {
      writer.name("assetURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.assetURL)
    }
  }
}
