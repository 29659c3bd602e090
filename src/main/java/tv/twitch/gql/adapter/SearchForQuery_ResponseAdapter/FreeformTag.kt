package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.SearchForQuery
import tv.twitch.gql.fragment.`FreeformTagFragmentImpl_ResponseAdapter$FreeformTagFragment`

/**
 * Reads __typename first, then hands the same JSON object to the freeform tag fragment adapter.
 */
object `SearchForQuery_ResponseAdapter$FreeformTag`: Adapter<SearchForQuery.FreeformTag> {
  private val RESPONSE_NAMES = listOf<String>("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.FreeformTag {
    var __typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    // The fragment adapter reads the object again from its start, so both parsers see all fields.
    val freeformTagFragment = `FreeformTagFragmentImpl_ResponseAdapter$FreeformTagFragment`.fromJson(reader, customScalarAdapters)

    // A missing __typename throws here; the fragment value is built regardless.
    return SearchForQuery.FreeformTag(
      __typename!!,
      freeformTagFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.FreeformTag) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its own fields right after __typename into the same object, so no
    // wrapping object is opened.
    `FreeformTagFragmentImpl_ResponseAdapter$FreeformTagFragment`.toJson(writer, customScalarAdapters, value.freeformTagFragment)
  }
}
