/*
 * Converts the stream model with freeform tags, and each tag, between Apollo JSON and the Kotlin
 * data classes. Each fromJson reads the fields in its RESPONSE_NAMES, rewinds, and lets another
 * fragment adapter read the same object again. StreamModelWithFreeformTagsFragment parses
 * freeformTags through an obj(true) list adapter, then passes the whole object to
 * StreamModelFragmentImpl_ResponseAdapter. That adapter in turn rewinds again for its own
 * fragment. Each toJson writes its own fields first, then lets the fragment adapter append its
 * fields to the same open object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object StreamModelWithFreeformTagsFragmentImpl_ResponseAdapter {
  /**
   * Parses one list element; it must get a rewindable reader, which obj(true) provides per
   * element.
   */
  object FreeformTag : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.FreeformTag> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads __typename, then parses the same tag object as FreeformTagFragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.FreeformTag {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns the reader to the start of the tag object so FreeformTagFragment can read every
      // field.
      reader.rewind()
      val freeformTagFragment = FreeformTagFragmentImpl_ResponseAdapter.FreeformTagFragment.fromJson(reader, customScalarAdapters)

      // Throws if the tag object lacked __typename.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.FreeformTag(
        __typename = __typename!!,
        freeformTagFragment = freeformTagFragment
      )
    }

    /**
     * Appends the fragment's fields after __typename inside the element object opened by the list
     * adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.FreeformTag) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      FreeformTagFragmentImpl_ResponseAdapter.FreeformTagFragment.toJson(writer, customScalarAdapters, value.freeformTagFragment)
    }
  }

  /**
   * Combines the tag list with a StreamModelFragment parsed from the same JSON object.
   */
  object StreamModelWithFreeformTagsFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "freeformTags"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment {
      var __typename: String? = null
      var freeformTags: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment.FreeformTag>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null gives null; an array gives one FreeformTag per element, with each element
          // buffered separately.
          1 -> freeformTags = FreeformTag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // After this rewind, StreamModelFragment reads __typename and streamBroadcaster from the
      // start and rewinds again for its own fragment.
      reader.rewind()
      val streamModelFragment = StreamModelFragmentImpl_ResponseAdapter.StreamModelFragment.fromJson(reader, customScalarAdapters)

      // __typename is required; freeformTags is null when the key is absent or null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment(
        __typename = __typename!!,
        freeformTags = freeformTags,
        streamModelFragment = streamModelFragment
      )
    }

    /**
     * Mirrors fromJson: __typename, then freeformTags, then the embedded stream model's fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("freeformTags")
      // Writes JSON null for a null list, otherwise an array with one object per tag.
      FreeformTag.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.freeformTags)
      StreamModelFragmentImpl_ResponseAdapter.StreamModelFragment.toJson(writer, customScalarAdapters, value.streamModelFragment)
    }
  }
}
