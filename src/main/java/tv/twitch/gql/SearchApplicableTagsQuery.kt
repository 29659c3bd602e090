/*
 * Builds a GraphQL query that searches tags matching userQuery, returning at most limit results,
 * for the Apollo Kotlin runtime. The runtime reads the operation text and id from here, writes
 * both fields through the variables adapter, and parses the reply into Data with the response
 * adapter. Each result keeps its __typename beside the tag fields read through TagModelFragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SearchApplicableTagsQuery_ResponseAdapter
import tv.twitch.gql.adapter.SearchApplicableTagsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.selections.SearchApplicableTagsQuerySelections

class SearchApplicableTagsQuery(
  val userQuery: String,
  val limit: Int,
) : Query<SearchApplicableTagsQuery.Data> {
  override fun id(): String = "e648940a4f1318029a2cd520fbb546ae76f22423f2ebf5bed43441bac80bf492"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "SearchApplicableTagsQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchApplicableTagsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SearchApplicableTagsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  ).selections(SearchApplicableTagsQuerySelections.__root).build()

  /**
   * Equality depends only on userQuery and limit, so two separately built queries with the same
   * search compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchApplicableTagsQuery) return false

    if (userQuery != other.userQuery) return false
    if (limit != other.limit) return false

    return true
  }

  /**
   * Combines the two fields with the usual 31 multiplier. For example, userQuery "a" (hash 97)
   * with limit 10 gives 31*97+10 = 3017.
   */
  override fun hashCode(): Int {
    var result = userQuery.hashCode()
    result = 31 * result + limit
    return result
  }

  override fun toString(): String {
    return "SearchApplicableTagsQuery(userQuery=$userQuery, limit=$limit)"
  }

  /**
   * The list is nullable, so callers must handle a missing list apart from an empty one.
   */
  data class Data(
    val searchApplicableTags: List<SearchApplicableTag>?,
  ) : Query.Data

  data class SearchApplicableTag(
    val __typename: String,
    val tagModelFragment: TagModelFragment,
  )

  companion object {
    /**
     * Recomputed on each access. ${'$'} emits a literal dollar sign, so $userQuery and $limit
     * reach the server as GraphQL variables rather than being Kotlin templates. The fragment text
     * follows the query so the server can resolve ...TagModelFragment.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SearchApplicableTagsQuery(${'$'}userQuery: String!, ${'$'}limit: Int!) { searchApplicableTags(userQuery: ${'$'}userQuery, limit: ${'$'}limit) { __typename ...TagModelFragment } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }"
  }
}
