/*
 * Converts the searchCategoryTags response between JSON and SearchCategoryTagsQuery.Data. Data
 * reads a nullable list whose elements go through SearchCategoryTag. That adapter takes __typename
 * itself, rewinds the reader, and lets the tag model fragment adapter parse the same object again.
 * Writing mirrors this, with the fragment's fields written into each element's own object.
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
import tv.twitch.gql.SearchCategoryTagsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragmentImpl_ResponseAdapter
object SearchCategoryTagsQuery_ResponseAdapter {
  object Data : Adapter<SearchCategoryTagsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("searchCategoryTags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchCategoryTagsQuery.Data {
      var _searchCategoryTags: List<SearchCategoryTagsQuery.SearchCategoryTag>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so SearchCategoryTag can rewind within it; only the
          // whole list may be null.
          0 -> _searchCategoryTags = SearchCategoryTag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchCategoryTagsQuery.Data(
        searchCategoryTags = _searchCategoryTags
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchCategoryTagsQuery.Data) {
      writer.name("searchCategoryTags")
      SearchCategoryTag.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.searchCategoryTags)
    }
  }

  object SearchCategoryTag : Adapter<SearchCategoryTagsQuery.SearchCategoryTag> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchCategoryTagsQuery.SearchCategoryTag {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding to the start of the buffered object lets the fragment adapter see every field,
      // including those this loop did not keep.
      reader.rewind()
      val _tagModelFragment = TagModelFragmentImpl_ResponseAdapter.TagModelFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws if the key never appeared, even though the fragment has already been
      // parsed by then.
      return SearchCategoryTagsQuery.SearchCategoryTag(
        __typename = __typename!!,
        tagModelFragment = _tagModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchCategoryTagsQuery.SearchCategoryTag) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields straight into the current object, so no name is written
      // before it.
      TagModelFragmentImpl_ResponseAdapter.TagModelFragment.toJson(writer, customScalarAdapters, value.tagModelFragment)
    }
  }
}

