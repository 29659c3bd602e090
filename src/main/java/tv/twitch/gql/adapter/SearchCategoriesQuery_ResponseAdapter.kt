/*
 * Decodes and re-encodes the SearchCategoriesQuery response, a paged category search. Data holds a
 * nullable searchCategories, which holds an optional list of edges and a required pageInfo. Each
 * edge pairs a Cursor scalar with a Node that is read twice: first for __typename, then, after a
 * rewind, as a CclCategoryFragment. Edge asks for a buffered adapter for the node so that the
 * rewind works. Required fields are enforced with !! after each selectName loop.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.SearchCategoriesQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CclCategoryFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CclCategoryFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Cursor

object SearchCategoriesQuery_ResponseAdapter {
  object Data : Adapter<SearchCategoriesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("searchCategories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchCategoriesQuery.Data {
      var _searchCategories: SearchCategoriesQuery.SearchCategories? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // searchCategories may be null or absent, and either way it stays null.
          0 -> _searchCategories = SearchCategories.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchCategoriesQuery.Data(
        searchCategories = _searchCategories
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchCategoriesQuery.Data) {
      writer.name("searchCategories")
      SearchCategories.obj().nullable().toJson(writer, customScalarAdapters, value.searchCategories)
    }
  }

  object SearchCategories : Adapter<SearchCategoriesQuery.SearchCategories> {
    private val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchCategoriesQuery.SearchCategories {
      var _edges: List<SearchCategoriesQuery.Edge>? = null
      var _pageInfo: SearchCategoriesQuery.PageInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges may be null as a whole, but each element must be an edge object, because
          // nullable() wraps only the list.
          0 -> _edges = Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // pageInfo has no nullable() wrapper and is checked with !! below, so every decoded
          // search result carries one.
          1 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"edges": null, "pageInfo": {"hasNextPage": false}} decodes to edges = null
      // and hasNextPage = false. Dropping pageInfo instead throws NullPointerException.
      return SearchCategoriesQuery.SearchCategories(
        edges = _edges,
        pageInfo = _pageInfo!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchCategoriesQuery.SearchCategories) {
      writer.name("edges")
      Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      // pageInfo is always written as an object, never as null.
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Edge : Adapter<SearchCategoriesQuery.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("cursor", "node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchCategoriesQuery.Edge {
      var _cursor: String? = null
      var _node: SearchCategoriesQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // cursor is decoded by the adapter registered for the Cursor custom scalar, typed as
          // String, with no nullable wrapper.
          0 -> _cursor = customScalarAdapters.responseAdapterFor<String>(Cursor.type).fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node object so that Node.fromJson can rewind it.
          1 -> _node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An edge needs both a cursor and a node, and a missing one throws NullPointerException.
      return SearchCategoriesQuery.Edge(
        cursor = _cursor!!,
        node = _node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchCategoriesQuery.Edge) {
      writer.name("cursor")
      // cursor is written through the same Cursor scalar lookup that fromJson uses.
      customScalarAdapters.responseAdapterFor<String>(Cursor.type).toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<SearchCategoriesQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchCategoriesQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The first pass captures only __typename; the fragment's fields are left for after the
          // rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding the buffered node lets CclCategoryFragment's adapter read the object from its
      // start, including fields the first pass went past.
      reader.rewind()
      val _cclCategoryFragment = CclCategoryFragmentImpl_ResponseAdapter.CclCategoryFragment.fromJson(reader, customScalarAdapters)

      // __typename is required, so its absence throws NullPointerException after the fragment has
      // been read.
      return SearchCategoriesQuery.Node(
        __typename = __typename!!,
        cclCategoryFragment = _cclCategoryFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchCategoriesQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename inside the same JSON object.
      CclCategoryFragmentImpl_ResponseAdapter.CclCategoryFragment.toJson(writer, customScalarAdapters, value.cclCategoryFragment)
    }
  }

  object PageInfo : Adapter<SearchCategoriesQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchCategoriesQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // hasNextPage is a non-null Boolean, and a missing key ends in NullPointerException at
          // the !! below.
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SearchCategoriesQuery.PageInfo(
        hasNextPage = _hasNextPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchCategoriesQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }
}

