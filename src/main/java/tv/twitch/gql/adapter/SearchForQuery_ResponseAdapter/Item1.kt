package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.SearchForQuery
import tv.twitch.gql.fragment.`VodModelFragmentImpl_ResponseAdapter$VodModelFragment`

/**
 * A video item is its __typename plus the vod model fragment parsed from the same JSON object.
 */
object `SearchForQuery_ResponseAdapter$Item1`: Adapter<SearchForQuery.Item1> {
  private val RESPONSE_NAMES = listOf<String>("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchForQuery.Item1 {
    var __typename: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val vodModelFragment = `VodModelFragmentImpl_ResponseAdapter$VodModelFragment`.fromJson(reader, customScalarAdapters)

    // A response without __typename fails here with NullPointerException.
    return SearchForQuery.Item1(
      __typename!!,
      vodModelFragment
    )
  }

  /**
   * The vod fragment writes its fields right after __typename within the same object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchForQuery.Item1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    `VodModelFragmentImpl_ResponseAdapter$VodModelFragment`.toJson(writer, customScalarAdapters, value.vodModelFragment)
  }
}
