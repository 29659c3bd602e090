/*
 * Builds a GraphQL query that looks up category tags matching userQuery, capped at limit results,
 * for the Apollo Kotlin runtime. Variables are written by the variables adapter, and the reply is
 * parsed into Data by the response adapter. Each returned item pairs its __typename with the tag
 * fields read through TagModelFragment.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SearchCategoryTagsQuery_ResponseAdapter
import tv.twitch.gql.adapter.SearchCategoryTagsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.selections.SearchCategoryTagsQuerySelections

class SearchCategoryTagsQuery(
  val userQuery: String,
  val limit: Int,
) : Query<SearchCategoryTagsQuery.Data> {
  override fun id(): String = "48fb633d2bcbd68b24f7e70d87fa1213da9ff7cbedc520da69a39589e5b5d2f9"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "SearchCategoryTagsQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchCategoryTagsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SearchCategoryTagsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  ).selections(SearchCategoryTagsQuerySelections.__root).build()

  /**
   * Two instances are equal when both userQuery and limit match, whichever objects hold them.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchCategoryTagsQuery) return false

    if (userQuery != other.userQuery) return false
    if (limit != other.limit) return false

    return true
  }

  /**
   * Uses the standard 31 multiplier. For example, userQuery "a" (hash 97) and limit 5 give 31*97+5
   * = 3012.
   */
  override fun hashCode(): Int {
    var result = userQuery.hashCode()
    result = 31 * result + limit
    return result
  }

  override fun toString(): String {
    return "SearchCategoryTagsQuery(userQuery=$userQuery, limit=$limit)"
  }

  /**
   * A null list means the field came back null, which callers must treat apart from an empty
   * result.
   */
  data class Data(
    val searchCategoryTags: List<SearchCategoryTag>?,
  ) : Query.Data

  data class SearchCategoryTag(
    val __typename: String,
    val tagModelFragment: TagModelFragment,
  )

  companion object {
    /**
     * Recomputed on each access. ${'$'} keeps the dollar signs literal so the variables stay
     * GraphQL syntax, and the TagModelFragment text is appended so its spread resolves.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SearchCategoryTagsQuery(${'$'}userQuery: String!, ${'$'}limit: Int!) { searchCategoryTags(userQuery: ${'$'}userQuery, limit: ${'$'}limit) { __typename ...TagModelFragment } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }"
  }
}
