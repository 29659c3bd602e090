/*
 * Maps a JSON object to CclCategoryFragment and back, where part of the model comes from a second
 * pass over the same object. fromJson reads __typename, isMature and
 * isRestrictedForCurrentUserAndRegion by index. It then rewinds and hands the reader to
 * GameModelFragmentImpl_ResponseAdapter, which builds gameModelFragment from the same fields.
 * toJson writes the three named fields followed by the fragment's own fields in one flat object,
 * without opening that object itself.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CclCategoryFragmentImpl_ResponseAdapter {
  object CclCategoryFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CclCategoryFragment> {
    /**
     * The position in this list is what selectName returns: __typename is 0, isMature is 1 and
     * isRestrictedForCurrentUserAndRegion is 2.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "isMature",
        "isRestrictedForCurrentUserAndRegion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CclCategoryFragment {
      var __typename: String? = null
      var isMature: Boolean? = null
      var isRestrictedForCurrentUserAndRegion: Boolean? = null
      // Keys that belong only to the game fragment fall outside 0..2, and so do not fill any
      // variable here. A repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> isMature = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> isRestrictedForCurrentUserAndRegion = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind lets the game fragment adapter read the same object from its first key. This
      // relies on the caller supplying a reader that can go back.
      reader.rewind()
      val gameModelFragment =
          GameModelFragmentImpl_ResponseAdapter.GameModelFragment.fromJson(reader, customScalarAdapters)
      // The three !! checks throw NullPointerException when their key was absent, but only after
      // gameModelFragment has already been read.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CclCategoryFragment(
        __typename = __typename!!,
        isMature = isMature!!,
        isRestrictedForCurrentUserAndRegion = isRestrictedForCurrentUserAndRegion!!,
        gameModelFragment = gameModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CclCategoryFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("isMature")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isMature)
      writer.name("isRestrictedForCurrentUserAndRegion")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.isRestrictedForCurrentUserAndRegion)
      // The fragment's fields are written into the same object right after the three named fields,
      // with no nested object of their own.
      GameModelFragmentImpl_ResponseAdapter.GameModelFragment.toJson(writer, customScalarAdapters,
          value.gameModelFragment)
    }
  }
}
