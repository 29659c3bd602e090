/*
 * Builds a paged GraphQL search for game categories matching a text query, for the Apollo Kotlin
 * runtime. The operation text fixes each page at 25 results. Callers page forward by passing an
 * edge's cursor back in as cursor while pageInfo.hasNextPage is true. The variables adapter writes
 * query and cursor, and the response adapter turns the reply into Data, whose nodes carry category
 * fields through CclCategoryFragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SearchCategoriesQuery_ResponseAdapter
import tv.twitch.gql.adapter.SearchCategoriesQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CclCategoryFragment
import tv.twitch.gql.selections.SearchCategoriesQuerySelections

class SearchCategoriesQuery(
  val query: String,
  val cursor: Optional<String?>,
) : Query<SearchCategoriesQuery.Data> {
  override fun id(): String = "179ccb4f604677b4628afe7d97570ce28073680c23c6538bc46cc9d64554c46a"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * This returns the operation name used in OPERATION_DOCUMENT, which differs from the Kotlin
   * class name.
   */
  override fun name(): String = "SearchCategories"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchCategoriesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SearchCategoriesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  ).selections(SearchCategoriesQuerySelections.__root).build()

  /**
   * Compares query and cursor. The cursor is compared as an Optional wrapper, so it matters
   * whether the wrapper is absent or present as well as what it holds.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchCategoriesQuery) return false

    if (query != other.query) return false
    if (cursor != other.cursor) return false

    return true
  }

  override fun hashCode(): Int {
    var result = query.hashCode()
    result = 31 * result + cursor.hashCode()
    return result
  }

  override fun toString(): String {
    return "SearchCategoriesQuery(query=$query, cursor=$cursor)"
  }

  data class Data(
    val searchCategories: SearchCategories?,
  ) : Query.Data

  /**
   * edges may be null while pageInfo is always present, so hasNextPage can be read even when no
   * edges come back.
   */
  data class SearchCategories(
    val edges: List<Edge>?,
    val pageInfo: PageInfo,
  )

  /**
   * This cursor marks this edge's position. Passing it as the next query's cursor fetches the
   * results after it.
   */
  data class Edge(
    val cursor: String,
    val node: Node,
  )

  data class Node(
    val __typename: String,
    val cclCategoryFragment: CclCategoryFragment,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
  )

  companion object {
    /**
     * Recomputed on each access, with ${'$'} producing literal dollar signs for the GraphQL
     * variables. CclCategoryFragment spreads GameModelFragment, which spreads TagModelFragment, so
     * all three fragment texts must appear. Page size, image dimensions and the tag limit of 5 are
     * fixed in this string rather than taken from variables.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SearchCategories(${'$'}query: String!, ${'$'}cursor: Cursor) { searchCategories(query: ${'$'}query, first: 25, after: ${'$'}cursor) { edges { cursor node { __typename ...CclCategoryFragment } } pageInfo { hasNextPage } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment CclCategoryFragment on Game { __typename ...GameModelFragment isMature isRestrictedForCurrentUserAndRegion }"
  }
}
