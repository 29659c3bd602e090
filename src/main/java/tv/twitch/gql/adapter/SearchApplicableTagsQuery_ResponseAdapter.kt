/*
 * Decodes and re-encodes the SearchApplicableTagsQuery response, which is a nullable list of tags.
 * Data reads each list element with a buffered object adapter. SearchApplicableTag reads each
 * element twice: once for __typename, then, after a rewind, as a TagModelFragment. Writing mirrors
 * this, emitting __typename and then the fragment's fields within one object.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchApplicableTagsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragmentImpl_ResponseAdapter
object SearchApplicableTagsQuery_ResponseAdapter {
  object Data : Adapter<SearchApplicableTagsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("searchApplicableTags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchApplicableTagsQuery.Data {
      var _searchApplicableTags: List<SearchApplicableTagsQuery.SearchApplicableTag>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null, but its elements may not, because nullable() wraps only the
          // list. obj(true) buffers each element so that its adapter can rewind.
          0 -> _searchApplicableTags = SearchApplicableTag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the key never appears, searchApplicableTags stays null.
      return SearchApplicableTagsQuery.Data(
        searchApplicableTags = _searchApplicableTags
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchApplicableTagsQuery.Data) {
      writer.name("searchApplicableTags")
      SearchApplicableTag.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.searchApplicableTags)
    }
  }

  object SearchApplicableTag : Adapter<SearchApplicableTagsQuery.SearchApplicableTag> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchApplicableTagsQuery.SearchApplicableTag {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The first pass captures only __typename; the fragment reads the rest.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding to the start of the buffered element lets the fragment adapter read fields the
      // first pass already went past.
      reader.rewind()
      val _tagModelFragment = TagModelFragmentImpl_ResponseAdapter.TagModelFragment.fromJson(reader, customScalarAdapters)

      // A tag without __typename throws NullPointerException.
      return SearchApplicableTagsQuery.SearchApplicableTag(
        __typename = __typename!!,
        tagModelFragment = _tagModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchApplicableTagsQuery.SearchApplicableTag) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object, right after __typename.
      TagModelFragmentImpl_ResponseAdapter.TagModelFragment.toJson(writer, customScalarAdapters, value.tagModelFragment)
    }
  }
}

