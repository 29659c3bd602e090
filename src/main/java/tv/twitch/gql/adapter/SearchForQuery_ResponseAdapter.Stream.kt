package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.SearchForQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object Stream : Adapter<SearchForQuery.Stream> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
  )

  /**
   * Reads __typename first, then hands the same object to the fragment adapter, so the reader must
   * be able to rewind.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Stream {
    var __typename: String? = null

    loop@ while (true) {
      // Fields other than __typename are left for the fragment to read after the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment reads its fields from the same object again
    reader.rewind()
    // Without the rewind above, the fragment adapter would start past fields this loop already
    // consumed.
    val streamModelWithoutChannelModelWithFreeformTagsFragment = StreamModelWithoutChannelModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

    // __typename is mandatory; a response without it throws through !!.
    return SearchForQuery.Stream(
            __typename = __typename!!,
            streamModelWithoutChannelModelWithFreeformTagsFragment = streamModelWithoutChannelModelWithFreeformTagsFragment
    )
  }

  /**
   * The fragment writes its own fields into the same object after __typename, not under a nested
   * name.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Stream) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    StreamModelWithoutChannelModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithoutChannelModelWithFreeformTagsFragment)
  }
}
