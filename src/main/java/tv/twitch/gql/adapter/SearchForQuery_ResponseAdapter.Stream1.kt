package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.SearchForQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object Stream1 : Adapter<SearchForQuery.Stream1> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
  )

  /**
   * Same pattern as the Stream adapter: read __typename, rewind, then let the fragment read the
   * object again.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Stream1 {
    var __typename: String? = null

    loop@ while (true) {
      // Only __typename is taken here; any other key stops the loop and is left for the fragment.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment reads its fields from the same object again
    reader.rewind()
    // The fragment sees the whole object from its start again, so it may read __typename as well.
    val streamModelWithoutChannelModelWithFreeformTagsFragment = StreamModelWithoutChannelModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment.fromJson(reader, customScalarAdapters)

    // A missing __typename throws through !!, even when the fragment itself parsed.
    return SearchForQuery.Stream1(
            __typename = __typename!!,
            streamModelWithoutChannelModelWithFreeformTagsFragment = streamModelWithoutChannelModelWithFreeformTagsFragment
    )
  }

  /**
   * The fragment adds its fields directly into this object, so no name is written before it.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Stream1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    StreamModelWithoutChannelModelWithFreeformTagsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelWithFreeformTagsFragment.toJson(writer, customScalarAdapters, value.streamModelWithoutChannelModelWithFreeformTagsFragment)
  }
}
