/*
 * Describes one GraphQL query that fetches, in a single request, a short list of games for a
 * locale plus two games looked up by fixed name, each expanded through the same streams fragment.
 * The query object holds only its three immutable variables. The Apollo runtime uses
 * serializeVariables() to send them and adapter() to parse the reply into Data. rootField() links
 * that parse to the generated selection tree. Data nests Games, Edge and Node for the list, plus
 * two sibling types for the single-game lookups.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.ColdStartSearchSuggestionsQuery_ResponseAdapter
import tv.twitch.gql.adapter.ColdStartSearchSuggestionsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ColdStartSearchSuggestionStreamsFragment
import tv.twitch.gql.selections.ColdStartSearchSuggestionsQuerySelections

class ColdStartSearchSuggestionsQuery(
  val locale: String,
  val languageTagID: String,
  val includeIsParticipatingDJ: Optional<Boolean>,
) : Query<ColdStartSearchSuggestionsQuery.Data> {
  override fun adapter(): Adapter<Data> = ColdStartSearchSuggestionsQuery_ResponseAdapter.Data.obj()

  /**
   * Fixed identifier returned alongside name(); it does not depend on the variables, so every
   * instance reports the same value.
   */
  override fun id(): String = "256787f5dd8cb29cf4e5377044adf20c6730effbd190c33145725f715f3d9e84"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ColdStartSearchSuggestionsQuery"

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(ColdStartSearchSuggestionsQuerySelections.__root)
      .build()

  /**
   * Writes the three variables through the generated variables adapter; with Optional.Absent the
   * variable is left out and the document's default of false applies, so isParticipatingDJ is not
   * requested.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit
      = ColdStartSearchSuggestionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Equality covers all three variables. Optional.Absent differs from Optional.Present(false) even
   * though both lead the server to skip isParticipatingDJ, so those two build unequal but
   * equivalent queries.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ColdStartSearchSuggestionsQuery) return false
    if (locale != other.locale) return false
    if (languageTagID != other.languageTagID) return false
    if (includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false
    return true
  }

  /**
   * Combines the hashes as 31 * (31 * h(locale) + h(languageTagID)) + h(includeIsParticipatingDJ),
   * using the same fields equals checks so equal queries hash equally.
   */
  override fun hashCode(): Int {
    var _result = locale.hashCode()
    _result = 31 * _result + languageTagID.hashCode()
    _result = 31 * _result + includeIsParticipatingDJ.hashCode()
    return _result
  }

  override fun toString(): String =
      "ColdStartSearchSuggestionsQuery(locale=$locale, languageTagID=$languageTagID, includeIsParticipatingDJ=$includeIsParticipatingDJ)"

  /**
   * Each top-level field is nullable, so a missing list or an unmatched game name yields null for
   * that field while the others can still be filled.
   */
  class Data(
    val games: Games?,
    val freeFireStreams: FreeFireStreams?,
    val pubgMobileStreams: PubgMobileStreams?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (games != other.games) return false
      if (freeFireStreams != other.freeFireStreams) return false
      if (pubgMobileStreams != other.pubgMobileStreams) return false
      return true
    }

    /**
     * Nullable fields hash through Kotlin's Any?.hashCode, which gives 0 for null; with all three
     * fields null the result is 31 * (31 * 0 + 0) + 0 = 0.
     */
    override fun hashCode(): Int {
      var _result = games.hashCode()
      _result = 31 * _result + freeFireStreams.hashCode()
      _result = 31 * _result + pubgMobileStreams.hashCode()
      return _result
    }

    override fun toString(): String = "Data(games=$games, freeFireStreams=$freeFireStreams, pubgMobileStreams=$pubgMobileStreams)"
  }

  /**
   * Wraps the edges of the games connection; the document asks for first: 2, and both the list and
   * each edge may be null.
   */
  class Games(
    val edges: List<Edge>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Games) return false
      if (edges != other.edges) return false
      return true
    }

    override fun hashCode(): Int = edges.hashCode()

    override fun toString(): String = "Games(edges=$edges)"
  }

  class Edge(
    val node: Node?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (node != other.node) return false
      return true
    }

    override fun hashCode(): Int = node.hashCode()

    override fun toString(): String = "Edge(node=$node)"
  }

  /**
   * __typename is kept beside the fragment data because the fragment is spread on Game and the
   * parser records the concrete type. The fragment carries the game fields and the single stream
   * the document requests (first: 1) filtered by languageTagID.
   */
  class Node(
    val __typename: String,
    val coldStartSearchSuggestionStreamsFragment: ColdStartSearchSuggestionStreamsFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (__typename != other.__typename) return false
      if (coldStartSearchSuggestionStreamsFragment != other.coldStartSearchSuggestionStreamsFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var _result = __typename.hashCode()
      _result = 31 * _result + coldStartSearchSuggestionStreamsFragment.hashCode()
      return _result
    }

    override fun toString(): String =
        "Node(__typename=$__typename, coldStartSearchSuggestionStreamsFragment=$coldStartSearchSuggestionStreamsFragment)"
  }

  /**
   * Result of the first fixed-name game lookup, aliased freeFireStreams. It holds the same
   * fragment type as Node, so code that reads Node's fragment can read this one too.
   */
  class FreeFireStreams(
    val __typename: String,
    val coldStartSearchSuggestionStreamsFragment: ColdStartSearchSuggestionStreamsFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FreeFireStreams) return false
      if (__typename != other.__typename) return false
      if (coldStartSearchSuggestionStreamsFragment != other.coldStartSearchSuggestionStreamsFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var _result = __typename.hashCode()
      _result = 31 * _result + coldStartSearchSuggestionStreamsFragment.hashCode()
      return _result
    }

    override fun toString(): String =
        "FreeFireStreams(__typename=$__typename, coldStartSearchSuggestionStreamsFragment=$coldStartSearchSuggestionStreamsFragment)"
  }

  /**
   * Same shape as FreeFireStreams, filled from the second fixed-name lookup; the two are separate
   * types only because their aliases differ.
   */
  class PubgMobileStreams(
    val __typename: String,
    val coldStartSearchSuggestionStreamsFragment: ColdStartSearchSuggestionStreamsFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PubgMobileStreams) return false
      if (__typename != other.__typename) return false
      if (coldStartSearchSuggestionStreamsFragment != other.coldStartSearchSuggestionStreamsFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var _result = __typename.hashCode()
      _result = 31 * _result + coldStartSearchSuggestionStreamsFragment.hashCode()
      return _result
    }

    override fun toString(): String =
        "PubgMobileStreams(__typename=$__typename, coldStartSearchSuggestionStreamsFragment=$coldStartSearchSuggestionStreamsFragment)"
  }

  companion object {
    /**
     * Built on each access by the getter. It declares includeIsParticipatingDJ with default false
     * and includes every fragment it spreads, including nested ones such as GameModelFragment and
     * TagModelFragment. The fixed game names and limits (2 games, 1 stream, 5 tags) live in this
     * text. Field changes here must match ColdStartSearchSuggestionsQuerySelections and the
     * response adapter that parse the reply.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ColdStartSearchSuggestionsQuery(\$locale: String!, \$languageTagID: String!, \$includeIsParticipatingDJ: Boolean = false ) { games(locale: \$locale, first: 2) { edges { node { __typename ...ColdStartSearchSuggestionStreamsFragment } } } freeFireStreams: game(name: \"Free Fire: Battlegrounds\") { __typename ...ColdStartSearchSuggestionStreamsFragment } pubgMobileStreams: game(name: \"PUBG MOBILE\") { __typename ...ColdStartSearchSuggestionStreamsFragment } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment GameModelFragment on Game { id name originalReleaseDate viewersCount followersCount displayName broadcastersCount boxArtURL(width: 285, height: 380) gameTags: tags(limit: 5, tagType: CONTENT) { __typename ...TagModelFragment } coverURL(width: 1600, height: 240) }  fragment ColdStartSearchSuggestionStreamsFragment on Game { __typename streams(first: 1, tags: [\$languageTagID]) { edges { node { broadcaster { __typename ...ChannelModelWithoutStreamModelFragment } } } } ...GameModelFragment }"
  }
}
