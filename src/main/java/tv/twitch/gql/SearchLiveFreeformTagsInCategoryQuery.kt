/*
 * Describes a GraphQL query that looks up a category by name and asks for at most one live stream
 * matching the given freeform tags, with subscriber-only live streams included. Callers build the
 * query with optional variables, and Apollo writes them through serializeVariables and sends the
 * document or its id. adapter() then parses the reply into the nested Data, Game, Streams,
 * OnStreamConnection, Edge and Node classes, whose nesting follows the selection set in
 * OPERATION_DOCUMENT.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.SearchLiveFreeformTagsInCategoryQuery_ResponseAdapter
import tv.twitch.gql.adapter.SearchLiveFreeformTagsInCategoryQuery_VariablesAdapter
import tv.twitch.gql.selections.SearchLiveFreeformTagsInCategoryQuerySelections

/**
 * Both variables default to Optional.Absent, which is distinct from Optional.Present(null); name
 * feeds game(name:) and freeformTags feeds the streams options.
 */
data class SearchLiveFreeformTagsInCategoryQuery(
  val name: Optional<String?> = Optional.Absent,
  val freeformTags: Optional<List<String>?> = Optional.Absent,
) : Query<SearchLiveFreeformTagsInCategoryQuery.Data> {
  data class Data(
    val game: Game?,
  ) : Query.Data

  data class Game(
    val streams: Streams?,
  )

  data class Streams(
    val __typename: String,
    val onStreamConnection: OnStreamConnection,
  )

  data class OnStreamConnection(
    val edges: List<Edge>?,
  )

  data class Edge(
    val node: Node?,
  )

  data class Node(
    val id: String,
  )

  override fun adapter(): Adapter<Data> = SearchLiveFreeformTagsInCategoryQuery_ResponseAdapter.Data.obj()

  override fun id(): String =
      "98e7f5385fee370d928a037d291a7cecd8d9e6c3594829f0cbe118a05438f0eb"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "SearchLiveFreeformTagsInCategoryQuery"

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Query.type
      ).
      selections(SearchLiveFreeformTagsInCategoryQuerySelections.__root).
      build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchLiveFreeformTagsInCategoryQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query SearchLiveFreeformTagsInCategoryQuery(\$name: String, \$freeformTags: [String!]) { game(name: \$name) { streams(first: 1, options: { freeformTags: \$freeformTags includeRestricted: [SUB_ONLY_LIVE] } ) { __typename ... on StreamConnection { edges { node { id } } } } } }"
  }
}
