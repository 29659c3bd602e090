package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.TagQuery
import tv.twitch.gql.fragment.`TagModelFragmentImpl_ResponseAdapter$TagModelFragment`

/**
 * @see TagQuery.ContentTag
 */
object `TagQuery_ResponseAdapter$ContentTag` : Adapter<TagQuery.ContentTag> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagQuery.ContentTag {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The reader must be buffered by the caller for rewind to work; the Data adapter's _obj(...,
    // true) does this before the fragment re-reads the whole object.
    reader.rewind()
    val tagModelFragment =
        `TagModelFragmentImpl_ResponseAdapter$TagModelFragment`.fromJson(reader, customScalarAdapters)
    return TagQuery.ContentTag(
      __typename = __typename!!,
      tagModelFragment = tagModelFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: TagQuery.ContentTag) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields go into the same JSON object, right after __typename.
    `TagModelFragmentImpl_ResponseAdapter$TagModelFragment`.toJson(writer, customScalarAdapters,
        value.tagModelFragment)
  }
}
