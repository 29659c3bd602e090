/*
 * Describes one GraphQL search-suggestions query for the Apollo Kotlin runtime. The constructor
 * holds the variables, the companion holds the query text with its fragments, and the overrides
 * give the runtime adapters for writing variables and reading the reply. Variables go out through
 * the generated variables adapter, and the response is parsed into the nested Data classes, whose
 * shape follows the selection set field by field.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.SearchSuggestionsQuery_ResponseAdapter
import tv.twitch.gql.adapter.SearchSuggestionsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
import tv.twitch.gql.selections.SearchSuggestionsQuerySelections

data class SearchSuggestionsQuery(
  val queryFragment: String,
  val requestId: String,
  val includeIsParticipatingDJ: Optional<Boolean>
) : Query<SearchSuggestionsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "SearchSuggestionsQuery"

  override fun id(): String = "94003f5e6c22311d5c7439c65309571a6052acd9bb1f50d0942c0c7589e3673f"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    SearchSuggestionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SearchSuggestionsQuery_ResponseAdapter.Data.obj()

  /**
   * The compiled field tree rooted at "data" repeats the document's selections in object form, so
   * runtime parts such as the normalized cache can walk fields without parsing the query text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
  .selections(selections = SearchSuggestionsQuerySelections.__root)
  .build()

  data class Data(
    val searchSuggestions: SearchSuggestions?
  ) : Query.Data

  data class SearchSuggestions(
    val edges: List<Edge>?,
    val tracking: Tracking?
  )

  data class Edge(
    val node: Node
  )

  data class Node(
    val content: Content?,
    val matchingCharacters: MatchingCharacters?,
    val id: String,
    val text: String
  )

  /**
   * Under GraphQL inline-fragment rules, the channel fields are selected only when the content is
   * a SearchSuggestionChannel, and the category fields only when it is a SearchSuggestionCategory,
   * so __typename shows which of the two properties can be filled.
   */
  data class Content(
    val __typename: String,
    val onSearchSuggestionChannel: OnSearchSuggestionChannel?,
    val onSearchSuggestionCategory: OnSearchSuggestionCategory?
  )

  data class OnSearchSuggestionChannel(
    val id: String,
    val user: User?
  )

  data class OnSearchSuggestionCategory(
    val id: String,
    val boxArtURL: String,
    val game: Game?
  )

  /**
   * channelModelFragment holds the fields of the ChannelModelFragment spread, which in turn
   * spreads ChannelModelWithoutStreamModelFragment.
   */
  data class User(
    val __typename: String,
    val stream: Stream?,
    val channelModelFragment: ChannelModelFragment
  )

  data class Stream(
    val id: String
  )

  data class Game(
    val __typename: String,
    val gameModelFragment: GameModelFragment
  )

  data class MatchingCharacters(
    val start: Int,
    val end: Int
  )

  data class Tracking(
    val modelTrackingID: String,
    val responseID: String
  )

  companion object {
    /**
     * ${'$'} writes a literal dollar sign so the variable names are not read as Kotlin templates.
     * As a getter, this rebuilds the string on each access. The fragment definitions come after
     * the operation because it spreads them.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SearchSuggestionsQuery(${'$'}queryFragment: String!, ${'$'}requestId: ID!, ${'$'}includeIsParticipatingDJ: Boolean = false ) { searchSuggestions(queryFragment: ${'$'}queryFragment, requestID: ${'$'}requestId) { edges { node { content { __typename ... on SearchSuggestionChannel { id user { __typename ...ChannelModelFragment stream { id } } } ... on SearchSuggestionCategory { id boxArtURL(width: 285, height: 380) game { __typename ...GameModelFragment } } } matchingCharacters { start end } id text } } tracking { modelTrackingID responseID } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }"
  }
}
