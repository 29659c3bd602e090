package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchForQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object Stream2 : Adapter<SearchForQuery.Stream2> {
  private val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "freeformTags"
  )

  /**
   * Reads __typename and freeformTags itself, then rewinds so the fragment can read the same
   * object from its start.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Stream2 {
    var __typename: String? = null
    var freeformTags: List<SearchForQuery.FreeformTag>? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // freeformTags may be absent or null; obj(true) marks each list element as a buffered
        // object.
        1 -> freeformTags = FreeformTag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment reads its fields from the same object again
    reader.rewind()
    // This fragment differs from the one in Stream and Stream1, which is why freeformTags is read
    // here directly.
    val streamModelWithoutChannelModelFragment = StreamModelWithoutChannelModelFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.fromJson(reader, customScalarAdapters)

    // Only __typename is required; freeformTags stays null when the key is absent.
    return SearchForQuery.Stream2(
            __typename = __typename!!,
            freeformTags = freeformTags,
            streamModelWithoutChannelModelFragment = streamModelWithoutChannelModelFragment
    )
  }

  /**
   * Writes __typename and freeformTags first, then the fragment's fields into the same object with
   * no name of its own.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Stream2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("freeformTags")
    FreeformTag.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.freeformTags)
    StreamModelWithoutChannelModelFragmentImpl_ResponseAdapter.StreamModelWithoutChannelModelFragment.toJson(writer, customScalarAdapters, value.streamModelWithoutChannelModelFragment)
  }
}
