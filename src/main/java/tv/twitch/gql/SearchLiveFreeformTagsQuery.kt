/*
 * Describes a GraphQL query that asks, across all categories, for at most one live stream matching
 * the given freeform tags, with subscriber-only live streams included. Variables go out through
 * serializeVariables, and adapter() parses the reply into Data, Streams, OnStreamConnection, Edge
 * and Node, whose nesting follows the selection set in OPERATION_DOCUMENT.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.SearchLiveFreeformTagsQuery_ResponseAdapter
import tv.twitch.gql.adapter.SearchLiveFreeformTagsQuery_VariablesAdapter
import tv.twitch.gql.selections.SearchLiveFreeformTagsQuerySelections

/**
 * freeformTags defaults to Optional.Absent and is the only variable; it maps to [String!], so a
 * present list may be null but its entries may not.
 */
data class SearchLiveFreeformTagsQuery(
  val freeformTags: Optional<List<String>?> = Optional.Absent,
) : Query<SearchLiveFreeformTagsQuery.Data> {
  data class Data(
    val streams: Streams?,
  ) : Query.Data

  data class Streams(
    val __typename: String,
    val onStreamConnection: OnStreamConnection,
  )

  data class OnStreamConnection(
    val edges: List<Edge?>?,
  )

  data class Edge(
    val node: Node?,
  )

  data class Node(
    val id: String,
  )

  override fun adapter(): Adapter<Data> = SearchLiveFreeformTagsQuery_ResponseAdapter.Data.obj()

  override fun id(): String =
      "46c6a3624ad32256329a434876bd9e610e23e166c67fb8d18280d242602e2e63"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "SearchLiveFreeformTagsQuery"

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
      ).
      selections(SearchLiveFreeformTagsQuerySelections.__root).
      build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchLiveFreeformTagsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query SearchLiveFreeformTagsQuery(\$freeformTags: [String!]) { streams(first: 1, options: { freeformTags: \$freeformTags includeRestricted: [SUB_ONLY_LIVE] } ) { __typename ... on StreamConnection { edges { node { id } } } } }"
  }
}
