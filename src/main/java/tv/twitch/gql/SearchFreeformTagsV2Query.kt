/*
 * Defines a GraphQL query that looks up freeform tag names matching a search string.
 * serializeVariables writes userQuery, and adapter() parses the reply into Data. In Data,
 * searchFreeformTags carries __typename plus the fields of the SearchFreeformTagsConnection inline
 * fragment, then edges whose nodes hold tagName. Equality, hashing and toString depend only on
 * userQuery, so two instances built with the same text compare equal.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.SearchFreeformTagsV2Query_ResponseAdapter
import tv.twitch.gql.adapter.SearchFreeformTagsV2Query_VariablesAdapter
import tv.twitch.gql.selections.SearchFreeformTagsV2QuerySelections

class SearchFreeformTagsV2Query(
  val userQuery: String,
) : Query<SearchFreeformTagsV2Query.Data> {
  override fun adapter(): Adapter<Data> = SearchFreeformTagsV2Query_ResponseAdapter.Data.obj()

  override fun id(): String = "051fc9d0d60f4d74ec47b76b8d42095f65d35f8d9ef694b7885ab67721ebab1e"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "SearchFreeformTagsV2Query"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Writes userQuery as the $userQuery variable, declared String! in OPERATION_DOCUMENT to match
    // the non-null property.
    SearchFreeformTagsV2Query_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
      ).selections(SearchFreeformTagsV2QuerySelections.__root).build()

  /**
   * Only userQuery is compared, so a new constructor property must be added here, in hashCode and
   * in toString together.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchFreeformTagsV2Query) return false
    if (userQuery != other.userQuery) return false
    return true
  }

  override fun hashCode(): Int = userQuery.hashCode()

  override fun toString(): String = "SearchFreeformTagsV2Query(userQuery=$userQuery)"

  /**
   * searchFreeformTags is nullable, so a missing or null field in the reply yields Data with null
   * rather than failing.
   */
  data class Data(
    val searchFreeformTags: SearchFreeformTags?,
  ) : Query.Data

  /**
   * The document selects edges only inside "... on SearchFreeformTagsConnection", so those fields
   * are grouped under onSearchFreeformTagsConnection, next to the __typename naming the concrete
   * type returned.
   */
  data class SearchFreeformTags(
    val __typename: String,
    val onSearchFreeformTagsConnection: OnSearchFreeformTagsConnection,
  )

  /**
   * A null edges list and an empty one are distinct cases for callers.
   */
  data class OnSearchFreeformTagsConnection(
    val edges: List<Edge>?,
  )

  data class Edge(
    val node: Node,
  )

  /**
   * tagName is the only field selected for each tag node.
   */
  data class Node(
    val tagName: String,
  )

  companion object {
    /**
     * The $userQuery variable is passed straight to searchFreeformTags. The inline fragment keeps
     * the edges selection valid for whatever type that field returns.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SearchFreeformTagsV2Query(\$userQuery: String!) { searchFreeformTags(userQuery: \$userQuery) { __typename ... on SearchFreeformTagsConnection { edges { node { tagName } } } } }"
  }
}
