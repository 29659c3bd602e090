/*
 * Describes a GraphQL query that searches tags by the user's text, optionally within one category,
 * and returns up to limit results. Variables are written by serializeVariables, and adapter()
 * parses each result into SearchLiveTag, whose fragment part carries the fields selected by
 * TagModelFragment: id, names, automation and language flags, description and scope.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.SearchLiveTagsQuery_ResponseAdapter
import tv.twitch.gql.adapter.SearchLiveTagsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TagModelFragment
import tv.twitch.gql.selections.SearchLiveTagsQuerySelections

/**
 * userQuery and limit have no defaults and match the non-null String! and Int! variables;
 * categoryID also has no default, so callers pass Optional.Absent to search without a category.
 */
data class SearchLiveTagsQuery(
  val userQuery: String,
  val categoryID: Optional<String?>,
  val limit: Int,
) : Query<SearchLiveTagsQuery.Data> {
  data class Data(
    val searchLiveTags: List<SearchLiveTag>?,
  ) : Query.Data

  data class SearchLiveTag(
    val __typename: String,
    val tagModelFragment: TagModelFragment,
  )

  override fun adapter(): Adapter<Data> = SearchLiveTagsQuery_ResponseAdapter.Data.obj()

  override fun id(): String =
      "89b04b2f1f5061c46b77947247a3a2065f2f73e4a54e6f9c930083c2f579cc1d"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "SearchLiveTagsQuery"

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
      ).
      selections(SearchLiveTagsQuerySelections.__root).
      build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchLiveTagsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query SearchLiveTagsQuery(\$userQuery: String!, \$categoryID: ID, \$limit: Int!) { searchLiveTags(userQuery: \$userQuery, categoryID: \$categoryID, limit: \$limit) { __typename ...TagModelFragment } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }"
  }
}
