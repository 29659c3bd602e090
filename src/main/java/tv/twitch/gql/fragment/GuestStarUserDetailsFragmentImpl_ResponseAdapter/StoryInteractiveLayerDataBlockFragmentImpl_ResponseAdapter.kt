/*
 * Converts a story interactive layer data block between JSON and its data class. fromJson reads
 * only __typename, then for each of three type conditions that matches, rewinds the reader and
 * lets that fragment's own adapter parse the same object again from the start. toJson writes
 * __typename and then lets each non-null fragment's adapter append its fields to the same JSON
 * object. Parsing therefore needs a reader that can rewind to the object's start, and writing
 * needs an object the caller has already opened.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object StoryInteractiveLayerDataBlockFragmentImpl_ResponseAdapter {
  object StoryInteractiveLayerDataBlockFragment :
      Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryInteractiveLayerDataBlockFragment> {
    /**
     * Only __typename is listed, so the loop reads just that key; the other fields are left for
     * the fragment adapters to read after a rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryInteractiveLayerDataBlockFragment {
      var __typename: String? = null
      var storyTextBlockFragment: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryTextBlockFragment? = null
      var storyStickerBlockFragment: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryStickerBlockFragment? = null
      var storyMentionStickerBlockFragment: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryMentionStickerBlockFragment? =
          null
      // Any selectName result other than index 0 ends the loop, so reading stops once __typename
      // has been taken or no listed key remains.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without __typename makes check throw IllegalStateException, because the type
      // conditions below cannot be evaluated without it.
      check(__typename != null) {
        "__typename was not found"
      }
      // The three conditions are separate ifs, not else-ifs, and each is tested in turn. For
      // example, __typename "StoryStickerBlock" matches only the second named type, so only
      // storyStickerBlockFragment is set. A type matching none of them leaves all three fragments
      // null.
      if (possibleTypes("StoryTextBlock").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        // The loop above has already consumed keys of this object, so rewind returns to its start
        // and the fragment adapter can see every field.
        reader.rewind()
        storyTextBlockFragment = StoryTextBlockFragmentImpl_ResponseAdapter.StoryTextBlockFragment.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("StoryStickerBlock").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        storyStickerBlockFragment = StoryStickerBlockFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("StoryMentionStickerBlock").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        storyMentionStickerBlockFragment =
            StoryMentionStickerBlockFragmentImpl_ResponseAdapter.StoryMentionStickerBlockFragment.fromJson(reader, customScalarAdapters)
      }

      // The fragments not matched above are still null here and are passed on as null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryInteractiveLayerDataBlockFragment(__typename =
          __typename, storyTextBlockFragment = storyTextBlockFragment, storyStickerBlockFragment =
          storyStickerBlockFragment, storyMentionStickerBlockFragment =
          storyMentionStickerBlockFragment)
    }

    /**
     * Nothing here begins or ends the JSON object, so the fragment adapters' fields land in the
     * same object as __typename.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StoryInteractiveLayerDataBlockFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Null fragments are skipped, so only the fields of fragments that were set appear in the
      // output.
      if (value.storyTextBlockFragment != null) {
        StoryTextBlockFragmentImpl_ResponseAdapter.StoryTextBlockFragment.toJson(writer,
            customScalarAdapters, value.storyTextBlockFragment)
      }

      if (value.storyStickerBlockFragment != null) {
        StoryStickerBlockFragmentImpl_ResponseAdapter.StoryStickerBlockFragment.toJson(writer,
            customScalarAdapters, value.storyStickerBlockFragment)
      }

      if (value.storyMentionStickerBlockFragment != null) {
        StoryMentionStickerBlockFragmentImpl_ResponseAdapter.StoryMentionStickerBlockFragment.toJson(writer,
            customScalarAdapters, value.storyMentionStickerBlockFragment)
      }
    }
  }
}
