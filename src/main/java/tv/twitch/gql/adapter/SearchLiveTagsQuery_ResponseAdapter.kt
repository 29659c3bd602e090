/*
 * Parses and writes the response of the live tag search. Data holds an optional list of tags, and
 * each tag keeps its "__typename" plus the fields read by the tag model fragment adapter.
 * SearchLiveTag reads each object twice: first for "__typename", then, after a rewind, through the
 * fragment adapter. This is why Data requests it with obj(true). Writing emits "__typename"
 * followed by the fragment's fields inside one object.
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
import tv.twitch.gql.SearchLiveTagsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragmentImpl_ResponseAdapter
object SearchLiveTagsQuery_ResponseAdapter {
  object Data : Adapter<SearchLiveTagsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("searchLiveTags")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchLiveTagsQuery.Data {
      var _searchLiveTags: List<SearchLiveTagsQuery.SearchLiveTag>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list may be null but its entries may not. Each entry is buffered so that
          // SearchLiveTag can rewind it.
          0 -> _searchLiveTags = SearchLiveTag.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchLiveTagsQuery.Data(
        searchLiveTags = _searchLiveTags
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchLiveTagsQuery.Data) {
      writer.name("searchLiveTags")
      SearchLiveTag.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.searchLiveTags)
    }
  }

  object SearchLiveTag : Adapter<SearchLiveTagsQuery.SearchLiveTag> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchLiveTagsQuery.SearchLiveTag {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Resets the buffered object so the fragment adapter sees every key, whether it came before
      // or after "__typename".
      reader.rewind()
      val _tagModelFragment = TagModelFragmentImpl_ResponseAdapter.TagModelFragment.fromJson(reader, customScalarAdapters)

      // A missing "__typename" throws NullPointerException.
      return SearchLiveTagsQuery.SearchLiveTag(
        __typename = __typename!!,
        tagModelFragment = _tagModelFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchLiveTagsQuery.SearchLiveTag) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adds its fields to the object the caller already opened, right after
      // "__typename".
      TagModelFragmentImpl_ResponseAdapter.TagModelFragment.toJson(writer, customScalarAdapters, value.tagModelFragment)
    }
  }
}

