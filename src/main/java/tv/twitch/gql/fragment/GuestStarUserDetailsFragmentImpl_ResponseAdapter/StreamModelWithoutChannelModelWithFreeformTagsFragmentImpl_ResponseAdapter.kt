/*
 * Converts the freeform-tag stream fragment between JSON and its data classes. The outer adapter
 * reads its own two fields, rewinds the reader and hands the same object to the embedded stream
 * fragment adapter. Each tag element goes through the FreeformTag adapter, which does the same
 * with the tag fragment. Writing follows the same order: the direct fields go first, then the
 * nested fragment adapter adds its fields to the same open object.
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

public object StreamModelWithoutChannelModelWithFreeformTagsFragmentImpl_ResponseAdapter {
  public object StreamModelWithoutChannelModelWithFreeformTagsFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment {
      // Stays null if the key never appears, which makes the !! below throw.
      var __typename: String? = null
      var freeformTags: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment.FreeformTag>? = null

      while (true) {
        // The index into RESPONSE_NAMES picks the field, and any other result ends the loop. For
        // {"__typename":"Stream","freeformTags":null} it yields 0, then 1, then leaves.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element so that FreeformTag.fromJson can rewind within it;
          // list() reads a JSON array and nullable() accepts null.
          1 -> freeformTags =
              FreeformTag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment's fields are read from the same object again
      reader.rewind()
      // Must follow the rewind so this adapter starts from the object's first field rather than
      // where the loop stopped.
      val streamModelWithoutChannelModelFragment =
          StreamModelWithoutChannelModelFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.fromJson(reader, customScalarAdapters)

      // Throws if __typename was missing; freeformTags passes through as read, possibly null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment(
        __typename = __typename!!,
        freeformTags = freeformTags,
        streamModelWithoutChannelModelFragment = streamModelWithoutChannelModelFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment,
    ) {
      // No beginObject or endObject is called here: the caller must have opened the object, and
      // the fragment adapter below writes into it too.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("freeformTags")
      // Writes JSON null when the list is null, otherwise an array of tag objects.
      FreeformTag.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.freeformTags)
      StreamModelWithoutChannelModelFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.toJson(writer, customScalarAdapters, value.streamModelWithoutChannelModelFragment)
    }

    /**
     * Positions 0 and 1 must match the when branches in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "freeformTags")
  }

  public object FreeformTag : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment.FreeformTag> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment.FreeformTag {
      var __typename: String? = null

      while (true) {
        // Only __typename is taken here; the loop stops at the first other result, and the tag
        // fragment rereads the object after the rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment's fields are read from the same object again
      reader.rewind()
      val freeformTagFragment = FreeformTagFragmentImpl_ResponseAdapter.FreeformTagFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment.FreeformTag(
        __typename = __typename!!,
        freeformTagFragment = freeformTagFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment.FreeformTag,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Adds the tag fragment's fields to the same object after __typename, so the caller opens
      // and closes it.
      FreeformTagFragmentImpl_ResponseAdapter.FreeformTagFragment.toJson(writer, customScalarAdapters, value.freeformTagFragment)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
