/*
 * Converts between JSON and the StoryTwitchImageBackgroundBlock model, which has two string
 * fields. fromJson collects assetkey and assetURL in whatever order they arrive and then builds
 * the model. toJson writes both fields back in a fixed order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StoryTwitchImageBackgroundBlockImpl_ResponseAdapter {
  object StoryTwitchImageBackgroundBlock :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTwitchImageBackgroundBlock> {
    /**
     * Reads keys until selectName returns something other than 0 or 1. A repeated key overwrites
     * the earlier value. No beginObject call is made here, so the reader must already be
     * positioned inside the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTwitchImageBackgroundBlock {
      var _assetkey: String? = null
      var _assetURL: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _assetkey = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _assetURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. If either key never appeared, its variable is still null, and
      // the !! throws a NullPointerException instead of building a partial model.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTwitchImageBackgroundBlock(
        assetkey = _assetkey!!,
        assetURL = _assetURL!!
      )
    }

    /**
     * Writes only names and values, with no beginObject or endObject, so the caller must already
     * have opened the enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTwitchImageBackgroundBlock
    ) {
      writer.name("assetkey")
      StringAdapter.toJson(writer, customScalarAdapters, value.assetkey)

      writer.name("assetURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.assetURL)
    }

    /**
     * Each name's index here is the branch number that selectName returns in fromJson. Reordering
     * this list means swapping the when branches to match.
     */
    private val RESPONSE_NAMES: List<String> = listOf("assetkey", "assetURL")
  }
}
